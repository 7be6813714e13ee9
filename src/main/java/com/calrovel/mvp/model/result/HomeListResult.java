package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.HouseBean;
import com.calrovel.mvp.model.bean.RoomBean;

import java.util.List;

public class HomeListResult {
    private List<FlashListBean> flashList; //轮播图
    private List<RoomBean> fineRoom; //优选户型
    private List<HouseBean> nearbyHouse; //附近门店
    private List<RoomBean> roomList;
    private List<StoryListBean> storyList;

    public List<FlashListBean> getFlashList() {
        return flashList;
    }

    public void setFlashList(List<FlashListBean> flashList) {
        this.flashList = flashList;
    }

    public List<RoomBean> getFineRoom() {
        return fineRoom;
    }

    public void setFineRoom(List<RoomBean> fineRoom) {
        this.fineRoom = fineRoom;
    }

    public List<HouseBean> getNearbyHouse() {
        return nearbyHouse;
    }

    public void setNearbyHouse(List<HouseBean> nearbyHouse) {
        this.nearbyHouse = nearbyHouse;
    }

    public List<RoomBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomBean> roomList) {
        this.roomList = roomList;
    }

    public List<StoryListBean> getStoryList() {
        return storyList;
    }

    public void setStoryList(List<StoryListBean> storyList) {
        this.storyList = storyList;
    }

    public static class FlashListBean {
        private String jumpUrl;
        private String picUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    public static class StoryListBean {
        private String pic;
        /**
         * Sent under the key storyID, unlike StoryBean.storyId.
         */
        private String storyID;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getStoryID() {
            return storyID;
        }

        public void setStoryID(String storyID) {
            this.storyID = storyID;
        }
    }
}
