/*
 * Pairs empty Model and View markers so a presenter can be typed against them.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;

/**
 * No operations. Both sides only inherit IModel and IView.
 */
public interface AccountListContract {

    interface Model extends IModel {

    }

    interface View extends IView {

    }

}
