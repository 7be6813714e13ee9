/*
 * Holds an appointment request as a RoomParams subtype, with every value kept as an unvalidated
 * string that stays null until its setter runs.
 */
package com.calrovel.mvp.model.params;

public class AppointParams extends RoomParams{
    String houseId;
    String subscribeName;
    String subscribeMobile;
    String subscribeDate;
    String intoDate;
    String budgetPrice;
    String roomId;

    /**
     * Both house id accessors are overridden to use the field declared here, so any call on an
     * AppointParams, including one made from RoomParams code, reads and writes this field instead
     * of going through RoomParams' own implementation.
     */
    @Override
    public String getHouseId() {
        return houseId;
    }

    @Override
    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getSubscribeName() {
        return subscribeName;
    }

    public void setSubscribeName(String subscribeName) {
        this.subscribeName = subscribeName;
    }

    public String getSubscribeMobile() {
        return subscribeMobile;
    }

    public void setSubscribeMobile(String subscribeMobile) {
        this.subscribeMobile = subscribeMobile;
    }

    public String getSubscribeDate() {
        return subscribeDate;
    }

    public void setSubscribeDate(String subscribeDate) {
        this.subscribeDate = subscribeDate;
    }

    public String getIntoDate() {
        return intoDate;
    }

    public void setIntoDate(String intoDate) {
        this.intoDate = intoDate;
    }

    public String getBudgetPrice() {
        return budgetPrice;
    }

    public void setBudgetPrice(String budgetPrice) {
        this.budgetPrice = budgetPrice;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
