/*
 * Connects MainContract's view to a new MainModel and starts no requests of its own. onDestroy
 * only calls BasePresenter's version.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.mvp.BasePresenter;
import com.calrovel.mvp.contract.MainContract;
import com.calrovel.mvp.model.MainModel;

public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {
    public MainPresenter(MainContract.View view) {
        super(view);
    }

    @Override
    public MainContract.Model createModel() {
        return new MainModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
