package com.calrovel.mvp.presenter;

import com.fei.arms.http.callback.RequestCallback;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxSchedulers;
import com.calrovel.mvp.contract.RoomDetailContract;
import com.calrovel.mvp.model.RoomDetailModel;
import com.calrovel.mvp.model.result.RoomDetailResult;

/**
 * Loads a room's details and adds or removes the room as a favourite.
 */
public class RoomDetailPresenter extends BasePresenter<RoomDetailContract.Presenter, RoomDetailContract.View2> {
    public RoomDetailPresenter(RoomDetailContract.View2 view2) {
        super(view2);
    }

    @Override
    public RoomDetailContract.Presenter createModel() {
        return new RoomDetailModel();
    }

    /**
     * Uses the view's loading dialog and reports only the loaded detail.
     */
    public void loadDetail(String roomId) {
        presenterInstance.getRoomDetail(roomId)
                .compose(RxSchedulers.applySchedulers(view2))
                .subscribe(new RequestCallback<RoomDetailResult>(activity, view2.getLoadingDialog()) {
                    @Override
                    public void onNext(RoomDetailResult data) {
                        super.onNext(data);
                        view2.showRoomDetail(data);
                    }
                });
    }

    public void addFavour(String roomId) {
        presenterInstance.doFavour(roomId)
                .compose(RxSchedulers.applySchedulers(view2))
                .subscribe(new RequestCallback<Object>(activity, view2.getLoadingDialog(), true) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // 1 marks the room as added; cancelFavour2 reports 0 for removed. The view
                        // tells the two apart by this value.
                        view2.showFavourResult(1);
                    }
                });
    }

    public void cancelFavour2(String roomId) {
        presenterInstance.cancelFavour(roomId)
                .compose(RxSchedulers.applySchedulers(view2))
                .subscribe(new RequestCallback<Object>(activity, view2.getLoadingDialog(), true) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        view2.showFavourResult(0);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
