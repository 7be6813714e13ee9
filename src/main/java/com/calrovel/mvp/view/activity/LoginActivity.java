/*
 * First login screen, offering phone login and third-party login through ShareSDK with WeChat or
 * QQ. A valid phone number leads to Login2Activity. A platform tap clears any stored authorization
 * and asks the platform for user info, and the outcome arrives on the PlatformActionListener
 * callbacks. Those callbacks post status messages to handleMessage through UIHandler and, on
 * success, run onAuthorized on the UI thread, which maps the platform to a method number and uid
 * for the presenter. The presenter answers in showThirdLogin, which either opens phone binding or
 * stores the user and closes this screen.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.mob.tools.utils.UIHandler;
import com.calrovel.api.AppApi;
import com.calrovel.app.R;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.contract.ThirdLoginContract;
import com.calrovel.mvp.model.bean.ThirdLoginResult;
import com.calrovel.mvp.presenter.LoginPresenter;
import com.calrovel.touch.Callback;
import com.calrovel.touch.CallbackHelper;
import com.calrovel.util.PhoneUtils;
import com.calrovel.util.UserSession;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements Handler.Callback, PlatformActionListener, ThirdLoginContract.View {

    EditText phoneInput;

    @Override
    public IPresenter createPresenter() {
        return newLoginPresenter();
    }

    public LoginPresenter newLoginPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        setTitle("");

        findViewWithClick(R.id.btn_submit, true);
        findViewWithClick(R.id.iv_wechat, true);
        findViewWithClick(R.id.iv_qq, true);
        findViewWithClick(R.id.tv_agreement, true);
        findViewWithClick(R.id.tv_service, true);

        phoneInput = findViewById(R.id.et_phone);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                String phone = phoneInput.getText().toString().trim();
                if (PhoneUtils.isValidPhone(phone)) {
                    Intent intent = new Intent(this, Login2Activity.class);
                    intent.putExtra("phone", phone);
                    // Request code 1 is shared with the phone binding screen; onActivityResult
                    // closes this screen when either one returns RESULT_OK.
                    startActivityForResult(intent, 1);
                } else {
                    showToast("请输入正确手机号");
                }
                break;
            case R.id.iv_wechat:
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                authorize(wechat);
                break;
            case R.id.iv_qq:
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                authorize(qq);
                break;
            // Both links open the same page.
            case R.id.tv_agreement:
            case R.id.tv_service:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", Api.URL_ILLUSTRATE + "illustrateId=2");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode == RESULT_OK){
            finish();
        }
    }

    /**
     * Clears the stored account and authorization cookies so an earlier login is not reused.
     * showUser(null) then requests the current user's info, which reports back through onComplete,
     * onError or onCancel.
     */
    private void authorize(Platform plat) {
        showToast("跳转到第三方登陆，请稍等...");
        if (plat != null) {
            plat.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    /**
     * Message codes that UIHandler delivers back to handleMessage; they only need to be distinct.
     */
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_CANCEL:
                //----------取消授权-------
                System.out.println("-------MSG_AUTH_CANCEL--------");
                Log.e(TAG, "---------->授权操作已取消...");
                break;
            case MSG_AUTH_COMPLETE:
                //----------授权成功---------
                System.out.println("--------MSG_AUTH_COMPLETE-------");
                showToast("授权成功，正在跳转登陆操作...");
                Log.e(TAG, "---------->授权成功，正在跳转登陆操作...");
                break;
            case MSG_AUTH_ERROR:
                //------------授权失败-----------
                System.out.println("-------MSG_AUTH_ERROR--------");
                showToast("授权失败...");
                Log.e(TAG, "---------->授权操作遇到错误，请阅读Logcat输出...");
                break;
        }
        return false;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Only the user-info action started by showUser is handled; other actions are ignored.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);//汇报状态给回调函数
            // onAuthorized is moved onto the UI thread before it reaches the presenter, whatever
            // thread the listener was called on.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onAuthorized(platform);
                }
            });
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        // The stack trace is printed for every action, not only for user-info.
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    /**
     * Maps the platform to a login method: WeChat gives 1 with its openid, and QQ gives 2 with its
     * user id. Any other platform leaves method at 0, so no request is sent; nothing is sent
     * either while presenter is null.
     */
    private void onAuthorized(Platform plat) {

        String userName = plat.getDb().getUserName();
        plat.getDb().getUserIcon();
        int method = 0;
        String uid = null;
        if (plat.getName().equals(Wechat.NAME)) {
            method = 1;
            uid = plat.getDb().get("openid");
        } else if (plat.getName().equals(QQ.NAME)) {
            method = 2;
            uid = plat.getDb().getUserId();
        }

        if (method > 0 && presenter != null) {
            ((LoginPresenter) presenter).thirdLogin(method, uid, userName);
        }
    }

    @Override
    public void showThirdLogin(ThirdLoginResult result, int method, String openId) {
        // Only two act values are handled; any other value leaves the screen unchanged.
        String act = result.getAct();
        if ("bindMobile".equals(act)) {
            //ok: login bind
            Intent intent = new Intent(this, PhoneBindActivity.class);
            intent.putExtra("type", method);
            intent.putExtra("openId", openId);
            startActivityForResult(intent, 1);
            return;
        }
        if ("loginSuccess".equals(act)) {
            //fetch user data and login successfully
            UserSession.saveUser(result.getUser());
            AppApi.fetchUserData(true, new Callback() {
                @Override
                public void onSuccess() {
                    LoginActivity.this.finish();//close login
                }

                @Override
                public void onError() {
                    CallbackHelper.bindCallback(this);
                }
            });
            return;
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }
}
