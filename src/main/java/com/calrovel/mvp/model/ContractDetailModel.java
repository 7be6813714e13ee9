/*
 * Fetches the detail of one contract, keyed by signId, and returns the Observable typed as
 * ContractDetailResult.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.ContractDetailContract;
import com.calrovel.mvp.model.result.ContractDetailResult;

import io.reactivex.Observable;

public class ContractDetailModel extends BaseModel implements ContractDetailContract.Model {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<ContractDetailResult> getDetail(String signId) {
        // The signId is passed through unchanged under that same parameter name.
        return RequestFactory.createApiRequest("/api/user/signInfo")
                .params("signId", signId)
                .execute(ContractDetailResult.class);
    }
}
