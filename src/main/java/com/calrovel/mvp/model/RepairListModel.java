/*
 * Loads one page of the user's repair requests, filtered by a state value.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.RepairListContract;
import com.calrovel.mvp.model.result.RepairListResult;

import io.reactivex.Observable;

public class RepairListModel extends BaseModel implements RepairListContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<RepairListResult> getList(int type, int page) {
        // The type argument is sent under the key state. Both ints become decimal strings, so type
        // 0 and page 2 go out as "0" and "2".
        return RequestFactory.createApiRequest("/api/user/repairList")
                .params("page", "" + page)
                .params("state", "" + type)
                .execute(RepairListResult.class);
    }
}
