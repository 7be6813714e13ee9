/*
 * Collects feedback text and sends it through the presenter. On success it shows a toast and
 * closes, and finishLoading hides the loading indicator. Users who are not logged in are
 * redirected before any view is set up.
 */
package com.calrovel.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.fei.arms.mvp.ActivityInjector;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.FeedbackContract;
import com.calrovel.mvp.presenter.FeedbackPresenter;
import com.calrovel.util.UserSession;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.View {

    EditText contentEdit;

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (UserSession.redirectIfNotLoggedIn(this)) {
            return;
        }
        setTitle("意见反馈");
        contentEdit = findViewById(R.id.et_content);
        findViewWithClick(R.id.btn_submit, true);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_submit) {
            String content = contentEdit.getText().toString().trim();
            // The text must be non-empty after trimming, so input of only spaces gets the prompt
            // toast and sends no request.
            if (content.length() > 0) {
                presenter.submitFeedback(content);
            } else {
                showToast("请输入意见或建议");
            }
        }
    }

    @Override
    public void showSubmitted(boolean submitted) {
        showToast("提交成功");
        finish();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }
}
