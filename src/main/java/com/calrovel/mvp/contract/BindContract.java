/*
 * Model side returns RxJava Observables to bind an int type with an openId and nickName, or to
 * unbind that type; view side reports each outcome as a success flag.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;

import io.reactivex.Observable;

public interface BindContract {
    //接口类
    interface Model extends IModel {
        Observable<Object> unBind(int type);

        Observable<Object> bind(int type, String openId, String nickName);
    }

    //接口类
    interface View extends IView {
        void showUnbound(boolean isSuccess);

        void showBound(boolean isSuccess);
    }
}
