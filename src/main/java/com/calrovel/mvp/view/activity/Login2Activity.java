/*
 * Second login step: sends a verification code to the phone number passed in by the previous
 * screen and logs in with the code the user types. The timer button both requests the code and
 * starts its countdown. The presenter reports back through showCodeResult and showLoginResult. A
 * successful login returns RESULT_OK, which also closes the first login screen.
 */
package com.calrovel.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.LoginContract;
import com.calrovel.mvp.presenter.Login2Presenter;
import com.calrovel.widget.TimerButton;

public class Login2Activity extends BaseActivity implements LoginContract.View {

    TextView phoneView;
    EditText codeInput;
    TimerButton sendCodeButton;
    String phone;

    @Override
    public IPresenter createPresenter() {
        return newLogin2Presenter();
    }

    public Login2Presenter newLogin2Presenter() {
        return new Login2Presenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        setTitle("");

        phone = getIntent().getStringExtra("phone");

        phoneView = findViewById(R.id.tv_phone);
        codeInput = findViewById(R.id.et_code);

        findViewWithClick(R.id.btn_submit, true);

        sendCodeButton = findViewById(R.id.timerButton);
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Login2Presenter) presenter).requestCode(phone);
                sendCodeButton.startTimer();
            }
        });

        phoneView.setText(phone);

        // Triggers the listener above, so a code is requested as soon as the screen opens.
        sendCodeButton.performClick();//default: send right now
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.btn_submit) {
            String code = codeInput.getText().toString().trim();
            // Only emptiness is checked here; whether the code is right is left to the presenter.
            if (code.length() > 0) {
                ((Login2Presenter) presenter).login(phone, code);
            } else {
                showToast("请输入验证码");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown when the screen is destroyed; the null check covers a destroy
        // before initView assigned the button.
        if(sendCodeButton != null){sendCodeButton.cancelTimer();}
    }

    @Override
    public void showLoginResult(boolean hasResult) {
        if (hasResult) {
            setResult(RESULT_OK);
            finish();
        } else {
            showToast("登录失败");
        }
    }

    @Override
    public void showCodeResult(boolean hasResult) {
        if (!hasResult) {
            // On a failed send the button text is reset; a successful send leaves the countdown
            // started in the click listener running.
            sendCodeButton.resetText();//reset text if failed
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login2;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }
}
