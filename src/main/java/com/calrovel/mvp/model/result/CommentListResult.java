/*
 * Keeps bills, repairs and subscriptions in three separate fields, each with its own getter. A
 * reader picks the getter that matches the kind it asked for; the other two getters return null.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.BillListBean;
import com.calrovel.mvp.model.bean.RepairListBean;
import com.calrovel.mvp.model.bean.SubscribeListBean;

import java.util.List;

/**
 * Only the list of the requested kind is sent; the others stay null.
 */
public class CommentListResult {
    private List<BillListBean> billList;
    private List<RepairListBean> repairList;
    private List<SubscribeListBean> subscribeList;

    public List<BillListBean> getBillList() {
        return billList;
    }

    public List<RepairListBean> getRepairList() {
        return repairList;
    }

    public List<SubscribeListBean> getSubscribeList() {
        return subscribeList;
    }
}
