/*
 * Holds a list of HouseBean entries; getHouseList returns null until the field is set.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.HouseBean;

import java.util.List;

public class HouseListResult {
    private List<HouseBean> houseList;

    public List<HouseBean> getHouseList() {
        return houseList;
    }
}
