/*
 * Pages through saved collections: loadList fetches page pageNumber, passes it with the refresh
 * flag to showCollections, steps the counter and calls finishLoading on completion. No loading
 * view is given to the subscriber.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.CollectionContract;
import com.calrovel.mvp.model.CollectionModel;
import com.calrovel.mvp.model.result.CollectionResult;

public class CollectionPresenter extends BasePresenter<CollectionContract.Model, CollectionContract.View> {
    /**
     * Shared by refresh and load-more; after a refresh and one successful page it holds 2.
     */
    int pageNumber = 1;

    public CollectionPresenter(CollectionContract.View baseView) {
        super(baseView);
    }

    @Override
    public CollectionContract.Model createModel() {
        return new CollectionModel();
    }

    public void loadList(boolean refresh) {
        if (refresh) {
            pageNumber = 1;
        }
        mModel.getList(pageNumber)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<CollectionResult>(mContext, null) {
                    @Override
                    public void onNext(CollectionResult result) {
                        super.onNext(result);
                        mView.showCollections(result, refresh);
                        // Only an emitted page moves it on, so a page that fails is requested
                        // again by the next load-more.
                        pageNumber++;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.finishLoading();
                    }
                });
    }
}
