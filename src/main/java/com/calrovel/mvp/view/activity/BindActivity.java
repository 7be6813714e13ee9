/*
 * Lets a signed-in user see and change which phone number, WeChat account and QQ account are tied
 * to their profile. Each resume reloads the profile into userInfo, and showUserInfo fills the
 * three labels from it. Tapping an unbound WeChat or QQ label starts a ShareSDK authorization. On
 * success, the listener callbacks pass the platform's open id and nickname to the presenter.
 * Tapping a bound label asks for confirmation and then asks the presenter to unbind. The presenter
 * answers through showBound and showUnbound, which reload the profile.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.calrovel.dialog.CommonDialog;
import com.calrovel.mvp.contract.BindContract;
import com.calrovel.mvp.model.bean.UserInfo;
import com.calrovel.mvp.presenter.BindPresenter;
import com.calrovel.touch.Callback;
import com.calrovel.touch.CallbackHelper;
import com.calrovel.util.StringUtils;
import com.calrovel.util.UserSession;

import java.util.HashMap;

/**
 * 绑定账号(点击账号跳转到更换绑定手机号界面)
 */
public class BindActivity extends BaseActivity implements Handler.Callback, PlatformActionListener, BindContract.View {

    TextView tvPhone;
    TextView tvWechat;
    TextView tvQq;

    /**
     * The click handlers read this snapshot to choose between binding and unbinding.
     */
    UserInfo userInfo;

    public BindPresenter createPresenter() {
        return new BindPresenter(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // A signed-out user is redirected before the labels are looked up, so later code must not
        // assume they are set.
        if (UserSession.redirectIfNotLoggedIn(this)) {
            return;
        }
            setTitle("账号绑定管理");
            tvPhone = (TextView) findViewWithClick(R.id.tv_phone, true);
            tvWechat = (TextView) findViewWithClick(R.id.tv_wechat, true);
            tvQq = (TextView) findViewWithClick(R.id.tv_qq, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserInfo();
    }

    private void loadUserInfo() {
        if (UserSession.isLoggedIn()) {
            // The cached session profile is assigned before the network refresh, so userInfo is
            // already set if a label is tapped while the fetch runs.
            userInfo = UserSession.getUser().getUserInfo();
            // The labels are filled only when the refresh succeeds, after the profile is re-read
            // from the session.
            AppApi.fetchUserData(true, new Callback() {
                @Override
                public void onSuccess() {
                    userInfo = UserSession.getUser().getUserInfo();
                    showUserInfo();
                }

                @Override
                public void onError() {
                    CallbackHelper.bindCallback(this);
                }
            });
        }else{
            // This is reached when no user is signed in, for example after initView redirected, so
            // the screen closes.
            finish();
        }
    }

    /**
     * A platform counts as bound only when its open id is non-empty; then its stored nickname is
     * shown, otherwise the label is cleared.
     */
    private void showUserInfo() {
        tvPhone.setText(userInfo.getMobile());
        if (StringUtils.isEmpty(userInfo.getWxOpenId())) {
            tvWechat.setText("");
        } else {
            tvWechat.setText(userInfo.getWxName());
        }

        if (StringUtils.isEmpty(userInfo.getQqOpenid())) {
            tvQq.setText("");
        } else {
            tvQq.setText(userInfo.getQqName());
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_phone:
                final CommonDialog dialog = new CommonDialog(this);
                dialog.getMessageView().setText("是否更换绑定的手机号？");
                dialog.getCancelView().setText("取消");
                dialog.getConfirmView().setText("确定");
                // Confirming opens PhoneAlterActivity and then dismisses the dialog.
                dialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhoneAlterActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                break;

            case R.id.tv_wechat:
                // An empty open id starts a fresh WeChat authorization; otherwise unbinding is
                // offered with type 1, the code bindThirdParty also uses for WeChat.
                if (StringUtils.isEmpty(userInfo.getWxOpenId())) {
                    authorize(ShareSDK.getPlatform(Wechat.NAME));
                } else {
                    showUnbindDialog(1);
                }
                break;

            case R.id.tv_qq:
                if (StringUtils.isEmpty(userInfo.getQqOpenid())) {
                    authorize(ShareSDK.getPlatform(QQ.NAME));
                } else {
                    showUnbindDialog(2);
                }
                break;
        }
    }

    // 显示解绑提示框
    private void showUnbindDialog(final int type) {
        // Type 1 is WeChat and 2 is QQ. Any other value gets a generic prompt but is still passed
        // to unbind, and the result returns through showUnbound.
        String title;
        switch (type) {
            case 1:
                title = "确定解除微信绑定？";
                break;
            case 2:
                title = "确定解除QQ绑定？";
                break;
            default:
                title = "确定解除绑定？";
                break;
        }

        final CommonDialog dialog = new CommonDialog(this);
        dialog.getMessageView().setText(title);
        dialog.getCancelView().setText("取消");
        dialog.getConfirmView().setText("确定");
        dialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BindPresenter) presenter).unbind(type);
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 3, 4 and 5 are posted by onCancel, onError and onComplete, and only for the
        // user-info action.
        switch (msg.what) {
            case 3: {
                System.out.println("-------MSG_AUTH_CANCEL--------");
                Log.e(TAG, "---------->授权操作已取消...");
            }
            break;

            case 4: {
                System.out.println("-------MSG_AUTH_ERROR--------");
                showToast("授权失败...");
                Log.e(TAG, "---------->授权操作遇到错误，请阅读Logcat输出...");
            }
            break;

            case 5: {
                System.out.println("--------MSG_AUTH_COMPLETE-------");
                showToast("授权成功，正在跳转登陆操作...");
                Log.e(TAG, "---------->授权成功，正在跳转登陆操作...");
            }
            break;
        }

        return false;
    }

