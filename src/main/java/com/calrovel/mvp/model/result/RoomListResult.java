/*
 * Serializable wrapper for a RoomBean list; serialization works only if the list and each RoomBean
 * in it are serializable too.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.RoomBean;

import java.io.Serializable;
import java.util.List;

public class RoomListResult implements Serializable{

    private List<RoomBean> roomList;

    public List<RoomBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomBean> roomList) {
        this.roomList = roomList;
    }


}
