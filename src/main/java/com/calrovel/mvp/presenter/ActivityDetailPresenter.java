/*
 * Drives the activity detail screen: loadDetail fetches one activity and passes it to
 * showActivityDetail, while joinActivity and cancelJoin send a sign-up or its cancellation and
 * report a code to showJoinResult. Each method takes an Observable from the model, composes it
 * with RxUtils.applySchedulers for the view, and subscribes a BaseSubscriber given the view's
 * loading view. The view is only called from onNext, so nothing reaches it unless the request
 * emits a value.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.ActivityDetailContract;
import com.calrovel.mvp.model.ActivityDetailModel;
import com.calrovel.mvp.model.result.ActivityDetailResult;

public class ActivityDetailPresenter extends BasePresenter<ActivityDetailContract.Model, ActivityDetailContract.View> {
    public ActivityDetailPresenter(ActivityDetailContract.View baseView) {
        super(baseView);
    }

    @Override
    public ActivityDetailContract.Model createModel() {
        return new ActivityDetailModel();
    }

    public void loadDetail(String id) {
        // The id goes to the model unchanged; each call makes a fresh subscription, so two quick
        // calls subscribe twice.
        mModel.getDetail(id).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<ActivityDetailResult>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(ActivityDetailResult result) {
                        super.onNext(result);
                        mView.showActivityDetail(result);
                    }
                });
    }

    /**
     * On success this reports 1 to showJoinResult, and cancelJoin reports 0, so the view reads
     * the code as joined or not joined.
     */
    public void joinActivity(String id, String name, String mobile) {
        mModel.join(id, name, mobile).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        // The emitted object is ignored; only its arrival triggers the report.
                        mView.showJoinResult(1);
                    }
                });
    }

    /**
     * 取消活动报名
     */
    public void cancelJoin(String id) {
        mModel.cancelJoin(id).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        mView.showJoinResult(0);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
