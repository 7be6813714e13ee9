/*
 * Fetches the boot image data from the initialize path and returns it untyped.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.SplashContract;
import com.calrovel.mvp.model.api.Api;

import io.reactivex.Observable;

public class SplashModel extends BaseModel implements SplashContract.Model {
    public SplashModel() {

    }

    /**
     * Executes with Object.class, so callers get an untyped result they must inspect themselves;
     * no parameters are sent.
     */
    public Observable<Object> getBootImage(){
        return RequestFactory.createApiRequest(Api.URL_GETBOOTIMAGE)
                .execute(Object.class);
    }
}
