/*
 * Pairs a model that returns the whole city list as one Observable, with no paging argument, with
 * a view that shows it.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.CityListResult;

import io.reactivex.Observable;

/**
 * 契约接口类
 */
public interface CityListContract {
    //接口类
    interface Model extends IModel {
        Observable<CityListResult> getList();
    }

    //接口类
    interface View extends IView {
        void showCities(CityListResult result);
    }
}
