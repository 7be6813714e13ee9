/*
 * Binds or unbinds an external account: each method sends its request through the model with the
 * view's loading view. Once a value is emitted, it tells the view with showUnbound(true) or
 * showBound(true).
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.BindContract;
import com.calrovel.mvp.model.BindModel;

public class BindPresenter extends BasePresenter<BindContract.Model, BindContract.View> {
    public BindPresenter(BindContract.View baseView) {
        super(baseView);
    }

    @Override
    public BindContract.Model createModel() {
        return new BindModel();
    }

    public void unbind(int id) {
        mModel.unBind(id)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        // Called only after the model emits, so the argument is never false from
                        // this presenter.
                        mView.showUnbound(true);
                    }
                });
    }

    public void bindAccount(int type, String account, String password) {
        // type, account and password reach the model as given, with no checks here.
        mModel.bind(type, account, password)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        mView.showBound(true);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
