package com.calrovel.mvp.model.bean;

import java.io.Serializable;

/**
 * Serializable because single items and whole lists are put into Intent extras.
 */
public class ConstellationsBean implements Serializable {
    private String constellationsId;
    private String name;
    private String date; //日期范围

    public String getConstellationsId() {
        return constellationsId;
    }

    public void setConstellationsId(String constellationsId) {
        this.constellationsId = constellationsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
