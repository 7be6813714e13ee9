/*
 * Submits a repair request for a house and returns an Observable of the untyped response.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.RepairSubmitContract;

import io.reactivex.Observable;

/**
 * submit
 */
public class RepairAddModel extends BaseModel implements RepairSubmitContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<Object> submit(String houseId, String model, String desc, String date) {
        // Argument names differ from the keys they fill: model is sent as roomNumber, desc as
        // repairTxt and date as repairDate.
        return RequestFactory.createApiRequest("/api/repair/subRepair")
                .params("houseId", houseId)
                .params("roomNumber", model)
                .params("repairTxt", desc)
                .params("repairDate", date)
                .execute(Object.class);
    }
}
