/*
 * Shows the payment outcome passed as the boolean "data" extra, with a smile icon and success text
 * or a sad icon and failure text, and a close button that acts like back.
 */
package com.calrovel.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;

/**
 *
 * 支付结果页
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay_success;
    }

    @Override
    public IPresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ImageView imageView = findViewById(R.id.iv_image);
        TextView tvTips = findViewById(R.id.tv_tips);

        // A missing extra reads as false and shows the failure message.
        boolean result = getIntent().getBooleanExtra("data", false);
        findViewWithClick(R.id.btn_close, true);
        if(result){
            imageView.setImageResource(R.mipmap.ico_smile);
            tvTips.setText("恭喜您支付成功！");
        }else{
            imageView.setImageResource(R.mipmap.ico_sad);
            tvTips.setText("抱歉，支付失败");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_close:
                // Close goes through onBackPressed, so it behaves exactly like the back key.
                onBackPressed();
                break;
        }
    }
}
