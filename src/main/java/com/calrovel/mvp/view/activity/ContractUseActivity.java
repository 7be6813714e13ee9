/*
 * Lets the user pick how a leased house will be used and returns the choice to the caller. The
 * radio group sets the use type to "0" or "1" along with its label, and type "1" also needs
 * business-scope text. On submit the activity sets RESULT_OK with the extras "useType",
 * "useTypeDes" and "useTxt" and finishes. A caller can pass "useType" and "useTxt" to preselect an
 * earlier choice.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;

/**
 * 合同用途
 */
public class ContractUseActivity extends BaseActivity {

    RadioGroup useTypeGroup;
    Button submitButton;
    EditText useEditText;
    /**
     * Holds "0" or "1", either from a tap or from the intent's preset. It stays null until one of
     * these sets it.
     */
    String useType; //用来处理预设值
    String useTypeDesc;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle("租赁房屋用途");
        useTypeGroup = findViewById(R.id.rb_group);
        final RadioButton type0Button = findViewById(R.id.rb_type0);
        final RadioButton type1Button = findViewById(R.id.rb_type1);
        submitButton = (Button) findViewWithClick(R.id.btn_submit, true);
        useEditText = findViewById(R.id.et_useTxt);
        useTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Any selection enables the submit button.
                submitButton.setEnabled(true);
                switch (id) {
                    case R.id.rb_type0:
                        useType = "0";
                        useTypeDesc = type0Button.getText().toString();
                        break;
                    case R.id.rb_type1:
                        useType = "1";
                        useTypeDesc = type1Button.getText().toString();
                        break;
                }
            }
        });
        // The listener is registered before this preset, so setChecked fires it. That fills
        // useTypeDesc and enables submit exactly as a tap would.
        if (getIntent().getExtras() != null) {
            useType = getIntent().getStringExtra("useType");
            if ("0".equals(useType)) {
                type0Button.setChecked(true);
            } else if ("1".equals(useType)) {
                type1Button.setChecked(true);
                // The saved text matters only for type "1", so it is restored only in that case.
                useEditText.setText(getIntent().getStringExtra("useTxt"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_submit) {
            // Type "0" returns empty text. Type "1" needs non-blank scope text after trimming, so
            // input of only spaces is rejected with a toast.
            String useTxt = "";
            if ("1".equals(useType)) {
                useTxt = useEditText.getText().toString().trim();
                if (useTxt.length() == 0) {
                    showToast("请填写经营范围");
                    return;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("useType", useType);
            intent.putExtra("useTypeDes", useTypeDesc);
            intent.putExtra("useTxt", useTxt);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_contract_use;
    }

    @Override
    public IPresenter createPresenter() {
        // There is no presenter, because this screen only collects input and hands it back.
        return null;
    }
}
