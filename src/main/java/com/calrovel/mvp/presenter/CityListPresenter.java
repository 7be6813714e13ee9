/*
 * Loads the full city list in one request with no paging, shows it through showCities and then
 * calls finishLoading when the stream completes; the view's loading view goes to the subscriber.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.CityListContract;
import com.calrovel.mvp.model.CityListModel;
import com.calrovel.mvp.model.result.CityListResult;

public class CityListPresenter extends BasePresenter<CityListContract.Model, CityListContract.View> {
    public CityListPresenter(CityListContract.View baseView) {
        super(baseView);
    }

    @Override
    public CityListContract.Model createModel() {
        return new CityListModel();
    }

    public void loadCities() {
        // Takes no arguments: each call fetches the whole list again, so the view receives the
        // complete set each time rather than an added page.
        mModel.getList()
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<CityListResult>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(CityListResult result) {
                        super.onNext(result);
                        mView.showCities(result);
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
