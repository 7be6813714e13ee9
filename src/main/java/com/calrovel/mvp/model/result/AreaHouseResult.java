/*
 * Wraps one list of AreaHouseBean entries; the getter hands back the stored list itself, which is
 * null until set.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.AreaHouseBean;

import java.util.List;

public class AreaHouseResult {
    private List<AreaHouseBean> areaHouse;

    public List<AreaHouseBean> getAreaHouse() {
        return areaHouse;
    }

    public void setAreaHouse(List<AreaHouseBean> areaHouse) {
        this.areaHouse = areaHouse;
    }

}
