/*
 * Loads one page of the user's invoice list, returned as an Observable of InvoiceListResult.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.InvoiceListContract;
import com.calrovel.mvp.model.result.InvoiceListResult;

import io.reactivex.Observable;

public class InvoiceListModel extends BaseModel implements InvoiceListContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<InvoiceListResult> getList(int page) {
        // page goes out as a decimal string, so 2 becomes "2".
        return RequestFactory.createApiRequest("/api/user/invoiceList")
                .params("page", "" + page)
                .execute(InvoiceListResult.class);
    }
}
