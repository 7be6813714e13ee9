/*
 * Mutable room list query: city, area, sort, price range, area range, store, constellation and a
 * questionDataJson string. Each setter stores its value as given, and unset fields stay null.
 */
package com.calrovel.mvp.model.params;

import java.io.Serializable;

/**
 * Room list query. Serializable because subclasses travel in Intent extras. A null value
 * means that condition is not set.
 */
public class RoomParams implements Serializable {
    private String cityId;
    private String areaId;
    /**
     * "distance", "priceAsc" or "priceDesc".
     */
    private String sort;
    /**
     * Prices are strings, so a minPrice above maxPrice is not caught here.
     */
    private String minPrice;
    private String maxPrice;
    private String areaIdx;
    private String houseId;
    private String constellationsId;
    /**
     * Stored as one string; nothing here parses or checks it.
     */
    private String questionDataJson;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getAreaIdx() {
        return areaIdx;
    }

    public void setAreaIdx(String areaIdx) {
        this.areaIdx = areaIdx;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getConstellationsId() {
        return constellationsId;
    }

    public void setConstellationsId(String constellationsId) {
        this.constellationsId = constellationsId;
    }

    public String getQuestionDataJson() {
        return questionDataJson;
    }

    public void setQuestionDataJson(String questionDataJson) {
        this.questionDataJson = questionDataJson;
    }
}
