/*
 * Read-only pair of a facility title and a picture reference, both strings.
 */
package com.calrovel.mvp.model.bean;

public class BaseFacilityBean {
    private String title;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
