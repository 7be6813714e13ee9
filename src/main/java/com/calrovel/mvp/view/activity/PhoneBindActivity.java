/*
 * Binds a phone number to an account identified by the "openId" and "type" extras, using a
 * verification code. The code button asks the presenter for a code and starts a countdown. Submit
 * sends type, openId, phone and code together. The presenter reports back through showCodeResult
 * and showBindResult.
 */
package com.calrovel.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.PhoneBindContract;
import com.calrovel.mvp.presenter.PhoneBindPresenter;
import com.calrovel.widget.TimerButton;

/**
 * 绑定手机号
 */
public class PhoneBindActivity extends BaseActivity<PhoneBindPresenter> implements PhoneBindContract.View {

    EditText phoneInput;
    EditText codeInput;
    TimerButton codeButton;
    int type;
    String openId;

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    public PhoneBindPresenter newPresenter() {
        return new PhoneBindPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle("绑定手机号");
        // Defaults to 1 when the starting intent has no "type" extra; openId stays null if its
        // extra is absent.
        type = getIntent().getIntExtra("type", 1);
        openId = getIntent().getStringExtra("openId");
        phoneInput = findViewById(R.id.et_phone);
        codeInput = findViewById(R.id.et_code);
        codeButton = findViewById(R.id.timerButton);
        findViewWithClick(R.id.btn_submit, true);

        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneInput.getText().toString().trim();
                // With a blank number nothing is requested and the countdown does not start.
                if (phone.length() > 0) {
                    presenter.requestCode(type, phone);
                    // The countdown starts at once, before the request returns; showCodeResult
                    // resets the button text if the request fails.
                    codeButton.startTimer();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                String phone = phoneInput.getText().toString().trim();
                String code = codeInput.getText().toString().trim();
                // Both values are trimmed first, so a code of only spaces counts as empty and
                // shows the toast instead of calling the presenter.
                if (phone.length() > 0 && code.length() > 0) {
                    presenter.bindPhone(type, openId, phone, code);
                } else {
                    showToast("请输入手机号和验证码");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has assigned the button;
        // otherwise the countdown is stopped so it does not outlive the screen.
        if (codeButton != null) {
            codeButton.cancelTimer();
        }
    }

    @Override
    public void showBindResult(boolean isOk) {
        // On failure the screen stays open and shows nothing itself; only success returns
        // RESULT_OK to the caller.
        if (isOk) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showCodeResult(boolean isOk) {
        if (!isOk) {
            codeButton.resetText();
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_phone_bind;
    }

    @Override
    public void finishLoading() {
        // Hides the loading indicator for this activity through ActivityInjector.
        ActivityInjector.hideLoading(this);
    }
}
