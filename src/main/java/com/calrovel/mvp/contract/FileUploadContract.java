/*
 * Model side returns RxJava Observables to upload a File and to submit an avatar string with a
 * name; view side receives the uploaded image URL and a success flag.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;

import io.reactivex.Observable;

import java.io.File;

public interface FileUploadContract {

    interface Model extends IModel {

        Observable<Object> upLoad(File file);

        Observable<Object> upUserData(String avatar, String name);

    }

    interface View extends IView {

        void showUploadUrl(String imgUrl);

        void showUserDataResult(boolean success);

    }

}
