/*
 * Plain data holder with a getter for every field and one setter, for joinState, so the joined
 * state can change locally without building a new object.
 */
package com.calrovel.mvp.model.bean;

/**
 * One activity: a row of the activity lists and the activityInfo of the discovery and detail
 * responses. The list rows carry only part of the fields, the others stay null.
 */
public class ActivityBean {
    private String activityId; //活动id
    private String title;
    private String dateTxt; //活动时间
    private String address;
    private String pic;
    /**
     * Counts such as this one and number are kept as text, so any arithmetic needs parsing first
     * and may meet null on list rows.
     */
    private String joinNum; //已报名人数
    private String createDate;
    private String telephone;
    private String joinNumTxt;
    /**
     * HTML text, null when the server sends none.
     */
    private String content;
    private String number; //限制人数
    /**
     * 1 = the user has joined. Defaults to 0 when unset.
     */
    private int joinState;

    public String getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public String getDateTxt() {
        return dateTxt;
    }

    public String getAddress() {
        return address;
    }

    public String getPic() {
        return pic;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getJoinNumTxt() {
        return joinNumTxt;
    }

    public String getContent() {
        return content;
    }

    public String getNumber() {
        return number;
    }

    public int getJoinState() {
        return joinState;
    }

    /**
     * The only mutator; lets a screen set the value to 1 after a successful sign-up without
     * fetching the activity again.
     */
    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }
}
