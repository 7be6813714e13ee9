/*
 * Read-only record of one saved room together with its store: ids, titles, price and unit, address
 * and picture.
 */
package com.calrovel.mvp.model.bean;

public class CollectionBean {
    private String roomId;
    private String houseId;
    private String roomTitle;
    /**
     * The price is text and its unit is held apart in priceUnit; neither value is parsed or
     * checked here.
     */
    private String price;
    private String priceUnit;
    private String houseTitle;
    private String address;
    private String roomPic;

    public String getRoomId() {
        return roomId;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public String getAddress() {
        return address;
    }

    public String getRoomPic() {
        return roomPic;
    }
}
