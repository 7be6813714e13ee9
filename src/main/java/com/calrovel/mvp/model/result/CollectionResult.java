/*
 * Wraps a single list of CollectionBean entries, returned by reference and null until the setter
 * runs; the field is package-private.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.CollectionBean;

import java.util.List;

public class CollectionResult {


    List<CollectionBean> collectList;

    public List<CollectionBean> getCollectList() {
        return collectList;
    }

    public void setCollectList(List<CollectionBean> collectList) {
        this.collectList = collectList;
    }
}
