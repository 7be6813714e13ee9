/*
 * Mutable city record with an id, a name, a grouping letter and a display flag, each with a getter
 * and setter.
 */
package com.calrovel.mvp.model.bean;

/**
 * One city: the current city kept by CityManager and every city record of the city list response.
 */
public class City {
    private String cityId;
    private String cityName;
    private String firstTab; //首字母
    /**
     * Not sent by the server. Starts false and marks the first city of a letter group.
     */
    private boolean showInitial;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getFirstTab() {
        return firstTab;
    }

    public void setFirstTab(String firstTab) {
        this.firstTab = firstTab;
    }

    public boolean isShowInitial() {
        return showInitial;
    }

    /**
     * Nothing in this class keeps showInitial in step with firstTab, so whoever sets the flag must
     * compare neighbouring cities themselves.
     */
    public void setShowInitial(boolean showInitial) {
        this.showInitial = showInitial;
    }
}
