/*
 * Loads the points list page by page from PointListModel and passes each page, with the refresh
 * flag, to the view. The page field remembers which page comes next.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.PointListContract;
import com.calrovel.mvp.model.PointListModel;
import com.calrovel.mvp.model.result.PointListResult;

public class PointListPresenter extends BasePresenter<PointListContract.Model, PointListContract.View> {
    /**
     * Next page, starting at 1. It is reset only by refresh=true and raised only after a page is
     * shown.
     */
    int page = 1;

    public PointListPresenter(PointListContract.View view) {
        super(view);
    }

    @Override
    public PointListContract.Model createModel() {
        return new PointListModel();
    }

    public void loadList(boolean refresh) {
        if (refresh) {
            page = 1;
        }
        mModel.getList(page)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<PointListResult>(mContext, null) {
                    @Override
                    public void onNext(PointListResult data) {
                        super.onNext(data);
                        mView.showPointList(data, refresh);
                        // Example: loadList(true) fetches page 1 and sets page to 2, and
                        // loadList(false) then fetches page 2. An errored request leaves page
                        // unchanged.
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
