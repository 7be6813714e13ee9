/*
 * Pages through rooms matching a RoomParams filter: loadRoomList requests page pageNumber with the
 * given params, turns the result into a room list for showRooms together with the refresh flag,
 * advances the page and calls finishLoading on completion. This list loader passes the view's
 * loading view to its subscriber.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.ConstellationRoomContract;
import com.calrovel.mvp.model.ConstellationRoomModel;
import com.calrovel.mvp.model.bean.RoomBean;
import com.calrovel.mvp.model.params.RoomParams;
import com.calrovel.mvp.model.result.RoomListResult;

import java.util.ArrayList;
import java.util.List;

public class ConstellationRoomPresenter extends BasePresenter<ConstellationRoomContract.Model, ConstellationRoomContract.View> {
    /**
     * Not tied to params: a new filter needs refresh true, or it asks for the current page number
     * under the new filter.
     */
    int pageNumber = 1;

    public ConstellationRoomPresenter(ConstellationRoomContract.View baseView) {
        super(baseView);
    }

    @Override
    public ConstellationRoomContract.Model createModel() {
        return new ConstellationRoomModel();
    }

    public void loadRoomList(boolean refresh, RoomParams params) {
        if (refresh) {
            pageNumber = 1;
        }
        mModel.getRoomList(params, pageNumber)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<RoomListResult>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(RoomListResult result) {
                        super.onNext(result);
                        List<RoomBean> list = result.getRoomList();
                        // Null or empty becomes a new empty list, so showRooms never gets null; an
                        // empty page still advances pageNumber.
                        if (list == null || list.size() == 0) {
                            list = new ArrayList<>();
                        }
                        mView.showRooms(list, refresh);
                        pageNumber++;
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
