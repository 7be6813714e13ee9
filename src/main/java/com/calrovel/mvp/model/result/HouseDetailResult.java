/*
 * Holds one house's info, its rooms, and three separate lists of picture strings told apart by a
 * numeric suffix. Every getter returns its field as stored, so a list that was never set comes
 * back as null, not as an empty list.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.HouseInfoBean;
import com.calrovel.mvp.model.bean.RoomBean;

import java.util.List;

public class HouseDetailResult {
    private HouseInfoBean houseInfo;
    private List<RoomBean> houseRoom;
    private List<String> housePicType0;
    private List<String> housePicType1;
    private List<String> housePicType2;

    public HouseInfoBean getHouseInfo() {
        return houseInfo;
    }

    public List<RoomBean> getHouseRoom() {
        return houseRoom;
    }

    public List<String> getHousePicType0() {
        return housePicType0;
    }

    public List<String> getHousePicType1() {
        return housePicType1;
    }

    public List<String> getHousePicType2() {
        return housePicType2;
    }
}
