/*
 * Loads paged story lists. loadList requests the page held in pageIndex, hands each
 * StoryListResult unchanged to showStoryList with the refresh flag, then advances the page. The
 * view's finishLoading is driven by onComplete, not by onNext.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.StoryListContract;
import com.calrovel.mvp.model.StoryListModel;
import com.calrovel.mvp.model.result.StoryListResult;

public class StoryListPresenter extends BasePresenter<StoryListContract.Model, StoryListContract.View> {

    /**
     * Page for the next request, shared across calls. A refresh resets it to 1 and each delivered
     * result raises it, so a failed request leaves it unchanged and the next load-more retries the
     * same page.
     */
    int pageIndex = 1;

    @Override
    public IModel createModel() {
        return newModel();
    }

    public StoryListPresenter(StoryListContract.View view) {
        super(view);
    }

    public StoryListContract.Model newModel() {
        return new StoryListModel();
    }

    public void loadList(boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        mModel.getList(pageIndex)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext, null) {
                    @Override
                    public void onNext(Object result) {
                        // The subscriber is typed Object, so the result is cast; any other type
                        // throws ClassCastException.
                        handleResult((StoryListResult) result);
                    }

                    public void handleResult(StoryListResult result){
                        super.onNext(result);
                        mView.showStoryList(result,refresh);
                        pageIndex++;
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
