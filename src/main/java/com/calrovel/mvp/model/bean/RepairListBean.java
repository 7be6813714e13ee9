/*
 * Holds one repair record in a list: its title, room number, text, date, evaluation state and
 * evaluation text, each with a plain getter and setter.
 */
package com.calrovel.mvp.model.bean;

public class RepairListBean {
    /**
     * An int id, unlike the String ids in BillListBean and RoomNumberBean, so code that passes it
     * on as text must convert it.
     */
    private int repairId;
    private String title;
    private String roomNumber;
    private String repairTxt;
    private String repairDate;
    /**
     * Numeric evaluation state; evaluateContent holds the text, which stays null until it is set.
     */
    private int commentState;
    private String evaluateContent;

    public int getRepairId() {
        return repairId;
    }

    public void setRepairId(int repairId) {
        this.repairId = repairId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getRepairTxt() {
        return repairTxt;
    }

    public void setRepairTxt(String repairTxt) {
        this.repairTxt = repairTxt;
    }

    public String getRepairDate() {
        return repairDate;
    }

    public void setRepairDate(String repairDate) {
        this.repairDate = repairDate;
    }

    public int getCommentState() {
        return commentState;
    }

    public void setCommentState(int commentState) {
        this.commentState = commentState;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }
}
