/*
 * Pages through a store list by keyword and position with the same flow as FindPresenter: request
 * page pageIndex, show the house list with the refresh flag, advance pageIndex, and call
 * finishLoading from onComplete. No loading view is passed to BaseSubscriber.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.HouseListContract;
import com.calrovel.mvp.model.HouseListModel;
import com.calrovel.mvp.model.bean.HouseBean;
import com.calrovel.mvp.model.result.HouseListResult;

import java.util.ArrayList;
import java.util.List;

public class HouseListPresenter extends BasePresenter<HouseListContract.Model, HouseListContract.View> {
    public HouseListPresenter(HouseListContract.View view) {
        super(view);
    }

    /**
     * One-based next page; refresh resets it before the request is built, so a refreshing call
     * always asks for page 1.
     */
    int pageIndex = 1;

    public HouseListContract.Model createModel() {
        return new HouseListModel();
    }


    public void loadStoreList(boolean refresh, String keyword, String lat,String lng) {
        if (refresh) {
            pageIndex = 1;
        }
        mModel.getStoreList(pageIndex, keyword, lat,lng).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber(mContext,null
                ) {
                    @Override
                    public void onNext(Object o) {
                        onHouseListResult((HouseListResult) o);
                    }

                    public void onHouseListResult(HouseListResult result) {
                        super.onNext(result);
                        List<HouseBean> houses = result.getHouseList();
                        // Null becomes an empty list, so showHouseList never gets null.
                        if (houses == null || houses.size() == 0) {
                            houses = new ArrayList<>();
                        }
                        mView.showHouseList(houses, refresh);
                        // Advanced even when the page is empty, so after an empty page 3 the next
                        // non-refresh load asks for page 4.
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
