// Stand-in replacement of the missing com.fei.arms framework: the base Fragment.
package com.fei.arms.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fei.arms.http.token.TokenHelper;
import com.fei.arms.mvp.IPresenter;
import com.fei.arms.mvp.IView;
import com.fei.arms.utils.RxUtils;

public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IView {

    protected View rootView;
    protected P presenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /** initView runs here, once getView() returns the root. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    public abstract View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public IPresenter createPresenter() {
        return null;
    }

    @Nullable
    public Activity getActivityContext() {
        return getActivity();
    }

    @Override
    public void finishLoading() {
    }

    @Override
    public TokenHelper getLoadingView() {
        return null;
    }

    @Override
    public void onDestroy() {
        RxUtils.disposeAll(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
