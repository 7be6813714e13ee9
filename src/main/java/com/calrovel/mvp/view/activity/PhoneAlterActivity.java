/*
 * Collects a new phone number and keeps the submit button disabled until the field holds non-blank
 * text. On submit it passes the trimmed number to PhoneAlter2Activity and closes itself. The
 * agreement and service links both open the same explanation page in WebActivity. No presenter is
 * used.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fei.arms.mvp.IPresenter;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.app.R;

/**
 * 手机号修改
 */
public class PhoneAlterActivity extends BaseActivity {

    EditText phoneInput;
    Button submitButton;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle("");
        phoneInput = findViewById(R.id.et_phone);
        submitButton = (Button) findViewWithClick(R.id.btn_submit, true);
        // Starts disabled because the watcher below runs only when the text changes, so an
        // untouched empty field would otherwise leave the button enabled.
        submitButton.setEnabled(false);
        findViewWithClick(R.id.tv_agreement, true);
        findViewWithClick(R.id.tv_service, true);

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces alone leave the button disabled, as the value sent on submit is trimmed.
                if (s.toString().trim().length() > 0) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                // The number is checked only for non-blank text; its format is not validated
                // before it is passed on.
                String phone = phoneInput.getText().toString().trim();
                Intent intent = new Intent(this, PhoneAlter2Activity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so pressing back on the
                // next step does not return to it.
                finish();
                break;
            case R.id.tv_agreement:
            // Both links fall through to one branch, so they open the same page, illustrateId=2.
            case R.id.tv_service:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", Api.URL_ILLUSTRATE + "illustrateId=2");
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_phone_alter;
    }

    @Override
    public IPresenter createPresenter() {
        // There is no presenter, so every action on this screen is handled locally in onClick.
        return null;
    }
}
