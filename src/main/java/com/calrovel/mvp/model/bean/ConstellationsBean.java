/*
 * Read-only record of one constellation: an id, a name and a date-range text.
 */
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

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
