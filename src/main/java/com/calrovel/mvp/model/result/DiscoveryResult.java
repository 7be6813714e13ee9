/*
 * Bundles three parts: a single ActivityBean, a StoryBean list, and a list of service entries
 * given by id, picture and title. All fields start null, so a reader checks each part before use.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.ActivityBean;
import com.calrovel.mvp.model.bean.StoryBean;

import java.util.List;

public class DiscoveryResult {
    /**
     * A single object rather than a list, so at most one activity is held.
     */
    private ActivityBean activityInfo;
    private List<StoryBean> storyList;
    private List<ServiceListBean> serviceList;

    public ActivityBean getActivityInfo() {
        return activityInfo;
    }

    public List<StoryBean> getStoryList() {
        return storyList;
    }

    public List<ServiceListBean> getServiceList() {
        return serviceList;
    }

    public static class ServiceListBean {
        private String serviceId;
        private String pic;
        private String title;

        public String getServiceId() {
            return serviceId;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }
    }
}
