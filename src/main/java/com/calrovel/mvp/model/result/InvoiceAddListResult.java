/*
 * Holds a list of BillListBean entries; the getter returns null until the field is set.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.BillListBean;

import java.util.List;

public class InvoiceAddListResult {
    private List<BillListBean> billList;

    public List<BillListBean> getBillList() {
        return billList;
    }
}
