package com.calrovel.mvp.model.bean;

public class ObjectsDataBean {
    private String title;
    private String priceTxt;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPriceTxt() {
        return priceTxt;
    }

    public void setPriceTxt(String priceTxt) {
        this.priceTxt = priceTxt;
    }
}
