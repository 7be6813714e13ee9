/*
 * Submits a repair request to RepairAddModel and reports success to the view. The request carries
 * a type, a description, images and a video, all as strings.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.RepairSubmitContract;
import com.calrovel.mvp.model.RepairAddModel;

public class RepairAddPresenter extends BasePresenter<RepairSubmitContract.Model, RepairSubmitContract.View> {
    public RepairAddPresenter(RepairSubmitContract.View view) {
        super(view);
    }

    @Override
    public RepairSubmitContract.Model createModel() {
        return new RepairAddModel();
    }

    /**
     * images and video are passed on as single strings, just as the caller built them. The view's
     * loading view is given to the subscriber.
     */
    public void submit(String type, String desc,
                       String images, String video) {
        mModel.submit(type, desc, images, video)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // Only success is reported, with true. finishLoading then follows from
                        // onComplete, and this class has no false path.
                        mView.showSubmitResult(true);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.finishLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
