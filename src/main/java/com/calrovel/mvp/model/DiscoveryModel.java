/*
 * Fetches the discover feed for one city, returned as an Observable of DiscoveryResult.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.DiscoveryContract;
import com.calrovel.mvp.model.result.DiscoveryResult;

import io.reactivex.Observable;

public class DiscoveryModel extends BaseModel implements DiscoveryContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<DiscoveryResult> getList(String cityId) {
        // Only the city id is sent. Unlike the paged list models, no page number is included.
        return RequestFactory.createApiRequest("/api/main/discover")
                .params("cityId", cityId)
                .execute(DiscoveryResult.class);
    }
}
