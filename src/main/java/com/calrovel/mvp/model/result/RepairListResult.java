/*
 * Holds a list of RepairListBean entries; the getter returns null until the field is set.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.RepairListBean;

import java.util.List;

public class RepairListResult {
    private List<RepairListBean> repairList;

    public List<RepairListBean> getRepairList() {
        return repairList;
    }
}
