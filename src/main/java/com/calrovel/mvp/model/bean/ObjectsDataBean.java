/*
 * Read-only pair of a title and a ready-formatted price text.
 */
package com.calrovel.mvp.model.bean;

public class ObjectsDataBean {
    private String title;
    private String priceTxt;

    public String getTitle() {
        return title;
    }

    public String getPriceTxt() {
        return priceTxt;
    }
}
