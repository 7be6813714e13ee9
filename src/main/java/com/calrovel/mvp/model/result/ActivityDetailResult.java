package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.ActivityBean;

import java.util.List;

public class ActivityDetailResult {
    private List<String> picList;
    private ActivityBean activityInfo;
    private List<JoinListBean> joinList;

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public ActivityBean getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    public List<JoinListBean> getJoinList() {
        return joinList;
    }

    public void setJoinList(List<JoinListBean> joinList) {
        this.joinList = joinList;
    }

    public static class JoinListBean {
        private String joinTime;
        private String headImg;

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
