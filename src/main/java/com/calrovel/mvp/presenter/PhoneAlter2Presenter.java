/*
 * Changes the phone number in two requests to PhoneAlter2Model. requestCode asks for a code to be
 * sent to the given phone, and submit sends the phone with that code.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.http.exception.ApiException;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.LoginCodeContract;
import com.calrovel.mvp.model.PhoneAlter2Model;

public class PhoneAlter2Presenter extends BasePresenter<LoginCodeContract.Model, LoginCodeContract.View> {
    public PhoneAlter2Presenter(LoginCodeContract.View view) {
        super(view);
    }

    @Override
    public LoginCodeContract.Model createModel() {
        return new PhoneAlter2Model();
    }

    /**
     * Results of the code request reach the view as showSubmitResult: true on success, false on an
     * ApiException. Callers must read them with that pairing.
     */
    public void requestCode(String phone) {
        mModel.getCode(phone)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext, null) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        mView.showSubmitResult(true);
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        super.onApiException(e);
                        mView.showSubmitResult(false);
                    }
                });
    }

    /**
     * submit reports success through showCodeResult(true), the reverse pairing of requestCode. It
     * gives the loading view to its subscriber, which the code request does not, and it has no
     * false path of its own.
     */
    public void submit(String phone, String code) {
        mModel.submit(phone, code)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        mView.showCodeResult(true);
                    }
                });
    }
}
