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
    private List<String> label;
    private List<BaseFacilityBean> baseFacilities;
    private String latitude;
    private String longitude;
    private String telephone;
    private String surrounding; //周边配套

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public List<BaseFacilityBean> getBaseFacilities() {
        return baseFacilities;
    }

    public void setBaseFacilities(List<BaseFacilityBean> baseFacilities) {
        this.baseFacilities = baseFacilities;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSurrounding() {
        return surrounding;
    }

    public void setSurrounding(String surrounding) {
        this.surrounding = surrounding;
    }
}
