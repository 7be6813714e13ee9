/*
 * Sends the user's feedback text through the model and tells the view it was submitted. The view's
 * loading view is passed to BaseSubscriber while the request runs.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.FeedbackContract;
import com.calrovel.mvp.model.FeedbackModel;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.Model, FeedbackContract.View> {
    public FeedbackPresenter(FeedbackContract.View view) {
        super(view);
    }

    public FeedbackContract.Model createModel() {
        return new FeedbackModel();
    }

    public void submitFeedback(String feedback) {
        mModel.submit(feedback).compose(RxUtils.applySchedulers(mView)).subscribe(new BaseSubscriber<Object>(mContext,mView.getLoadingView()) {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // Always true; the response content is not inspected, and a failed request never
                // reaches onNext, so showSubmitted is not called then.
                mView.showSubmitted(true);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
