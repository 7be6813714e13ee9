/*
 * Holds a list of SubscribeListBean entries behind one getter; the field has no initialiser, so
 * the getter returns null until it is set.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.SubscribeListBean;

import java.util.List;

public class AppointListResult {
    private List<SubscribeListBean> subscribeList;

    public List<SubscribeListBean> getSubscribeList() {
        return subscribeList;
    }
}
