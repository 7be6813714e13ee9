/*
 * Model side submits InvoiceParams as an RxJava Observable of Object; view side receives only a
 * success flag for it.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.params.InvoiceParams;

import io.reactivex.Observable;

public interface InvoiceSubmitContract {

    interface Model extends IModel {

        Observable<Object> submit(InvoiceParams params);

    }

    interface View extends IView {

        void showSubmitResult(boolean success);

    }

}
