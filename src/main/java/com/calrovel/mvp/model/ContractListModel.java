/*
 * Fetches one page of the user's signed contract list from the server, returned as an Observable
 * that a presenter subscribes to.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.ContractListContract;
import com.calrovel.mvp.model.result.ContractListResult;

import io.reactivex.Observable;

public class ContractListModel extends BaseModel implements ContractListContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<ContractListResult> getList(int page) {
        // The int page is turned into its decimal string before sending, so page 2 goes out as
        // "2".
        return RequestFactory.createApiRequest("/api/user/signList")
                .params("page", "" + page)
                .execute(ContractListResult.class);
    }
}
