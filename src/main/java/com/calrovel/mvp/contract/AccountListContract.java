package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;

/**
 * Presenter extends IModel, not a presenter type. View2 extends IView. Neither adds members.
 */
public interface AccountListContract {

    interface Presenter extends IModel {

    }

    interface View2 extends IView {

    }

}
