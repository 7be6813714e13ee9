/*
 * Pages through a store list filtered by keyword and position, passing lat and lng to the model as
 * given. loadStoreList requests page pageIndex, passes the house list and refresh flag to the
 * view, then advances pageIndex; finishLoading follows in onComplete.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.HouseStoreContract;
import com.calrovel.mvp.model.FindModel;
import com.calrovel.mvp.model.bean.HouseBean;
import com.calrovel.mvp.model.result.HouseListResult;

import java.util.ArrayList;
import java.util.List;

public class FindPresenter extends BasePresenter<HouseStoreContract.Model, HouseStoreContract.View> {
    public FindPresenter(HouseStoreContract.View view) {
        super(view);
    }

    /**
     * One-based page counter; refresh resets it to 1, but changing keyword or position without
     * refresh keeps counting from the old page.
     */
    int pageIndex = 1;

    public HouseStoreContract.Model createModel() {
        return new FindModel();
    }


    public void loadStoreList(boolean refresh, String keyword, String lat, String lng) {
        if (refresh) {
            pageIndex = 1;
        }
        mModel.getStoreList(pageIndex, keyword, lat, lng).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber(mContext,null
                ) {
                    @Override
                    public void onNext(Object o) {
                        onHouseListResult((HouseListResult) o);
                    }

                    public void onHouseListResult(HouseListResult result) {
                        super.onNext(result);
                        List<HouseBean> houses = result.getHouseList();
                        // A null list becomes an empty one so the view never receives null; an
                        // empty list from the server is also replaced by a new empty list.
                        if (houses == null || houses.size() == 0) {
                            houses = new ArrayList<>();
                        }
                        mView.showHouses(houses, refresh);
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
