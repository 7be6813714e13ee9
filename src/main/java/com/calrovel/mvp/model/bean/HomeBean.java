/*
 * Mutable home feed entry that covers every row kind in one class. itemType picks the layout
 * through MultiItemEntity, and the other fields hold whatever that kind needs, such as bannerList
 * or roomList. Fields that are never set stay null, so code that reads an entry should touch only
 * the fields that match its itemType. BannerListBean pairs a jump address with an image.
 */
package com.calrovel.mvp.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One entry of the home feed, built by HomePresenter and never parsed from JSON.
 */
public class HomeBean implements MultiItemEntity {
    /**
     * 0 banner, 1 entrance, 2 room gallery, 3 store gallery, 4 first room, 5 other room,
     * 6 story, 21 section header.
     */
    private int itemType;
    /**
     * Header target, 1 to 4.
     */
    private int titleType;
    private String title;
    private String imgUrl;
    private String price;
    private String unit;
    private String id;
    /**
     * All three lists are stored by reference, not copied, so later changes to a list that was
     * passed in also show up in this entry.
     */
    private List<BannerListBean> bannerList;
    private List<RoomBean> roomList;
    private List<HouseBean> houseList;

    /**
     * A fresh entry returns 0, which the listing for itemType names as the banner, so forgetting
     * setItemType makes the entry look like a banner row.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<RoomBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomBean> roomList) {
        this.roomList = roomList;
    }

    public List<HouseBean> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<HouseBean> houseList) {
        this.houseList = houseList;
    }

    /**
     * Static nested class, so it needs no HomeBean instance; neither of its strings is checked
     * when set.
     */
    public static class BannerListBean {
        private String url; //跳转地址
        private String imgUrl;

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
    }
}
