/*
 * Loads repair records of one type page by page from RepairListModel and passes each page, with
 * the refresh flag, to the view. The page field holds the next page across calls.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.RepairListContract;
import com.calrovel.mvp.model.RepairListModel;
import com.calrovel.mvp.model.result.RepairListResult;

public class RepairListPresenter extends BasePresenter<RepairListContract.Model, RepairListContract.View> {
    /**
     * Next page number, starting at 1 and shared by every type.
     */
    int page = 1;

    public RepairListPresenter(RepairListContract.View view) {
        super(view);
    }

    @Override
    public RepairListContract.Model createModel() {
        return new RepairListModel();
    }

    /**
     * type goes with every page request, but changing type does not reset page. Only refresh=true
     * sets it back to 1.
     */
    public void loadList(int type, boolean refresh) {
        if (refresh) {
            page = 1;
        }
        mModel.getList(type, page)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<RepairListResult>(mContext, null) {
                    @Override
                    public void onNext(RepairListResult data) {
                        super.onNext(data);
                        mView.showRepairList(data, refresh);
                        // Example: loadList(t, true) fetches page 1 of type t and sets page to 2.
                        // loadList(t, false) then fetches page 2.
                        page++;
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
