/*
 * The model fetches home data for a city id as a HomeListResult, while the view takes a List of
 * HomeBean, so the list is unpacked in between.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.bean.HomeBean;
import com.calrovel.mvp.model.result.HomeListResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * 契约接口类
 */
public interface HomeContract {
    //接口类
    interface Model extends IModel {
        Observable<HomeListResult> getHomeData(String cityId);
    }

    //接口类
    interface View extends IView {
        void showHomeData(List<HomeBean> homeData);
    }
}
