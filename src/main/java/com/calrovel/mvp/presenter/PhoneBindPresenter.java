/*
 * Binds a phone number through PhoneBindModel. requestCode asks for a verification code for a
 * given type and phone. bindPhone sends type, phone, code and extra data and gets back a
 * LoginResult. Its user info is saved to UserSession, then AppApi.fetchUserData decides whether
 * the view is told true or false.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.http.exception.ApiException;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.api.AppApi;
import com.calrovel.mvp.contract.PhoneBindContract;
import com.calrovel.mvp.model.PhoneBindModel;
import com.calrovel.mvp.model.result.LoginResult;
import com.calrovel.touch.Callback;
import com.calrovel.util.UserSession;

public class PhoneBindPresenter extends BasePresenter<PhoneBindContract.Model, PhoneBindContract.View> {
    public PhoneBindPresenter(PhoneBindContract.View view) {
        super(view);
    }

    @Override
    public PhoneBindContract.Model createModel() {
        return new PhoneBindModel();
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(int type, String phone, String code, String extra) {
        // type and extra go to the model exactly as given. This class does not check any of the
        // four arguments.
        mModel.bind(type, phone, code, extra)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<LoginResult>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(LoginResult data) {
                        super.onNext(data);
                        // Saved before the fetch starts. If fetchUserData then reports an error,
                        // saveUser has already run, yet the view receives showBindResult(false).
                        UserSession.saveUser(data.getUserInfo());
                        AppApi.fetchUserData(true, new Callback() {
                            @Override
                            public void onSuccess() {
                                // mView is null-checked only inside this nested callback.
                                if (mView != null) {
                                    mView.showBindResult(true);
                                }
                            }

                            @Override
                            public void onError() {
                                if (mView != null) {
                                    mView.showBindResult(false);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 获取验证码
     */
    public void requestCode(int type, String phone) {
        // Unlike bindPhone, this passes null as the loading view. An ApiException is turned into
        // showCodeResult(false) after the base handler runs, so the view hears both outcomes.
        mModel.getCode(type, phone)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext, null) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        mView.showCodeResult(true);
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                        mView.showCodeResult(false);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
