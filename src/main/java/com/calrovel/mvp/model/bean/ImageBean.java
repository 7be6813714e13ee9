/*
 * Mutable wrapper around a single image address string.
 */
package com.calrovel.mvp.model.bean;

public class ImageBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
