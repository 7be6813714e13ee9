/*
 * Loads the user's activity list page by page from MyActivityListModel and hands each result, with
 * the refresh flag, to the view. The page field keeps the next page number between calls.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.MyActivityListContract;
import com.calrovel.mvp.model.MyActivityListModel;
import com.calrovel.mvp.model.result.ActivityListResult;

public class MyActivityListPresenter extends BasePresenter<MyActivityListContract.Model, MyActivityListContract.View> {
    /**
     * Starts at 1. refresh=true sets it back to 1 and each shown page adds one.
     */
    int page = 1;

    public MyActivityListPresenter(MyActivityListContract.View view) {
        super(view);
    }

    @Override
    public MyActivityListContract.Model createModel() {
        return new MyActivityListModel();
    }

    public void loadList(boolean refresh) {
        if (refresh) {
            page = 1;
        }
        mModel.getList(page)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<ActivityListResult>(mContext, null) {
                    @Override
                    public void onNext(ActivityListResult data) {
                        super.onNext(data);
                        mView.showActivityList(data, refresh);
                        // Example: after loadList(true) shows page 1, page is 2. Two further
                        // loadList(false) calls request pages 2 and 3.
                        page++;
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
