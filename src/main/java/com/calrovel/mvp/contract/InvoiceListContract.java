/*
 * Model side returns an RxJava Observable for one numbered page of invoices; view side shows the
 * result with a boolean fill flag.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.InvoiceListResult;

import io.reactivex.Observable;

public interface InvoiceListContract {

    interface Model extends IModel {

        Observable<InvoiceListResult> getList(int page);

    }

    interface View extends IView {

        void showInvoiceList(InvoiceListResult result, boolean fill);

    }

}
