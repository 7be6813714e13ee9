/*
 * Presenter for a paged contract list. loadList fetches the page numbered by pageIndex, gives the
 * result and the refresh flag to the view, then moves pageIndex on by one, and calls finishLoading
 * from onComplete. A refresh starts again from the first page; a non-refresh call continues from
 * the last page that arrived.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.ContractListContract;
import com.calrovel.mvp.model.ContractListModel;
import com.calrovel.mvp.model.result.ContractListResult;

public class ContractListPresenter extends BasePresenter<ContractListContract.Model, ContractListContract.View> {
    public ContractListPresenter(ContractListContract.View view) {
        super(view);
    }

    /**
     * One-based number of the next page to request, shared across calls, so it is read when each
     * request is built.
     */
    int pageIndex = 1;

    public ContractListContract.Model createModel() {
        return new ContractListModel();
    }

    public void loadList(boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        mModel.getList(pageIndex).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber(mContext,null
                ) {
                    @Override
                    public void onNext(Object o) {
                        onListResult((ContractListResult) o);
                    }

                    public void onListResult(ContractListResult result) {
                        super.onNext(result);
                        mView.showContracts(result, refresh);
                        // Moved on only after a page arrives, so a failed request leaves the same
                        // page to be asked for again; after pages 1 and 2 load, pageIndex is 3.
                        pageIndex++;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.finishLoading();
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
