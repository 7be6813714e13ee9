/*
 * Second step of changing the phone number: it shows the number from the "phone" extra and asks
 * for a verification code. Opening the screen clicks the timer button once, which starts its
 * countdown and has the presenter request a code. The submit button is enabled only while the code
 * box has text, and submit sends the phone and the trimmed code. Results come back through
 * showSubmitResult and showCodeResult.
 */
package com.calrovel.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.LoginCodeContract;
import com.calrovel.mvp.presenter.PhoneAlter2Presenter;
import com.calrovel.widget.TimerButton;

/**
 * 换手机号2：输入验证码
 */
public class PhoneAlter2Activity extends BaseActivity implements LoginCodeContract.View {

    String phone;
    TextView phoneView;
    TimerButton timerButton;
    EditText codeEdit;
    Button submitButton;

    public PhoneAlter2Presenter createPresenter() {
        return new PhoneAlter2Presenter(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_phone_alter2;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle("");
        phone = getIntent().getStringExtra("phone");
        phoneView = findViewById(R.id.tv_phone);
        timerButton = findViewById(R.id.timerButton);
        codeEdit = findViewById(R.id.et_code);
        submitButton = (Button) findViewWithClick(R.id.btn_submit, true);

        // Kept disabled until the code box has text.
        submitButton.setEnabled(false);
        phoneView.setText(phone);

        timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown starts before the request, so the button reacts at once.
                timerButton.startTimer();
                ((PhoneAlter2Presenter)presenter).requestCode(phone);
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check uses the untrimmed length, while onClick trims the code before sending
                // it.
                if (editable.length() > 0) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });

        // Fires the listener above, so a code is requested as soon as the screen opens.
        timerButton.performClick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_submit:
                String code = codeEdit.getText().toString().trim();
                ((PhoneAlter2Presenter)presenter).submit(phone, code);
                break;
        }
    }

    @Override
    public void showSubmitResult(boolean success) {
        // After a failed submit the timer button's text is reset.
        if (!success) timerButton.resetText();
    }

    @Override
    public void showCodeResult(boolean success) {
        // Any call here ends the screen with RESULT_OK, whatever the flag says.
        setResult(RESULT_OK);
        finish();
    }
}
