/*
 * Model side returns RxJava Observables to request a code for a mobile number and to log in with
 * mobile and code for a LoginResult; view side gets a success flag for each.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.LoginResult;

import io.reactivex.Observable;

public interface LoginContract {

    interface Model extends IModel {

        Observable<Object> getCode(String mobile);

        Observable<LoginResult> login(String mobile, String code);

    }

    interface View extends IView {

        void showLoginResult(boolean success);

        void showCodeResult(boolean success);

    }

}
