/*
 * Loads paged lists for the seckill view. loadList requests the page in pageIndex, passes each
 * SeckillListResult whole to showSeckillList along with the refresh flag, then moves the counter
 * on. The view's finishLoading is called from onComplete.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.SeckillListContract;
import com.calrovel.mvp.model.SeckillListModel;
import com.calrovel.mvp.model.result.SeckillListResult;

public class SeckillListPresenter extends BasePresenter<SeckillListContract.Model, SeckillListContract.View> {

    /**
     * Next page number. After a refresh and two load-mores the pages requested are 1, 2 and 3,
     * since the counter rises only when a result arrives.
     */
    int pageIndex = 1;

    @Override
    public IModel createModel() {
        return newModel();
    }

    public SeckillListPresenter(SeckillListContract.View view) {
        super(view);
    }

    public SeckillListContract.Model newModel() {
        return new SeckillListModel();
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
                        // The subscriber is typed Object, so the result is cast here; a result of
                        // any other type throws ClassCastException.
                        handleResult((SeckillListResult) result);
                    }

                    public void handleResult(SeckillListResult result){
                        super.onNext(result);
                        mView.showSeckillList(result,refresh);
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
