/*
 * Loads paged list results filtered by a type. loadList sends the type and pageIndex to the model,
 * passes each WaterListResult to showWaterList with the refresh flag, then advances the page.
 * finishLoading is called from onComplete.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.WaterListContract;
import com.calrovel.mvp.model.WaterListModel;
import com.calrovel.mvp.model.result.WaterListResult;

public class WaterListPresenter extends BasePresenter<WaterListContract.Model, WaterListContract.View> {

    /**
     * One counter serves every type. Switching type must be done with refresh set, or the new type
     * starts at the old page number.
     */
    int pageIndex = 1;

    @Override
    public IModel createModel() {
        return newModel();
    }

    public WaterListPresenter(WaterListContract.View view) {
        super(view);
    }

    public WaterListContract.Model newModel() {
        return new WaterListModel();
    }

    public void loadList(int type,boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        mModel.getList(type,pageIndex)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext, null) {
                    @Override
                    public void onNext(Object result) {
                        handleResult((WaterListResult) result);
                    }

                    public void handleResult(WaterListResult result){
                        super.onNext(result);
                        mView.showWaterList(result,refresh);
                        // Raised only after a result is handed to the view; for example, a refresh
                        // loads page 1 and leaves the counter at 2.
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
