/*
 * Presenter for a house picker that asks the model for houses by cityId and pageType and passes
 * the house list from the result to the view. Unlike the paged house lists, it keeps no page
 * counter and the view method takes no refresh flag.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.HouseChooseContract;
import com.calrovel.mvp.model.HouseChooseModel;
import com.calrovel.mvp.model.bean.HouseBean;
import com.calrovel.mvp.model.result.HouseListResult;

import java.util.ArrayList;
import java.util.List;

public class HouseChoosePresenter extends BasePresenter<HouseChooseContract.Model, HouseChooseContract.View> {
    public HouseChoosePresenter(HouseChooseContract.View view) {
        super(view);
    }

    public HouseChooseContract.Model createModel() {
        return new HouseChooseModel();
    }

    /**
     * Loads houses for cityId and pageType in one request with no paging and no progress dialog.
     * finishLoading runs from onComplete.
     */
    public void loadHouseList(String cityId, int pageType) {
        mModel.getList(cityId, pageType).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber(mContext,null) {
                    @Override
                    public void onNext(Object o) {
                        onHouseListResult((HouseListResult) o);
                    }

                    public void onHouseListResult(HouseListResult result) {
                        // The base onNext runs before the list is checked and shown.
                        super.onNext(result);
                        List<HouseBean> houses = result.getHouseList();
                        // Null becomes a new empty list, so showHouseList never receives null; an
                        // empty server list is also swapped for a new empty one.
                        if (houses == null || houses.size() == 0) {
                            houses = new ArrayList<>();
                        }
                        mView.showHouseList(houses);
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
