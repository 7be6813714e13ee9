/*
 * Presenter for a paged coupon list filtered by status. loadList requests page pageIndex for the
 * given status, shows the result with the refresh flag, then advances pageIndex; onComplete calls
 * finishLoading. No loading view is passed to BaseSubscriber.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.CouponListContract;
import com.calrovel.mvp.model.CouponListModel;
import com.calrovel.mvp.model.result.CouponListResult;

public class CouponListPresenter extends BasePresenter<CouponListContract.Model, CouponListContract.View> {
    public CouponListPresenter(CouponListContract.View view) {
        super(view);
    }

    /**
     * One-based page counter shared by every status; switching status without refresh keeps
     * counting from the previous status's page.
     */
    int pageIndex = 1;

    public CouponListContract.Model createModel() {
        return new CouponListModel();
    }

    public void loadList(int status,boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        mModel.getList(status,pageIndex).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber(mContext,null
                ) {
                    @Override
                    public void onNext(Object o) {
                        onListResult((CouponListResult) o);
                    }

                    public void onListResult(CouponListResult result) {
                        super.onNext(result);
                        mView.showCoupons(result, refresh);
                        // Advanced only after a page is shown, so a refresh that loads page 1
                        // leaves pageIndex at 2.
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
