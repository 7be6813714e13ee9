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

    /**
     * Each invoice field is passed exactly as its getter returns it. The body of the reply is read
     * as a plain Object.
     */
    @Override
    public Observable<Object> submit(InvoiceParams params) {
        return RequestFactory.createApiRequest("/api/invoice/subInvoice")
                .param("billId", params.getBillId())
                .param("quality", params.getQuality())
                .param("type", params.getType())
                .param("title", params.getTitle())
                .param("number", params.getNumber())
                .param("note", params.getNote())
                .param("contactsName", params.getContactsName())
                .param("contactsTelephone", params.getContactsTelephone())
                .param("contactsEmail", params.getContactsEmail())
                .param("contactsAddress", params.getContactsAddress())
                .execute(Object.class);
    }
}
