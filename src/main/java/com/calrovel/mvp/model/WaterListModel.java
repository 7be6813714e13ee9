/*
 * Requests one page of water and electricity readings, filtered by a book type.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.WaterListContract;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.model.result.WaterListResult;

import io.reactivex.Observable;

/**
 * 查询水电抄表明细列表
 */
public class WaterListModel extends BaseModel implements WaterListContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public Observable<WaterListResult> getList(int bookType, int page) {
        // bookType goes out under the key "type": for bookType 2 and page 1, the request carries
        // type "2" and page "1".
        return RequestFactory.createApiRequest(Api.WATER_ELECTRIC_LIST)
                .params("page",""+page)
                .params("type",""+bookType)
                .execute(WaterListResult.class);
    }
}
