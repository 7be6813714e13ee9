/*
 * Presenter for a house detail screen: loadHouseDetail fetches one house by id through the model
 * and shows the cast HouseDetailResult on the view, with the view's loading view passed to
 * BaseSubscriber.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.HouseDetailContract;
import com.calrovel.mvp.model.HouseDetailModel;
import com.calrovel.mvp.model.result.HouseDetailResult;

public class HouseDetailPresenter extends BasePresenter<HouseDetailContract.Model, HouseDetailContract.View> {
    public HouseDetailPresenter(HouseDetailContract.View view) {
        super(view);
    }

    public HouseDetailContract.Model createModel() {
        return new HouseDetailModel();
    }
    public void loadHouseDetail(String id) {
        mModel.getHouseDetail(id).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber(mContext,mView.getLoadingView()) {
                    @Override
                    public void onNext(Object o) {
                        onHouseDetailResult((HouseDetailResult) o);
                    }

                    // The base onNext runs before the view is updated; the model's result must be
                    // a HouseDetailResult or the cast in onNext throws.
                    public void onHouseDetailResult(HouseDetailResult result) {
                        super.onNext(result);
                        mView.showHouseDetail(result);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
