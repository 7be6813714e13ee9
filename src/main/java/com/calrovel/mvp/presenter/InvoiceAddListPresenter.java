/*
 * Fetches the invoice-add list from InvoiceAddListModel one page at a time and hands each page,
 * with the refresh flag, to the view. The page field carries the next page number from one
 * loadList call to the next.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.InvoiceAddListContract;
import com.calrovel.mvp.model.InvoiceAddListModel;
import com.calrovel.mvp.model.result.InvoiceAddListResult;

public class InvoiceAddListPresenter extends BasePresenter<InvoiceAddListContract.Model, InvoiceAddListContract.View> {
    /**
     * Next page to request. It starts at 1 and is shared by every loadList call on this presenter.
     */
    int page = 1;

    public InvoiceAddListPresenter(InvoiceAddListContract.View view) {
        super(view);
    }

    @Override
    public InvoiceAddListContract.Model createModel() {
        return new InvoiceAddListModel();
    }

    public void loadList(boolean refresh) {
        if (refresh) {
            page = 1;
        }
        // null is passed where other presenters pass mView.getLoadingView(), so this request gives
        // the subscriber no loading view.
        mModel.getList(page)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<InvoiceAddListResult>(mContext, null) {
                    @Override
                    public void onNext(InvoiceAddListResult data) {
                        super.onNext(data);
                        mView.showInvoiceAddList(data, refresh);
                        // Advanced only after a page reaches the view. For example, a refresh
                        // requests page 1, then page becomes 2 for the next loadList(false); a
                        // request that errors never reaches onNext, so the same page is asked for
                        // again.
                        page++;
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
