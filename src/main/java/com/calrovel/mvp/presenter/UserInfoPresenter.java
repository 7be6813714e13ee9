/*
 * Handles profile changes for a view that follows FileUploadContract. uploadFile sends a file
 * through the model and reports the returned file URL. updateUserData saves one key and value,
 * then refetches the user data before reporting success. Both requests pass the view's loading
 * view to the subscriber.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.fei.arms.utils.RxUtils;
import com.calrovel.api.AppApi;
import com.calrovel.mvp.contract.FileUploadContract;
import com.calrovel.mvp.model.UserInfoModel;
import com.calrovel.touch.Callback;
import com.calrovel.touch.CallbackHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

//用户资料相关Presenter
public class UserInfoPresenter extends BasePresenter<FileUploadContract.Model, FileUploadContract.View> {

    @Override
    public IModel createModel() {
        return newModel();
    }

    public UserInfoPresenter(FileUploadContract.View view) {
        super(view);
    }

    public FileUploadContract.Model newModel() {
        return new UserInfoModel();
    }

    //上传文件到文件服务器
    public void uploadFile(File file){
        mModel.upLoad(file)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext,mView.getLoadingView()) {
                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        try{
                            // The response is read as JSON text. A missing fileUrl key yields
                            // null, and a parse failure is only printed, so the view gets no call.
                            JSONObject json = new JSONObject(result.toString());
                            mView.showUploadUrl(json.optString("fileUrl",null));
                        }catch (JSONException ex){
                            ex.printStackTrace();
                        }
                    }
                });
    }

    //更新用户资料
    public void updateUserData(String key,String value){
        mModel.upUserData(key,value)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext,mView.getLoadingView()) {
                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        // The save response itself is not inspected; the view is told of success
                        // only after fetchUserData reports success.
                        AppApi.fetchUserData(true, new Callback() {
                            @Override
                            public void onSuccess() {
                                mView.showUserDataResult(true);
                            }
                            @Override
                            public void onError() {
                                // On a failed refetch the callback is passed to
                                // CallbackHelper.bindCallback, and showUserDataResult is not
                                // called.
                                CallbackHelper.bindCallback(this);
                            }
                        });
                    }
                });
    }
}
