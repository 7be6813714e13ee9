/*
 * Loads house data for a map screen from MapModel. loadHouseList pages through houses filtered by
 * area, sort and keyword, and loadAreaHouse fetches data for one area. Only loadHouseList uses the
 * page counter, and both requests give the view's loading view to their subscribers.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.AreaHouseContract;
import com.calrovel.mvp.model.MapModel;
import com.calrovel.mvp.model.result.AreaHouseResult;
import com.calrovel.mvp.model.result.HouseListResult;

public class MapPresenter extends BasePresenter<AreaHouseContract.Model, AreaHouseContract.View> {
    /**
     * Next house-list page to request. Changing areaId, sort or keyword does not reset it; only
     * refresh=true puts it back to 1.
     */
    int page = 1;

    public MapPresenter(AreaHouseContract.View view) {
        super(view);
    }

    @Override
    public AreaHouseContract.Model createModel() {
        return new MapModel();
    }

    public void loadHouseList(boolean refresh, String areaId, String sort, String keyword) {
        if (refresh) {
            page = 1;
        }
        mModel.getHouseList(page, areaId, sort, keyword)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<HouseListResult>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(HouseListResult data) {
                        super.onNext(data);
                        mView.showHouseList(data, refresh);
                        // Example: loadHouseList(true, ...) asks for page 1, and once that page is
                        // shown, page becomes 2 for the next loadHouseList(false, ...).
                        page++;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.finishLoading();
                    }
                });
    }

    public void loadAreaHouse(String areaId) {
        // This request is not paged and does not read or change page.
        mModel.getAreaHouse(areaId)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<AreaHouseResult>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(AreaHouseResult data) {
                        super.onNext(data);
                        mView.showAreaHouse(data);
                    }
                });
    }
}
