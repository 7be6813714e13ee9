/*
 * The model fetches discoveries for a city id as a DiscoveryResult, but the view takes a List of
 * DiscoveryBean, so the list is unpacked between the two.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.bean.DiscoveryBean;
import com.calrovel.mvp.model.result.DiscoveryResult;

import io.reactivex.Observable;

import java.util.List;

public interface DiscoveryContract {
    //接口类
    interface Model extends IModel {
        Observable<DiscoveryResult> getList(String cityId);
    }

    //接口类
    interface View extends IView {
        void showDiscoveries(List<DiscoveryBean> showDiscoveries);
    }
}
