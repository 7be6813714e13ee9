package com.calrovel.mvp.presenter;

import com.fei.arms.http.callback.RequestCallback;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxSchedulers;
import com.calrovel.mvp.contract.AreaHouseContract;
import com.calrovel.mvp.model.MapModel;
import com.calrovel.mvp.model.result.AreaHouseResult;
import com.calrovel.mvp.model.result.HouseListResult;

/**
 * Loads a paged house list and area house data for the map.
 */
public class MapPresenter extends BasePresenter<AreaHouseContract.Presenter, AreaHouseContract.View2> {
    /**
     * Next list page, shared by every areaId, sort and keyword.
     */
    int page = 1;

    public MapPresenter(AreaHouseContract.View2 view2) {
        super(view2);
    }

    @Override
    public AreaHouseContract.Presenter createModel() {
        return new MapModel();
    }

    /**
     * Pass refresh=true whenever areaId, sort or keyword change. Otherwise the new query starts at
     * the old query's next page. Example: after pages 1 and 2 of one area, a non-refresh load of
     * another area asks for page 3.
     */
    public void loadHouseList(boolean refresh, String areaId, String sort, String keyword) {
        if (refresh) {
            page = 1;
        }
        presenterInstance.getHouseList(page, areaId, sort, keyword)
                .compose(RxSchedulers.applySchedulers(view2))
                .subscribe(new RequestCallback<HouseListResult>(activity, view2.getLoadingDialog()) {
                    @Override
                    public void onNext(HouseListResult data) {
                        super.onNext(data);
                        view2.showHouseList(data, refresh);
                        page++;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view2.onLoadComplete();
                    }
                });
    }

    /**
     * Single request shown with the loading dialog; it does not read or change page.
     */
    public void loadAreaHouse(String areaId) {
        presenterInstance.getAreaHouse(areaId)
                .compose(RxSchedulers.applySchedulers(view2))
                .subscribe(new RequestCallback<AreaHouseResult>(activity, view2.getLoadingDialog()) {
                    @Override
                    public void onNext(AreaHouseResult data) {
                        super.onNext(data);
                        view2.showAreaHouse(data);
                    }
                });
    }
}
