/*
 * The model fetches the constellation data with no arguments, as an Observable, and the view shows
 * the single ConstellationResult it yields.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.ConstellationResult;

import io.reactivex.Observable;

/**
 * 星座配房
 */
public interface ConstellationContract {
    //接口类
    interface Model extends IModel {
        Observable<ConstellationResult> getData();
    }

    //接口类
    interface View extends IView {
        void showConstellation(ConstellationResult result);
    }
}
