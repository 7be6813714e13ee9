/*
 * Read-only story summary: id, title, description text and picture, all strings with no setters.
 */
package com.calrovel.mvp.model.bean;

public class StoryBean {
    private String storyId;
    private String title;
    private String description;
    private String pic;

    public String getStoryId() {
        return storyId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPic() {
        return pic;
    }
}
