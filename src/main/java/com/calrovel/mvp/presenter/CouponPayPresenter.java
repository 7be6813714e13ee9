/*
 * Presenter for paying with coupons. loadCoupons fetches coupon payment data for an id and
 * loadAmount fetches order amounts for a PayInfo. Both pass the view's loading view to
 * BaseSubscriber and give the cast result to the view. Only loadCoupons calls finishLoading, from
 * onComplete.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.CouponPayContract;
import com.calrovel.mvp.model.CouponPayModel;
import com.calrovel.mvp.model.bean.PayInfo;
import com.calrovel.mvp.model.result.CouponPayResult;
import com.calrovel.mvp.model.result.OrderInfoResult;

public class CouponPayPresenter extends BasePresenter<CouponPayContract.Model, CouponPayContract.View> {
    public CouponPayPresenter(CouponPayContract.View view) {
        super(view);
    }

    public CouponPayContract.Model createModel() {
        return new CouponPayModel();
    }

    public void loadCoupons(String id) {
        mModel.getList(id).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber(mContext,mView.getLoadingView()) {
                    @Override
                    public void onNext(Object o) {
                        onCouponPayResult((CouponPayResult) o);
                    }

                    // Runs the base onNext first, then shows the data; finishLoading waits for
                    // onComplete, which Rx delivers after the last onNext.
                    public void onCouponPayResult(CouponPayResult result) {
                        super.onNext(result);
                        mView.showCouponPayment(result);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.finishLoading();
                    }
                });
    }

    /**
     * payInfo goes straight to the model unchanged, and the response is cast to OrderInfoResult,
     * so any other type fails with a ClassCastException in onNext.
     */
    public void loadAmount(PayInfo payInfo) {
        mModel.getAmount(payInfo).compose(RxUtils.applySchedulers(mView)).subscribe(new BaseSubscriber(mContext,mView.getLoadingView()) {
            @Override
            public void onNext(Object o) {
                onOrderInfoResult((OrderInfoResult) o);
            }

            public void onOrderInfoResult(OrderInfoResult result) {
                super.onNext(result);
                mView.showOrderInfo(result);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
