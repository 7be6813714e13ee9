/*
 * Shows the user's point balance after a fresh user-data fetch and links to three related screens.
 * The links are the rules page, the detailed point history, and the exchange web page. The
 * exchange page gets a title and a right-side "exchange records" link. Visitors who are not logged
 * in are redirected before any view is set up.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.calrovel.api.AppApi;
import com.calrovel.app.R;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.contract.PointContract;
import com.calrovel.mvp.model.bean.UserInfo;
import com.calrovel.mvp.presenter.PointPresenter;
import com.calrovel.touch.Callback;
import com.calrovel.touch.CallbackHelper;
import com.calrovel.util.UserSession;

/**
 * 我的积分
 */
public class PointActivity extends BaseActivity<PointPresenter> implements PointContract.View {

    TextView pointText;

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    public PointPresenter newPresenter() {
        return new PointPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Returning here skips every view lookup, so pointText stays null on the redirect path.
        if (UserSession.redirectIfNotLoggedIn(this)) {
            return;
        }
        setTitle("我的积分");
        pointText = findViewById(R.id.tv_point);
        findViewWithClick(R.id.tv_rule, true);
        findViewWithClick(R.id.tv_detail, true);
        findViewWithClick(R.id.tv_exchange, true);
        // On success the balance is read from the session's stored user, not from a callback
        // argument, so it reflects whatever the fetch left in UserSession.
        AppApi.fetchUserData(true, new Callback() {
            @Override
            public void onSuccess() {
                UserInfo info = UserSession.getUser().getUserInfo();
                pointText.setText(info.getIntegral());
            }

            @Override
            public void onError() {
                // On error the callback object itself is handed to CallbackHelper.bindCallback;
                // the balance text is left unchanged.
                CallbackHelper.bindCallback(this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_point:
                break;
            case R.id.tv_rule:
                Intent intent = new Intent(this, WebActivity.class);
                // Opens rules page illustrateId=1, the same page RechargeActivity links to.
                intent.putExtra("url", Api.URL_ILLUSTRATE + "illustrateId=1");
                startActivity(intent);
                break;
            case R.id.tv_detail:
                startActivity(new Intent(this, PointListActivity.class));
                break;
            case R.id.tv_exchange:
                intent = new Intent(this, WebActivity.class);
                // Besides the page URL, WebActivity receives a title plus the URL and text for a
                // right-hand link to the exchange records.
                intent.putExtra("url", Api.URL_EXCHANGE_LIST);
                intent.putExtra("title", "积分兑换");
                intent.putExtra("rightUrl", Api.URL_EXCHANGE_RECORD);
                intent.putExtra("rightText", "兑换记录");
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_point;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }
}
