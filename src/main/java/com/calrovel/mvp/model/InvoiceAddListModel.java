/*
 * Fetches one page of bills from the invoice billList endpoint for the invoice add list.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.InvoiceAddListContract;
import com.calrovel.mvp.model.result.InvoiceAddListResult;

import io.reactivex.Observable;

public class InvoiceAddListModel extends BaseModel implements InvoiceAddListContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<InvoiceAddListResult> getList(int page) {
        // The page int is sent as a decimal string, so page 1 goes out as "1".
        return RequestFactory.createApiRequest("/api/invoice/billList")
                .params("page", "" + page)
                .execute(InvoiceAddListResult.class);
    }
}
