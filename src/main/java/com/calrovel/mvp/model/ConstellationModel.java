/*
 * Loads the constellation questions for a city. The cityId is not passed in as an argument; it is
 * read from CityManager each time getData builds its request.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.ConstellationContract;
import com.calrovel.mvp.model.result.ConstellationResult;
import com.calrovel.util.CityManager;

import io.reactivex.Observable;

public class ConstellationModel extends BaseModel implements ConstellationContract.Model {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<ConstellationResult> getData() {
        // CityManager.getCity() is dereferenced with no null check, so a city must already be set
        // before this call.
        return RequestFactory.createApiRequest("/api/main/constellationsQuestion")
                .params("cityId", CityManager.getCity().getCityId())
                .execute(ConstellationResult.class);
    }
}
