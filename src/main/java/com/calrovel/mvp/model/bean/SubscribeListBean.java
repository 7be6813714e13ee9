/*
 * Read-only appointment row: an id, store and room titles, price and unit, an address, a date
 * text, a state text, a picture and a comment code.
 */
package com.calrovel.mvp.model.bean;

public class SubscribeListBean {
    private String subscribeId;
    private String houseTitle;
    private String price;
    private String priceUnit;
    private String roomTitle;
    private String address;
    private String subscribeDate; //预约时间
    /**
     * The state is held only as display text; this row carries no numeric state code to branch on.
     */
    private String stateTxt;
    private String pic;
    /**
     * 1 and 2 are the codes the list checks.
     */
    private int commentState;

    public String getSubscribeId() {
        return subscribeId;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public String getAddress() {
        return address;
    }

    public String getSubscribeDate() {
        return subscribeDate;
    }

    public String getStateTxt() {
        return stateTxt;
    }

    public String getPic() {
        return pic;
    }

    public int getCommentState() {
        return commentState;
    }
}
