/*
 * Model side logs in with an int type, openId and uid through an RxJava Observable; view side gets
 * the ThirdLoginResult together with an int type and an openId.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.bean.ThirdLoginResult;

import io.reactivex.Observable;

public interface ThirdLoginContract {

    interface Model extends IModel {

        Observable<ThirdLoginResult> thirdLogin(int type, String openId, String uid);

    }

    interface View extends IView {

        void showThirdLogin(ThirdLoginResult result, int type, String openId);

    }

}
