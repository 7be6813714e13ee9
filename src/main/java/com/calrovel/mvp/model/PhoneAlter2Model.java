/*
 * Changes the account's phone number in two calls. getCode requests a verification code for the
 * new number. submit then sends the number and code and gets a LoginResult back.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.LoginCodeContract;
import com.calrovel.mvp.model.result.LoginResult;

import io.reactivex.Observable;

public class PhoneAlter2Model extends BaseModel implements LoginCodeContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<Object> getCode(String mobile) {
        // The fixed smsCode "4" is what separates this code request from the login one, which
        // sends "1" to the same path.
        return RequestFactory.createApiRequest("/api/user/sendSmsCode")
                .params("mobile", mobile)
                .params("smsCode", "4")
                .execute(Object.class);
    }

    @Override
    public Observable<LoginResult> submit(String newPhone, String code) {
        // newPhone is sent under the key mobile.
        return RequestFactory.createApiRequest("/api/user/changeMobile")
                .params("mobile", newPhone)
                .params("verification", code)
                .execute(LoginResult.class);
    }
}
