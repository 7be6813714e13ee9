/*
 * Loads paged room lists for the view. loadRoomList sends the filter params and pageIndex to the
 * model, hands each page's rooms to showRoomList with the refresh flag, then advances the page.
 * finishLoading is called from onComplete.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.RoomListContract;
import com.calrovel.mvp.model.RoomListModel;
import com.calrovel.mvp.model.bean.RoomBean;
import com.calrovel.mvp.model.params.RoomParams;
import com.calrovel.mvp.model.result.RoomListResult;

import java.util.ArrayList;
import java.util.List;

public class RoomListPresenter extends BasePresenter<RoomListContract.Model, RoomListContract.View> {

    /**
     * Next page to request. A refresh resets it to 1, and it rises only after a page is delivered.
     * So a refresh followed by a load-more requests pages 1 and 2, and a failed request repeats
     * its page.
     */
    int pageIndex = 1;

    @Override
    public IModel createModel() {
        return newModel();
    }

    public RoomListPresenter(RoomListContract.View view) {
        super(view);
    }

    public RoomListContract.Model newModel() {
        return new RoomListModel();
    }

    public void loadRoomList(boolean refresh, RoomParams params) {
        if (refresh) {
            pageIndex = 1;
        }
        mModel.getRoomList(params,pageIndex)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext, null) {
                    @Override
                    public void onNext(Object result) {
                        handleResult((RoomListResult) result);
                    }

                    public void handleResult(RoomListResult result){
                        super.onNext(result);
                        List<RoomBean> list = result.getRoomList();
                        // A null or empty room list becomes a fresh empty list, so showRoomList
                        // never receives null.
                        if(list == null || list.size() == 0){
                            list = new ArrayList<>();
                        }
                        mView.showRoomList(list,refresh);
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
