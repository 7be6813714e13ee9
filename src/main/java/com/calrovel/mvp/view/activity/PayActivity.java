/*
 * Payment screen for the PayInfo passed in the "data" extra. It shows the amount due and the
 * account balance, lets the user pick one of three pay types, and hands the payment to PayHelper.
 * The outcome opens the result page. The balance is shown from the session at each resume and then
 * refetched, and the screen closes if the user is no longer logged in.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.calrovel.api.AppApi;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.PayContract;
import com.calrovel.mvp.model.bean.PayInfo;
import com.calrovel.mvp.model.bean.UserInfo;
import com.calrovel.mvp.presenter.PayPresenter;
import com.calrovel.touch.Callback;
import com.calrovel.touch.CallbackHelper;
import com.calrovel.util.PayHelper;
import com.calrovel.util.UserSession;

/**
 *
 * 支付页
 *
 */
public class PayActivity extends BaseActivity implements PayContract.View {

    TextView wechatView;
    TextView aliyView;
    TextView accountView;
    TextView accountAmountView;
    TextView amountView;
    PayInfo payInfo;
    /**
     * Pay type code: "wx", "zfb" or "ye". It stays null until one is picked, and submit refuses to
     * pay while it is null.
     */
    private String selectedPayType;

    public PayPresenter createPresenter() {
        return new PayPresenter(this);
    }
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle("在线支付");
        if(UserSession.redirectIfNotLoggedIn(this)){
            return;
        }
        // The "data" extra must carry a PayInfo, since its amount is read a few lines below.
        payInfo = (PayInfo) getIntent().getSerializableExtra("data");
        wechatView = (TextView) findViewWithClick(R.id.tv_wechat, true);
        aliyView = (TextView) findViewWithClick(R.id.tv_aliy, true);
        accountView = (TextView) findViewWithClick(R.id.tv_account, true);
        accountAmountView = findViewById(R.id.tv_account_amount);
        amountView = findViewById(R.id.tv_amount);
        findViewWithClick(R.id.btn_submit, true);
        findViewWithClick(R.id.tv_recharge, true);

        amountView.setText(payInfo.getRealAmount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A user found logged out on resume closes the screen instead of showing a balance.
        if(UserSession.isLoggedIn()){
            // The cached balance is shown at once, then a fresh fetch is requested. onSuccess
            // reads the fetched user from UserSession again.
            final UserInfo userInfo = UserSession.getUser().getUserInfo();
            accountAmountView.setText(userInfo.getBalance());
            AppApi.fetchUserData(false, new Callback() {
                @Override
                public void onSuccess() {
                    // The fetch may finish after the screen has started closing, and then the view
                    // is not touched.
                    if(!isFinishing()) {
                        accountAmountView.setText(UserSession.getUser().getUserInfo().getBalance());
                    }
                }

                @Override
                public void onError() {
                    CallbackHelper.bindCallback(this);
                }
            });
        }else{
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_wechat:
                selectPayType("wx");
                break;
            case R.id.tv_aliy:
                selectPayType("zfb");
                break;
            case R.id.tv_account:
                selectPayType("ye");
                break;
            case R.id.tv_recharge:
                // Recharging leaves this screen for good, so paying has to start again from the
                // caller.
                startActivity(new Intent(this, RechargeActivity.class));
                finish();
                break;
            case R.id.btn_submit:
                if (selectedPayType != null) {
                    // PayHelper reports success or failure through this callback, which always
                    // leads to the result page.
                    PayHelper payHelper = new PayHelper(this, new PayHelper.PayCallback() {
                        @Override
                        public void onPayResult(boolean success) {
                            navigateToResult(success);
                        }
                    });
                    payHelper.pay(payInfo, selectedPayType);
                } else {
                    showToast("请选择支付方式");
                }
                break;
        }
    }

    /**
     * All three views are cleared first, then only the one matching the code is selected, so at
     * most one shows as chosen.
     */
    private void selectPayType(String payType){
        wechatView.setSelected(false);
        aliyView.setSelected(false);
        accountView.setSelected(false);
        selectedPayType = payType;
        switch (payType){
            case "wx":
                wechatView.setSelected(true);
                break;
            case "zfb":
                aliyView.setSelected(true);
                break;
            case "ye":
                accountView.setSelected(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Bundle bundle = getIntent().getExtras();
        // Only the presence of the "topay" key is checked, not its value.
        if(bundle!=null && bundle.containsKey("topay")){
            closeActivity();
        }else{
            super.onBackPressed();
        }
    }

    private void closeActivity(){
        finish();
    }

    /**
     * The result page opens in both cases. On success this screen also returns RESULT_OK and
     * closes. On failure it stays beneath the result page so payment can be tried again.
     */
    private void navigateToResult(boolean payResult){
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("data", payResult);
        startActivity(intent);
        if(payResult) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
