/*
 * The model returns Observables for sending a code and for binding; the view gets a boolean for
 * each, so the presenter turns each stream's outcome into that flag.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.LoginResult;

import io.reactivex.Observable;

/**
 * Both calls take a type. bind sends the openId together with mobile and code, and each call
 * reports its own success flag.
 */
public interface PhoneBindContract {

    interface Model extends IModel {

        /**
         * Typed as Object, since only success or failure of this call reaches the view.
         */
        Observable<Object> getCode(int type, String mobile);

        Observable<LoginResult> bind(int type, String openId, String mobile, String code);

    }

    interface View extends IView {

        void showCodeResult(boolean success);

        void showBindResult(boolean success);

    }

}
