package com.calrovel.mvp.presenter;

import com.fei.arms.http.callback.RequestCallback;
import com.fei.arms.http.exception.ApiException;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxSchedulers;
import com.calrovel.api.AppApi;
import com.calrovel.mvp.contract.LoginContract;
import com.calrovel.mvp.model.Login2Model;
import com.calrovel.mvp.model.result.LoginResult;
import com.calrovel.touch.Callback;
import com.calrovel.util.UserSession;

/**
 * Login by phone and verification code. A login counts as done only after the user data has been
 * fetched.
 */
public class Login2Presenter extends BasePresenter<LoginContract.Presenter, LoginContract.View2> {
    public Login2Presenter(LoginContract.View2 view2) {
        super(view2);
    }

    @Override
    public LoginContract.Presenter createModel() {
        return new Login2Model();
    }

    /**
     * Requests a verification code without a loading dialog. An ApiException reports false; other
     * failures never reach showCodeResult from here.
     */
    public void requestCode(String phone) {
        presenterInstance.getCode(phone)
                .compose(RxSchedulers.applySchedulers(view2))
                .subscribe(new RequestCallback<Object>(activity, null) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        view2.showCodeResult(true);
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                        view2.showCodeResult(false);
                    }
                });
    }

    public void login2(String mobile, String code) {
        presenterInstance.login(mobile, code)
                .compose(RxSchedulers.applySchedulers(view2))
                .subscribe(new RequestCallback<LoginResult>(activity, view2.getLoadingDialog()) {
                    @Override
                    public void onNext(LoginResult data) {
                        super.onNext(data);
                        // The user is saved before fetchUserData starts, so a failed fetch still
                        // leaves the user saved while the view receives showLoginResult(false).
                        UserSession.saveUser(data.getUserInfo());
                        AppApi.fetchUserData(true, new Callback() {
                            @Override
                            public void onSuccess() {
                                // view2 is null-checked in this nested callback, unlike in the
                                // outer onNext.
                                if (view2 != null) {
                                    view2.showLoginResult(true);
                                }
                            }

                            @Override
                            public void onError() {
                                if (view2 != null) {
                                    view2.showLoginResult(false);
                                }
                            }
                        });
                    }
                });
    }
}
