/*
 * Read-only record of one area: id, name, two coordinates and a count, all kept as strings. No
 * setters exist, so values come only from whatever fills the fields.
 */
package com.calrovel.mvp.model.bean;

/**
 * One area marker on the map. The coordinates are text and must be parsed before use.
 */
public class AreaHouseBean {
    private String areaId;
    private String areaName;
    private String areaLatitude; //纬度
    private String areaLongitude; //经度
    /**
     * The count is text as well, so convert it before comparing or adding.
     */
    private String buildingNum; //门店数

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaLatitude() {
        return areaLatitude;
    }

    public String getAreaLongitude() {
        return areaLongitude;
    }

    public String getBuildingNum() {
        return buildingNum;
    }
}
