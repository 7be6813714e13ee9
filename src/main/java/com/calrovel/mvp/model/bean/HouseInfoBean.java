/*
 * Read-only store detail: identity, pricing, address, tags, a facility list, coordinates, a phone
 * and a surroundings text. Both lists are returned as held, so callers see and can change the same
 * list objects.
 */
package com.calrovel.mvp.model.bean;

import java.util.List;

/**
 * The houseInfo object of the store detail and appointment responses. The coordinates are text.
 */
public class HouseInfoBean {
    private String houseId;
    private String pic;
    private String title;
    private String price;
    private String priceUnit;
    private String roomNumber;
    private String address;
    /**
     * There is no initializer, so this stays null unless it is filled; there is no empty-list
     * default.
     */
    private List<String> label;
    private List<BaseFacilityBean> baseFacilities;
    /**
     * Double.parseDouble throws NumberFormatException on malformed text and NullPointerException
     * on null, so check both coordinates before building a location.
     */
    private String latitude;
    private String longitude;
    private String telephone;
    private String surrounding; //周边配套

    public String getHouseId() {
        return houseId;
    }

    public String getPic() {
        return pic;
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

    public String getAddress() {
        return address;
    }

    public List<String> getLabel() {
        return label;
    }

    public List<BaseFacilityBean> getBaseFacilities() {
        return baseFacilities;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getSurrounding() {
        return surrounding;
    }
}
