/*
 * Sends profile changes to the server. upLoad posts one file as a multipart part to the upload
 * path, and upUserData posts a field name together with a JSON string to the profile update path.
 * Both return untyped Observables.
 */
package com.calrovel.mvp.model;

import com.fei.arms.http.callback.ProgressResponseCallBack;
import com.fei.arms.http.request.BaseBodyRequest;
import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.FileUploadContract;
import com.calrovel.mvp.model.api.Api;

import io.reactivex.Observable;

import java.io.File;

public class UserInfoModel extends BaseModel implements FileUploadContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<Object> upLoad(File file) {
        return RequestFactory.createApiRequest(Api.UPLOADFILE)
                .addFile("file",file, new ProgressResponseCallBack() {
            // The callback body is empty, so upload progress is dropped.
            @Override
            public void onResponseProgress(long written, long total, boolean done) {

            }
        }).setUploadType(BaseBodyRequest.UploadType.PART).execute(Object.class);
    }

    @Override
    public Observable<Object> upUserData(String field, String upDataJson) {

        // field and upDataJson go as two separate parameters; this method neither builds nor
        // checks the JSON text.
        return RequestFactory.createApiRequest(Api.UP_USERDATA)
                .params("field",field)
                .params("upDataJson",upDataJson)
                .execute(Object.class);
    }
}
