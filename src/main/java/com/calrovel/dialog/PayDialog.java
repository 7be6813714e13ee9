/*
 * Keeps the chosen method in payWay, mirrored by the selected state of the two option views, and
 * on confirm passes payInfo and that method to a new PayHelper. The result callback closes the
 * dialog, refreshes user data through AppApi and opens PaySuccessActivity with the success flag,
 * so both outcomes lead to the same screen.
 */
package com.calrovel.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrovel.api.AppApi;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.PayInfo;
import com.calrovel.mvp.view.activity.PaySuccessActivity;
import com.calrovel.ui.ToastUtil;
import com.calrovel.util.PayHelper;

/**
 * Bottom-sheet form of the pay screen: choose WeChat ("wx") or Alipay ("zfb") and pay through
 * PayHelper. The context must be the host Activity (PayHelper binds to it as an IView).
 */
public class PayDialog extends BaseBottomDialog implements View.OnClickListener {

    private PayInfo payInfo;
    /**
     * Null until an option is tapped; while null, confirm is refused.
     */
    private String payWay;
    private View wechatView;
    private View alipayView;

    public PayDialog(Context context, PayInfo payInfo) {
        super(context);
        this.payInfo = payInfo;
    }

    @Override
    public int getStyle() {
        return styleBottom;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.dialog_pay;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        wechatView = findViewById(R.id.tv_dialog_wechat);
        alipayView = findViewById(R.id.tv_dialog_alipay);
        wechatView.setOnClickListener(this);
        alipayView.setOnClickListener(this);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compared by identity with the two option views, so any other clicked view, here the
        // confirm button, falls through to the payment branches.
        if (v == wechatView) {
            select("wx");
        } else if (v == alipayView) {
            select("zfb");
        } else if (payWay == null) {
            // With no method chosen, confirm only shows a toast and the dialog stays open.
            ToastUtil.showToast("请选择支付方式");
        } else {
            final Activity activity = (Activity) context;
            new PayHelper(activity, new PayHelper.PayCallback() {
                @Override
                public void onPayResult(boolean success) {
                    dismiss();
                    AppApi.fetchUserData(false, null);
                    Intent intent = new Intent(activity, PaySuccessActivity.class);
                    // Sent under the key data; a failed payment still opens the screen, with
                    // false.
                    intent.putExtra("data", success);
                    activity.startActivity(intent);
                }
            }).pay(payInfo, payWay);
        }
    }

    private void select(String way) {
        payWay = way;
        // After each call exactly one option is selected: tapping WeChat and then Alipay leaves
        // only Alipay selected and payWay set to zfb.
        wechatView.setSelected("wx".equals(way));
        alipayView.setSelected("zfb".equals(way));
    }
}
