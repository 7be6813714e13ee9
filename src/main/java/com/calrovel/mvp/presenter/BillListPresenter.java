/*
 * Loads bills page by page: each loadList call requests pageNumber, passes the result and refresh
 * flag to showBills, moves the counter on and ends with finishLoading on completion.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.BillListContract;
import com.calrovel.mvp.model.BillListModel;
import com.calrovel.mvp.model.result.BillListResult;

public class BillListPresenter extends BasePresenter<BillListContract.Model, BillListContract.View> {
    /**
     * Starts at 1 and grows by one per page received; three successful loads after a refresh leave
     * it at 4.
     */
    int pageNumber = 1;

    public BillListPresenter(BillListContract.View baseView) {
        super(baseView);
    }

    @Override
    public BillListContract.Model createModel() {
        return new BillListModel();
    }

    public void loadList(boolean refresh) {
        if (refresh) {
            pageNumber = 1;
        }
        mModel.getList(pageNumber)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<BillListResult>(mContext, null) {
                    @Override
                    public void onNext(BillListResult result) {
                        super.onNext(result);
                        mView.showBills(result, refresh);
                        pageNumber++;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Called after onNext has shown the page, not before.
                        mView.finishLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
