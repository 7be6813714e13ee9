/*
 * Requests one page of the SECKILL_LIST path and returns an Observable of SeckillListResult; page
 * is the only parameter sent.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.SeckillListContract;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.model.result.SeckillListResult;

import io.reactivex.Observable;

/**
 * 秒杀列表
 */
public class SeckillListModel extends BaseModel implements SeckillListContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public Observable<SeckillListResult> getList(int page) {
        // Concatenating with an empty string turns page 1 into "1"; there is no range check, so
        // zero or negative pages are sent as given.
        return RequestFactory.createApiRequest(Api.SECKILL_LIST)
                .params("page",""+page)
                .execute(SeckillListResult.class);
    }
}
