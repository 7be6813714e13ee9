/*
 * Model side returns RxJava Observables for an area's houses by area id and for a house list
 * filtered by an int type, area, store and keyword; view side shows each, the list with a loadMore
 * flag.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.AreaHouseResult;
import com.calrovel.mvp.model.result.HouseListResult;

import io.reactivex.Observable;

public interface AreaHouseContract {

    interface Model extends IModel {

        Observable<AreaHouseResult> getAreaHouse(String areaId);

        Observable<HouseListResult> getHouseList(int type, String areaId, String storeId, String keyword);

    }

    interface View extends IView {

        void showAreaHouse(AreaHouseResult result);

        void showHouseList(HouseListResult result, boolean loadMore);

    }

}
