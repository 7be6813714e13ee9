// Stand-in replacement of the missing com.fei.arms framework: the base Activity.
package com.fei.arms.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.fei.arms.http.token.TokenHelper;
import com.fei.arms.mvp.IPresenter;
import com.fei.arms.mvp.IView;
import com.fei.arms.utils.RxUtils;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IView {

    protected final String TAG = getClass().getSimpleName();
    protected Activity context;
    protected P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        context = this;
        presenter = (P) createPresenter();
        initView(savedInstanceState);
    }

    public abstract int getLayoutId(@Nullable Bundle savedInstanceState);

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public IPresenter createPresenter() {
        return null;
    }

    public Activity getContext() {
        return this;
    }

    @Override
    public void finishLoading() {
    }

    @Override
    public TokenHelper getLoadingView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        RxUtils.disposeAll(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
