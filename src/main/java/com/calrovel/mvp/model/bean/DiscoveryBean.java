/*
 * Mutable feed entry made of text fields and two integer codes. Implementing MultiItemEntity lets
 * a multi-type adapter choose the row layout from getItemType. titleType matters only for header
 * rows.
 */
package com.calrovel.mvp.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One entry of the discovery feed, built by DiscoveryPresenter and never parsed from JSON.
 */
public class DiscoveryBean implements MultiItemEntity {
    private String id;
    private String imgUrl;
    private String title;
    private String address;
    private String time;
    /**
     * number has a getter but no setter, so it stays null on entries built through setters alone.
     */
    private String number;
    /**
     * Header target: 1 activities, 2 stories, 3 services.
     */
    private int titleType;
    /**
     * 1 activity, 2 story, 3 service, 21 section header.
     */
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNumber() {
        return number;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    /**
     * The adapter picks the layout from this value. A fresh entry returns 0, which matches none of
     * the codes listed for itemType, so call setItemType before adding the entry.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