    @Override
    public void onComplete(final Platform platform, int action, HashMap<String, Object> res) {
        // Only the user-info action requested in authorize is handled. The binding request runs
        // through runOnUiThread so it executes on the main thread.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(5, this);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bindThirdParty(platform);
                }
            });
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(4, this);
        }
        // The stack trace is printed for every action, not only the user info action.
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(3, this);
        }
    }

    private void authorize(Platform plat) {
        showToast("跳转到第三方登陆，请稍等...");
        // A null platform skips authorization after the toast. Otherwise, removing the stored
        // account and cookies forces a new login, and the showUser request then reports to this
        // activity's listener methods.
        if (plat != null) {
            plat.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
            //指定回调
            plat.setPlatformActionListener(this);

            plat.SSOSetting(false);

            //获取用户资料
            plat.showUser(null);
        }
    }

    @Override
    public void showBound(boolean success) {
        // A successful bind or unbind is followed by a profile reload, which refreshes userInfo
        // and the labels; a failure changes nothing.
        if (success) {
            loadUserInfo();
        }
    }

    @Override
    public void showUnbound(boolean success) {
        if (success) {
            loadUserInfo();
        }
    }

    /**
     * 与第三方平台进行绑定操作
     */
    private void bindThirdParty(Platform platform) {

        String nickName = platform.getDb().getUserName();
        platform.getDb().getUserIcon();

        // bindType stays 0 for any platform other than WeChat or QQ, which skips the presenter
        // call. The WeChat open id comes from the "openid" key and the QQ one from the user id.
        int bindType = 0;
        String openId = null;

        if (platform.getName().equals(Wechat.NAME)) {
            bindType = 1;
            openId = platform.getDb().get("openid");

        } else if (platform.getName().equals(QQ.NAME)) {
            bindType = 2;
            openId = platform.getDb().getUserId();

        }

        if (bindType > 0 && presenter != null) {
            ((BindPresenter) presenter).bindAccount(bindType, openId, nickName);
        }
    }

}
