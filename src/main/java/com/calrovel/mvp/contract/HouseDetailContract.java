/*
 * Model side returns an RxJava Observable that loads one house's detail by id; view side shows the
 * loaded HouseDetailResult.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.HouseDetailResult;

import io.reactivex.Observable;

public interface HouseDetailContract {

    interface Model extends IModel {

        Observable<HouseDetailResult> getHouseDetail(String houseId);
    }

    interface View extends IView {

        void showHouseDetail(HouseDetailResult result);
    }

}
