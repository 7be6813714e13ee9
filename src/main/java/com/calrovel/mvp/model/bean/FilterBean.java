/*
 * Mutable holder of the chosen price range and area range, all kept as strings.
 */
package com.calrovel.mvp.model.bean;

/**
 * Filter chosen in FilterPopup. A null value means that filter is not set.
 */
public class FilterBean {
    /**
     * Prices stay text; nothing here checks that either one is numeric or that minPrice is not
     * above maxPrice.
     */
    private String minPrice;
    private String maxPrice;
    private String areaIdx; //面积区间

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
}
