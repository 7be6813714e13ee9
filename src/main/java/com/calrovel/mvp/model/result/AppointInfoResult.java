package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.HouseInfoBean;
import com.calrovel.mvp.model.bean.UserInfo;

import java.util.List;

public class AppointInfoResult {
    private List<String> intoDate; //入住时间选项
    private List<String> budgetDate; //预算选项
    private List<RoomListBean> roomList;
    private HouseInfoBean houseInfo;
    private UserInfo userInfo;
    private RoomListBean defaultRoom;

    public List<String> getIntoDate() {
        return intoDate;
    }

    public void setIntoDate(List<String> intoDate) {
        this.intoDate = intoDate;
    }

    public List<String> getBudgetDate() {
        return budgetDate;
    }

    public void setBudgetDate(List<String> budgetDate) {
        this.budgetDate = budgetDate;
    }

    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomListBean> roomList) {
        this.roomList = roomList;
    }

    public HouseInfoBean getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(HouseInfoBean houseInfo) {
        this.houseInfo = houseInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public RoomListBean getDefaultRoom() {
        return defaultRoom;
    }

    public void setDefaultRoom(RoomListBean defaultRoom) {
        this.defaultRoom = defaultRoom;
    }

    public static class RoomListBean {
        private String roomId;
        private String title;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
