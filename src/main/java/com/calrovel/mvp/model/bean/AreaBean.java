/*
 * Holds one area's id and name; areaId has no setter, so only the name can change once the object
 * exists.
 */
package com.calrovel.mvp.model.bean;

public class AreaBean {
    /**
     * Null means all areas.
     */
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
