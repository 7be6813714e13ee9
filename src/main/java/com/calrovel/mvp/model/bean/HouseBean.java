/*
 * Read-only store row with an id, a title, price and unit, a room count, a distance text and a
 * picture.
 */
package com.calrovel.mvp.model.bean;

/**
 * One store row. Prices and counts are display text.
 */
public class HouseBean {
    private String houseId;
    private String title;
    private String price;
    private String priceUnit;
    /**
     * roomNumber is a string, so parse it before doing arithmetic; Integer.parseInt throws on
     * empty or non-numeric text.
     */
    private String roomNumber; //房间数
    private String distanceTxt;
    private String pic;

    public String getHouseId() {
        return houseId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getDistanceTxt() {
        return distanceTxt;
    }

    public String getPic() {
        return pic;
    }
}
