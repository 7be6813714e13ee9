/*
 * Fetches one page of the user's bills and returns the Observable typed as BillListResult.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.BillListContract;
import com.calrovel.mvp.model.result.BillListResult;

import io.reactivex.Observable;

/**
 * 账单列表
 */
public class BillListModel extends BaseModel implements BillListContract.Model {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<BillListResult> getList(int page) {
        // The page is sent as text, so page 3 goes out as "3".
        return RequestFactory.createApiRequest("/api/user/billList")
                .params("page", page + "")
                .execute(BillListResult.class);
    }
}
