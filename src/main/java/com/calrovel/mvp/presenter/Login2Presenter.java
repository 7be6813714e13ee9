/*
 * Runs phone-number login in two steps: requestCode asks Login2Model to send a verification code,
 * and login exchanges the mobile number and code for a LoginResult. After a successful login the
 * user info is saved to UserSession, then AppApi.fetchUserData runs. The view learns the login
 * outcome only from that fetch's callback.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.http.exception.ApiException;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.api.AppApi;
import com.calrovel.mvp.contract.LoginContract;
import com.calrovel.mvp.model.Login2Model;
import com.calrovel.mvp.model.result.LoginResult;
import com.calrovel.touch.Callback;
import com.calrovel.util.UserSession;

public class Login2Presenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    public Login2Presenter(LoginContract.View view) {
        super(view);
    }

    @Override
    public LoginContract.Model createModel() {
        return new Login2Model();
    }

    /**
     * The code request passes null as the loading view, unlike login. Success and an ApiException
     * both reach the view, as showCodeResult(true) and showCodeResult(false), each after the base
     * handler has run.
     */
    public void requestCode(String phone) {
        mModel.getCode(phone)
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

    public void login(String mobile, String code) {
        mModel.login(mobile, code)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<LoginResult>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(LoginResult data) {
                        super.onNext(data);
                        // The user is saved before the data fetch starts. A login the server
                        // accepted can therefore still be shown as false when fetchUserData
                        // reports an error, and saveUser will already have run by then.
                        UserSession.saveUser(data.getUserInfo());
                        AppApi.fetchUserData(true, new Callback() {
                            @Override
                            public void onSuccess() {
                                // mView is null-checked in this nested callback, unlike in the
                                // outer onNext.
                                if (mView != null) {
                                    mView.showLoginResult(true);
                                }
                            }

                            @Override
                            public void onError() {
                                if (mView != null) {
                                    mView.showLoginResult(false);
                                }
                            }
                        });
                    }
                });
    }
}
