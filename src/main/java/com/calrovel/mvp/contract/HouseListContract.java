/*
 * Model side returns an RxJava Observable of HouseListResult for a page filtered by area, store
 * and keyword; view side takes a plain HouseBean list plus a fill flag, not the result object.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.bean.HouseBean;
import com.calrovel.mvp.model.result.HouseListResult;

import io.reactivex.Observable;

import java.util.List;

public interface HouseListContract {

    interface Model extends IModel {

        Observable<HouseListResult> getStoreList(int page, String areaId, String storeId, String keyword);

    }

    interface View extends IView {

        void showHouseList(List<HouseBean> data, boolean fill);

    }

}
