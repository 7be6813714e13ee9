/*
 * Loads the invoice list page by page from InvoiceListModel and passes each result, with the
 * refresh flag, to the view. One page counter, reset by a refresh, decides which page each call
 * asks for.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.InvoiceListContract;
import com.calrovel.mvp.model.InvoiceListModel;
import com.calrovel.mvp.model.result.InvoiceListResult;

public class InvoiceListPresenter extends BasePresenter<InvoiceListContract.Model, InvoiceListContract.View> {
    /**
     * Next page number, starting at 1. Only a refresh resets it and only a delivered page advances
     * it.
     */
    int page = 1;

    public InvoiceListPresenter(InvoiceListContract.View view) {
        super(view);
    }

    @Override
    public InvoiceListContract.Model createModel() {
        return new InvoiceListModel();
    }

    public void loadList(boolean refresh) {
        if (refresh) {
            page = 1;
        }
        mModel.getList(page)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<InvoiceListResult>(mContext, null) {
                    @Override
                    public void onNext(InvoiceListResult data) {
                        super.onNext(data);
                        // The refresh flag goes back to the view so it can tell a first page from
                        // an appended one.
                        mView.showInvoiceList(data, refresh);
                        // Example: loadList(true) requests page 1 and, once it is shown, page
                        // becomes 2. A following loadList(false) requests page 2 and leaves page
                        // at 3.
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
