/*
 * Loads one page of the user's points records from the integralList endpoint.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.PointListContract;
import com.calrovel.mvp.model.result.PointListResult;

import io.reactivex.Observable;

public class PointListModel extends BaseModel implements PointListContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<PointListResult> getList(int page) {
        // page is sent as a decimal string, so 4 becomes "4".
        return RequestFactory.createApiRequest("/api/user/integralList")
                .params("page", "" + page)
                .execute(PointListResult.class);
    }
}
