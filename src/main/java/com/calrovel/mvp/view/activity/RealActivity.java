/*
 * Displays the logged-in user's real-name verification details (name, ID number and validity)
 * read-only from the current user.
 */
package com.calrovel.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.UserInfo;
import com.calrovel.util.UserSession;

/**
 * 实名认证
 */
public class RealActivity extends BaseActivity {

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (UserSession.redirectIfNotLoggedIn(this)) {
            return;
        }
        setTitle("实名认证");
        TextView realNameText = findViewById(R.id.tv_realName);
        TextView idTypeText = findViewById(R.id.tv_idType);
        TextView idNumberText = findViewById(R.id.tv_idNumber);
        TextView idEffectiveTimeText = findViewById(R.id.tv_idEffectiveTime);
        // Relies on the login check above for getCurrentUser to return a user.
        UserInfo userInfo = getCurrentUser().getUserInfo();
        realNameText.setText(userInfo.getRealName());
        // The ID type field is always set to blank text; no user value is shown for it.
        idTypeText.setText("");
        idNumberText.setText(userInfo.getIdNumber());
        idEffectiveTimeText.setText(userInfo.getIdEffectiveTime());
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_real;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
