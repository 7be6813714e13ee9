/*
 * Holds a list of AreaBean entries; getAreaList returns null until the field is set.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.AreaBean;

import java.util.List;

public class AreaListResult {
    private List<AreaBean> areaList;

    public List<AreaBean> getAreaList() {
        return areaList;
    }
}
