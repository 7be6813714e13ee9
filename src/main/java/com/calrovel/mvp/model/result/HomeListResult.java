/*
 * Holds five lists: carousel slides, two room lists, nearby houses and stories. A slide pairs a
 * picture URL with a jump URL, and a story carries a picture and an id. fineRoom and roomList both
 * use RoomBean, so one bean shape serves both lists. Every list starts null and is only read
 * through getters.
 */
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

    public List<RoomBean> getFineRoom() {
        return fineRoom;
    }

    public List<HouseBean> getNearbyHouse() {
        return nearbyHouse;
    }

    public List<RoomBean> getRoomList() {
        return roomList;
    }

    public List<StoryListBean> getStoryList() {
        return storyList;
    }

    public static class FlashListBean {
        /**
         * Kept as a plain string; nothing here parses or checks it as a URL.
         */
        private String jumpUrl;
        private String picUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getPicUrl() {
            return picUrl;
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

        public String getStoryID() {
            return storyID;
        }
    }
}
