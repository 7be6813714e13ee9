/*
 * Mutable set of share values: a title, body text, a link, an image address or an in-memory
 * bitmap, a path and a callback value.
 */
package com.calrovel.mvp.model.bean;

import android.graphics.Bitmap;

/**
 * What one share sends. Built in code, not parsed from JSON.
 */
public class OnekeyShareInfo {
    private String title;
    private String content;
    private String url;
    private String imgUrl;
    private String path; //小程序路径
    /**
     * callBackParam can only be written here: it has a setter but no getter.
     */
    private String callBackParam;
    /**
     * Holding a Bitmap keeps its pixel memory alive for as long as this object is reachable, so
     * clear the reference once the share no longer needs it.
     */
    private Bitmap bitmap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCallBackParam(String callBackParam) {
        this.callBackParam = callBackParam;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
