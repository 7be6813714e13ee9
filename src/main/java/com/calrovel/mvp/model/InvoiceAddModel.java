/*
 * Submits an invoice request built from an InvoiceParams object and returns an Observable of the
 * untyped response.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.InvoiceSubmitContract;
import com.calrovel.mvp.model.params.InvoiceParams;

import io.reactivex.Observable;

/**
 * submit
 */
public class InvoiceAddModel extends BaseModel implements InvoiceSubmitContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<Object> submit(InvoiceParams params) {
        // Ten InvoiceParams fields are copied one to one into form keys of the same name. They are
        // the bill id, quality, type, title, number and note, then the contact's name, telephone,
        // email and address. Nothing here checks the values before sending.
        return RequestFactory.createApiRequest("/api/invoice/subInvoice")
                .params("billId", params.getBillId())
                .params("quality", params.getQuality())
                .params("type", params.getType())
                .params("title", params.getTitle())
                .params("number", params.getNumber())
                .params("note", params.getNote())
                .params("contactsName", params.getContactsName())
                .params("contactsTelephone", params.getContactsTelephone())
                .params("contactsEmail", params.getContactsEmail())
                .params("contactsAddress", params.getContactsAddress())
                .execute(Object.class);
    }
}
