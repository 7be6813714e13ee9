/*
 * Pairs a model that returns one page of bills as an RxJava Observable with a view that receives
 * that result plus an isLoadMore flag.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.BillListResult;

import io.reactivex.Observable;

/**
 * 契约接口类
 */
public interface BillListContract {
    //接口类
    interface Model extends IModel {
        Observable<BillListResult> getList(int page);
    }

    //接口类
    interface View extends IView {
        void showBills(BillListResult result, boolean isLoadMore);
    }
}
