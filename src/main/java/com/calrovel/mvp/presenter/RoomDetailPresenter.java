/*
 * Drives a room detail screen through RoomDetailModel. loadDetail fetches a RoomDetailResult for a
 * room id, and addFavour and cancelFavour change that room's favourite state. All three requests
 * give the view's loading view to their subscribers, and the two favour requests also pass true as
 * a third argument.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.RoomDetailContract;
import com.calrovel.mvp.model.RoomDetailModel;
import com.calrovel.mvp.model.result.RoomDetailResult;

public class RoomDetailPresenter extends BasePresenter<RoomDetailContract.Model, RoomDetailContract.View> {
    public RoomDetailPresenter(RoomDetailContract.View view) {
        super(view);
    }

    @Override
    public RoomDetailContract.Model createModel() {
        return new RoomDetailModel();
    }

    public void loadDetail(String roomId) {
        mModel.getRoomDetail(roomId)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<RoomDetailResult>(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(RoomDetailResult data) {
                        super.onNext(data);
                        mView.showRoomDetail(data);
                    }
                });
    }

    public void addFavour(String roomId) {
        mModel.doFavour(roomId)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext, mView.getLoadingView(), true) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // 1 marks the room as added; cancelFavour reports 0 for removed. The view
                        // tells the two apart by this value.
                        mView.showFavourResult(1);
                    }
                });
    }

    public void cancelFavour(String roomId) {
        mModel.cancelFavour(roomId)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext, mView.getLoadingView(), true) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // Sent only after a successful cancel. If either favour request fails, no
                        // value reaches showFavourResult.
                        mView.showFavourResult(0);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
