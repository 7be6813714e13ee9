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

    public void setHouseInfo(HouseInfoBean houseInfo) {
        this.houseInfo = houseInfo;
    }

    public List<RoomBean> getHouseRoom() {
        return houseRoom;
    }

    public void setHouseRoom(List<RoomBean> houseRoom) {
        this.houseRoom = houseRoom;
    }

    public List<String> getHousePicType0() {
        return housePicType0;
    }

    public void setHousePicType0(List<String> housePicType0) {
        this.housePicType0 = housePicType0;
    }

    public List<String> getHousePicType1() {
        return housePicType1;
    }

    public void setHousePicType1(List<String> housePicType1) {
        this.housePicType1 = housePicType1;
    }

    public List<String> getHousePicType2() {
        return housePicType2;
    }

    public void setHousePicType2(List<String> housePicType2) {
        this.housePicType2 = housePicType2;
    }
}
