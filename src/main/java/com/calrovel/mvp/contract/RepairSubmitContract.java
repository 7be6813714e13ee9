/*
 * Model side submits a house id, title, content and image URL as an RxJava Observable; view side
 * gets a success flag.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;

import io.reactivex.Observable;

public interface RepairSubmitContract {

    interface Model extends IModel {

        Observable<Object> submit(String houseId, String title, String content, String imgUrl);

    }

    interface View extends IView {

        void showSubmitResult(boolean success);

    }

}
