/*
 * Read-only activity detail: a picture list, the activity info and a list of joiners, each with a
 * join time and an avatar.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.ActivityBean;

import java.util.List;

public class ActivityDetailResult {
    private List<String> picList;
    private ActivityBean activityInfo;
    /**
     * All three fields start null and have no setters, so check each one before use.
     */
    private List<JoinListBean> joinList;

    public List<String> getPicList() {
        return picList;
    }

    public ActivityBean getActivityInfo() {
        return activityInfo;
    }

    public List<JoinListBean> getJoinList() {
        return joinList;
    }

    public static class JoinListBean {
        private String joinTime;
        private String headImg;

        public String getJoinTime() {
            return joinTime;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
