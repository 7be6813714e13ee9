/*
 * Binds a phone number to a third-party account. getCode and bind both take the same type, 1 or 2:
 * it selects the smsCode value in getCode and the bind endpoint in bind. getCode requests a code
 * for the phone, and bind then sends openId, mobile and the entered verification code, returning a
 * LoginResult.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.PhoneBindContract;
import com.calrovel.mvp.model.result.LoginResult;

import io.reactivex.Observable;

/**
 * PhoneBind
 */
public class PhoneBindModel extends BaseModel implements PhoneBindContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<LoginResult> bind(int type, String openId, String phone, String code) {
        String url = null;
        // type 1 picks wxLoginBind and type 2 picks qqLoginBind, matching the paths LoginModel
        // uses for the same type values.
        switch (type) {
            case 1:
                url = "/api/user/wxLoginBind";
                break;
            case 2:
                url = "/api/user/qqLoginBind";
                break;
            default:
        }

        return RequestFactory.createApiRequest(url)
                .params("openId", openId)
                .params("mobile", phone)
                .params("verification", code)
                .execute(LoginResult.class);
    }

    @Override
    public Observable<Object> getCode(int type, String phone) {
        // smsCode starts at "3", so type 1 sends "3", and so does any type other than 1 or 2. Only
        // type 2 sends "2".
        String smsCode = "3";
        switch (type) {
            case 1:
                smsCode = "3";
                break;
            case 2:
                smsCode = "2";
                break;
            default:
        }
        // This is the same sendSmsCode path that the login and phone change models use; only the
        // smsCode value differs.
        return RequestFactory.createApiRequest("/api/user/sendSmsCode")
                .params("smsCode", smsCode)
                .params("mobile", phone)
                .execute(Object.class);
    }
}
