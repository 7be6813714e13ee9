/*
 * Completes a third-party login. thirdLogin sends the login type, code and data to LoginModel and
 * passes the ThirdLoginResult to the view, together with the type and code it was called with.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.dialog.ActivityHelper;
import com.calrovel.mvp.contract.ThirdLoginContract;
import com.calrovel.mvp.model.LoginModel;
import com.calrovel.mvp.model.bean.ThirdLoginResult;

public class LoginPresenter extends BasePresenter<ThirdLoginContract.Model, ThirdLoginContract.View> {
    public LoginPresenter(ThirdLoginContract.View view) {
        super(view);
    }

    @Override
    public ThirdLoginContract.Model createModel() {
        return new LoginModel();
    }

    /**
     * 第三方登录
     */
    public void thirdLogin(final int type, final String code, String data) {
        mModel.thirdLogin(type, code, data)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<ThirdLoginResult>(mContext, new ActivityHelper(mContext)) {
                    @Override
                    public void onNext(ThirdLoginResult data) {
                        super.onNext(data);
                        // type and code are final so the anonymous subscriber can pass them on.
                        // data is sent to the model only, not back to the view.
                        mView.showThirdLogin(data, type, code);
                    }
                });
    }
}
