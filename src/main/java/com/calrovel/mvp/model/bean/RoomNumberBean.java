/*
 * Describes one room number entry: its id, title, status code with display text, price text and a
 * selection flag.
 */
package com.calrovel.mvp.model.bean;

public class RoomNumberBean {
    /**
     * The id is a String, so comparisons need equals rather than ==.
     */
    private String  roomNumberId; //房间id
    private String  title; //号名称
    /**
     * Numeric status; statusTxt carries the text to show, and the class does not tie one to the
     * other.
     */
    private int  status;
    private String  statusTxt; //状态
    private String  priceTxt; //房租价格

    /**
     * Starts false and changes only through setSelect; its getter follows boolean naming as
     * isSelect.
     */
    private boolean isSelect;

    public String getRoomNumberId() {
        return roomNumberId;
    }

    public void setRoomNumberId(String roomNumberId) {
        this.roomNumberId = roomNumberId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPriceTxt() {
        return priceTxt;
    }

    public void setPriceTxt(String priceTxt) {
        this.priceTxt = priceTxt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusTxt() {
        return statusTxt;
    }

    public void setStatusTxt(String statusTxt) {
        this.statusTxt = statusTxt;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
