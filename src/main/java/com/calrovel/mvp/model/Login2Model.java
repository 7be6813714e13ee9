/*
 * Handles phone-number login in two calls. getCode asks the server to send a verification code to
 * the mobile number. login then sends that number together with the code.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.LoginContract;
import com.calrovel.mvp.model.result.LoginResult;

import io.reactivex.Observable;

/**
 * 登录
 */
public class Login2Model extends BaseModel implements LoginContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<Object> getCode(String mobile) {
        // smsCode is fixed at "1" here. PhoneAlter2Model and PhoneBindModel call the same path
        // with other values.
        return RequestFactory.createApiRequest("/api/user/sendSmsCode")
                .params("mobile", mobile)
                .params("smsCode", "1")
                .execute(Object.class);
    }

    @Override
    public Observable<LoginResult> login(String mobile, String code) {
        // The code the user entered is sent under the key verification.
        return RequestFactory.createApiRequest("/api/user/mobileLogin")
                .params("mobile", mobile)
                .params("verification", code)
                .execute(LoginResult.class);
    }
}
