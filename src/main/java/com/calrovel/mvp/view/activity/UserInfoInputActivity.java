/*
 * A single-field edit screen. It takes the prefill text from the "input" extra and the title from
 * "title", then opens the keyboard. On save it returns the trimmed text to the caller under "data"
 * with RESULT_OK and finishes. An empty entry keeps the screen open and shows a toast instead.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.util.KeyboardUtil;

public class UserInfoInputActivity extends BaseActivity{

    EditText inputEditText;


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        String def = getIntent().getStringExtra("input");
        String title = getIntent().getStringExtra("title");
        inputEditText = findViewById(R.id.et_input);
        // Routes tv_save clicks to this activity's onClick.
        findViewWithClick(R.id.tv_save,true);
        inputEditText = findViewById(R.id.et_input);
        setTitle(title);
        if (def != null){
            inputEditText.setText(def);
            // Puts the caret after the prefill, so "abc" gives selection 3.
            inputEditText.setSelection(def.length());
        }
        KeyboardUtil.showKeyboard(this,inputEditText);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId()==R.id.tv_save){
            // Trimming makes whitespace-only input count as empty, so "   " gets the toast rather
            // than a result.
            String value = inputEditText.getText().toString().trim();
            if (value.length()>0){
                Intent intent = new Intent();
                intent.putExtra("data",value);
                setResult(RESULT_OK,intent);
                finish();
            }else {
                showToast("请输入内容");
            }
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_info_input;
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is created; this screen only passes text back.
        return null;
    }
}
