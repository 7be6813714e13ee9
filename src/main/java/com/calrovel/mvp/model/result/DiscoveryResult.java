package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.ActivityBean;
import com.calrovel.mvp.model.bean.StoryBean;

import java.util.List;

public class DiscoveryResult {
    private ActivityBean activityInfo;
    private List<StoryBean> storyList;
    private List<ServiceListBean> serviceList;

    public ActivityBean getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    public List<StoryBean> getStoryList() {
        return storyList;
    }

    public void setStoryList(List<StoryBean> storyList) {
        this.storyList = storyList;
    }

    public List<ServiceListBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceListBean> serviceList) {
        this.serviceList = serviceList;
    }

    public static class ServiceListBean {
        private String serviceId;
        private String pic;
        private String title;

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
