/*
 * Pages through the activity list: loadList asks the model for the page in pageNumber, hands the
 * result and the refresh flag to showActivityList, and advances the counter, then calls
 * finishLoading when the stream completes.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.ActivityListContract;
import com.calrovel.mvp.model.ActivityListModel;
import com.calrovel.mvp.model.result.ActivityListResult;

public class ActivityListPresenter extends BasePresenter<ActivityListContract.Model, ActivityListContract.View> {
    /**
     * Next page to request; a refresh asks for 1 and leaves 2, and the next load-more asks for 2
     * and leaves 3.
     */
    int pageNumber = 1;

    public ActivityListPresenter(ActivityListContract.View baseView) {
        super(baseView);
    }

    @Override
    public ActivityListContract.Model createModel() {
        return new ActivityListModel();
    }

    public void loadList(boolean refresh) {
        if (refresh) {
            pageNumber = 1;
        }
        mModel.getList(pageNumber)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<ActivityListResult>(mContext, null) {
                    @Override
                    public void onNext(ActivityListResult result) {
                        super.onNext(result);
                        mView.showActivityList(result, refresh);
                        // Moves on only when a page arrives, so a request that emits nothing is
                        // retried at the same page.
                        pageNumber++;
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
