/*
 * Loads one page of the user's coupons of a given type, returned as an Observable of
 * CouponListResult.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.CouponListContract;
import com.calrovel.mvp.model.result.CouponListResult;

import io.reactivex.Observable;

public class CouponListModel extends BaseModel implements CouponListContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<CouponListResult> getList(int type, int page) {
        // Both ints become decimal strings, so type 1 and page 3 go out as "1" and "3".
        return RequestFactory.createApiRequest("/api/user/couponList")
                .params("type", "" + type)
                .params("page", "" + page)
                .execute(CouponListResult.class);
    }
}
