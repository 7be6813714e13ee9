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

    public void setBillList(List<BillListBean> billList) {
        this.billList = billList;
    }

    public List<RepairListBean> getRepairList() {
        return repairList;
    }

    public void setRepairList(List<RepairListBean> repairList) {
        this.repairList = repairList;
    }

    public List<SubscribeListBean> getSubscribeList() {
        return subscribeList;
    }

    public void setSubscribeList(List<SubscribeListBean> subscribeList) {
        this.subscribeList = subscribeList;
    }
}
