/*
 * Settings screen that shows account options only to a signed-in user, reports and clears the
 * image cache, and opens the profile, binding and about pages. onClick switches on the same view
 * ids that initView passes to findViewWithClick. onResume reads the login state again each time
 * the screen comes back, so the account section follows a login or logout done elsewhere. No
 * presenter is used.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fei.arms.imageloader.ImageLoader;
import com.fei.arms.imageloader.glidelibrary.GlideCacheUtil;
import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.model.bean.UserInfo;
import com.calrovel.util.UserSession;

public class SettingActivity extends BaseActivity {

    Button exitButton;

    ImageView headImage;
    TextView cacheText;
    LinearLayout loginLayout;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateLoginViews();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle("设置");
        exitButton = (Button) findViewWithClick(R.id.btn_exit, true);
        headImage = findViewById(R.id.iv_head);
        loginLayout = findViewById(R.id.layout_needLogin);
        cacheText = findViewById(R.id.tv_cache);

        findViewWithClick(R.id.layout_userInfo, true);
        findViewWithClick(R.id.layout_bind, true);
        findViewWithClick(R.id.layout_cache, true);
        findViewWithClick(R.id.layout_about, true);

        //得到缓存的大小
        String cache = getCacheSize();
        cacheText.setText(cache);
    }

    private String getCacheSize() {

        // The size arrives from GlideCacheUtil as ready display text.
        return GlideCacheUtil.getInstance().getCacheSize(this);
    }


    private void clearCache() {
        GlideCacheUtil.getInstance().clearCache(context);
        // The label is set to a fixed zero value rather than being read again from getCacheSize
        // after clearing.
        cacheText.setText("0.0MB");
        showToast("清除成功");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_exit:
                // The session is ended before this screen closes.
                UserSession.logout();
                finish();
                break;
            case R.id.layout_about:
                Intent intent = new Intent(this, WebActivity.class);

                // The about page is a WebActivity that receives Api.URL_ILLUSTRATE with
                // "illustrateId=3" appended as its "url" extra.
                intent.putExtra("url", Api.URL_ILLUSTRATE + "illustrateId=3");
                startActivity(intent);
                break;
            case R.id.layout_bind:
                startActivity(new Intent(this, BindActivity.class));
                break;
            case R.id.layout_cache:
                clearCache();
                break;
            case R.id.layout_userInfo:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
        }
    }

    /**
     * When signed in, the head image is reloaded from the current user's getHeadImg, and the
     * login-only layout and the exit button are shown together; otherwise both are hidden.
     */
    private void updateLoginViews() {
        if (UserSession.isLoggedIn()) {
            UserInfo userInfo = getCurrentUser().getUserInfo();
            ImageLoader.with(headImage, userInfo.getHeadImg()).withDefaults().show();

            loginLayout.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.VISIBLE);
        } else {
            exitButton.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }
}
