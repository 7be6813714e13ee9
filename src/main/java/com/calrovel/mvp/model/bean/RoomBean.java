/*
 * Read-only room card: an id, a title, a picture, price and unit, the store title, a note, area
 * and distance texts and a tag list.
 */
package com.calrovel.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One room card. Serializable because RoomListResult is.
 */
public class RoomBean implements Serializable {
    private String roomId;
    private String title;
    private String pic;
    private String price;
    private String priceUnit;
    private String houseTitle;
    private String explain;
    private String areaTxt;
    private String distanceTxt;
    /**
     * Null until set, so check before iterating.
     */
    private List<String> label;

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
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

    public String getExplain() {
        return explain;
    }

    public String getAreaTxt() {
        return areaTxt;
    }

    public String getDistanceTxt() {
        return distanceTxt;
    }

    public List<String> getLabel() {
        return label;
    }
}
