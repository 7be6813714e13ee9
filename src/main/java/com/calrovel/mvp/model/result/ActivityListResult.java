/*
 * Read-only wrapper around one list of activities, with a getter and no setter; the list is
 * returned as held.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.ActivityBean;

import java.util.List;

public class ActivityListResult {
    /**
     * Null until set, not an empty list, so check before iterating.
     */
    private List<ActivityBean> activityList;

    public List<ActivityBean> getActivityList() {
        return activityList;
    }
}
