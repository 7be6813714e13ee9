// Stand-in replacement of the missing com.fei.arms framework.
package com.fei.arms.mvp;

import android.app.Activity;
import android.support.v4.app.Fragment;

public abstract class BasePresenter<M extends IModel, V extends IView> implements IPresenter {

    protected M mModel;
    protected V mView;
    protected Activity mContext;

    @SuppressWarnings("unchecked")
    public BasePresenter(V view) {
        mView = view;
        if (view instanceof Activity) {
            mContext = (Activity) view;
        } else if (view instanceof Fragment) {
            mContext = ((Fragment) view).getActivity();
        }
        mModel = (M) createModel();
    }

    public abstract IModel createModel();

    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        mView = null;
    }
}
