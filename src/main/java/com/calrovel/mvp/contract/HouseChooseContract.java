/*
 * The model delivers houses as an RxJava Observable of HouseListResult, while the View receives a
 * plain list, so the presenter in between unwraps the result.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.bean.HouseBean;
import com.calrovel.mvp.model.result.HouseListResult;

import io.reactivex.Observable;

import java.util.List;

public interface HouseChooseContract {
    //接口类
    interface Model extends IModel {
        /**
         * cityId is text while pageType is an int; the view gets only the list of houses.
         */
        Observable<HouseListResult> getList(String cityId, int pageType);
    }

    //接口类
    interface View extends IView {
        void showHouseList(List<HouseBean> result);
    }
}
