/*
 * Read-only appointment form data: move-in and budget option lists, the rooms to choose from,
 * store info, the user profile and a default room.
 */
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
    /**
     * defaultRoom is a separate object, and nothing here links it to an entry of roomList, so
     * match by roomId to find it in the list.
     */
    private RoomListBean defaultRoom;

    public List<String> getIntoDate() {
        return intoDate;
    }

    public List<String> getBudgetDate() {
        return budgetDate;
    }

    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    public HouseInfoBean getHouseInfo() {
        return houseInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public RoomListBean getDefaultRoom() {
        return defaultRoom;
    }

    /**
     * Nested id and title pair used for both roomList and defaultRoom.
     */
    public static class RoomListBean {
        private String roomId;
        private String title;

        public String getRoomId() {
            return roomId;
        }

        public String getTitle() {
            return title;
        }
    }
}
