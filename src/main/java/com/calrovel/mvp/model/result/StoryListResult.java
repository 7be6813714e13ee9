/*
 * Carries a list of StoryBean items and returns it through a getter.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.StoryBean;

import java.util.List;

public class StoryListResult {
    private List<StoryBean> storyList;

    public List<StoryBean> getStoryList() {
        return storyList;
    }
}
