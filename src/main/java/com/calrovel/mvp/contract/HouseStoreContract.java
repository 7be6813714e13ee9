package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.bean.HouseBean;
import com.calrovel.mvp.model.result.HouseListResult;

import io.reactivex.Observable;

import java.util.List;

public interface HouseStoreContract {
    //接口类
    interface Model extends IModel {
        /**
         * Like the other list calls it takes the page, from 1; filters are house type, apartment
         * type and keyword.
         */
        Observable<HouseListResult> getStoreList(int page, String houseType, String apartmentType, String keyword);
    }

    //接口类
    interface View extends IView {
        void showHouses(List<HouseBean> houses, boolean isLoadMore);
    }
}
