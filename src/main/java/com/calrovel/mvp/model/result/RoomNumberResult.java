/*
 * Wraps a list of RoomNumberBean entries, null until set; the getter returns the stored list
 * itself, so changes to it show through.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.RoomNumberBean;

import java.util.List;

public class RoomNumberResult {

    private List<RoomNumberBean> roomNumberList;

    public List<RoomNumberBean> getRoomNumberList() {
        return roomNumberList;
    }

    public void setRoomNumberList(List<RoomNumberBean> roomNumberList) {
        this.roomNumberList = roomNumberList;
    }
}
