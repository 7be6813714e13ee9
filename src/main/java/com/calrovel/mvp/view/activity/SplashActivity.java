/*
 * Splash screen that first asks for permissions and only after they are granted sets up storage
 * directories, analytics settings and the two tappable views. A VIEW intent with a data URI is
 * passed straight to MainActivity, carrying the decrypted part of the URI as an "action" extra.
 * Otherwise a Handler countdown opens MainActivity after about two seconds. Tapping the go button,
 * or tapping the background image when a stored action exists, sets jumped so the countdown does
 * not navigate a second time.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fei.arms.mvp.IPresenter;
import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.utils.ArmsUtils;
import com.calrovel.app.R;
import com.calrovel.config.StorageUtil;
import com.calrovel.dialog.CommonDialog;
import com.calrovel.mvp.contract.SplashContract;
import com.calrovel.mvp.presenter.SplashPresenter;
import com.calrovel.util.DesUtil;
import com.calrovel.util.PermissionHelper;
import com.calrovel.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends BaseActivity implements PermissionHelper.PermissionCallback, SplashContract.View {

    protected PermissionHelper permissionHelper;
    private ImageView loadingBg;
    private Button goButton;

    private Handler timerHandler;

    private String tag = "LoadingActivity";

    /**
     * Set once the user has navigated by tapping; the countdown checks it before opening the main
     * screen.
     */
    private boolean jumped = false;

    /**
     * Milliseconds left; each countdown tick subtracts 1000.
     */
    private double countdown = 2000;

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    public SplashPresenter newPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        permissionHelper = PermissionHelper.getInstance();
        // Request code 999 is used again by onShowRationale; the results come back through
        // onRequestPermissionsResult.
        permissionHelper.requestPermissions(this, 999, this);

    }

    private void initSplash() {
        loadingBg = (ImageView) findViewWithClick(R.id.iv_loading_bg, true);
        goButton = (Button) findViewWithClick(R.id.btn_go, true);

        StorageUtil.createDirs();
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(false);

        // A handled link has already started MainActivity and finished this screen, so the
        // countdown starts only when no link was handled.
        if (!handleViewIntent()) {
            startCountdown();
        }
    }

    private boolean handleViewIntent() {
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                try {
                    String str = uri.toString();

                    int p = str.indexOf("//");
                    str = str.substring(p + 2);

                    Log.i("uri", str);

                    Intent i = new Intent(this, MainActivity.class);

                    try {
                        // A failed decrypt is swallowed, so the link still opens MainActivity,
                        // just without an action.
                        String action = DesUtil.decrypt(str);

                        i.putExtra("action", action);
                    } catch (Exception e) {
                        // 无法解析时不带 action 打开主页
                    }

                    startActivity(i);
                    finish();

                    return true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_loading_bg:
                // The background tap navigates only when a non-empty "action" is saved in the
                // "splash" preferences; otherwise the tap does nothing and the countdown goes on.
                SharedPreferences preferences = getSharedPreferences("splash", MODE_PRIVATE);
                String action = preferences.getString("action", "");
                if (!StringUtils.isEmpty(action)) {
                    sendToNative(action);

                    // jumped stops a tick that arrives before this screen is destroyed from
                    // opening MainActivity as well.
                    jumped = true;
                    if (!isFinishing()) {
                        finish();
                    }
                }
                break;
            case R.id.btn_go:
                jumped = true;
                goToMain(false);
                break;
        }
    }

    private void startCountdown() {
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Trace from 2000: the first message arrives at once and leaves 1000, the next
                // comes a second later and leaves 0, and the third, one more second later, fails
                // the check and calls goToMain, so the main screen opens about two seconds after
                // the start.
                if (msg.what == 1 && countdown > 0) {
                    countdown = countdown - 1000;

                    Message m = timerHandler.obtainMessage(1);
                    timerHandler.sendMessageDelayed(m, 1000);
                } else if (!jumped) {
                    goToMain(true);
                }
            }
        };

        Message m = timerHandler.obtainMessage(1);
        timerHandler.sendMessage(m);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the user cannot leave while permissions or the
        // countdown are pending.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            //不响应返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // A countdown still pending would open the main screen from a closed splash.
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void goToMain(boolean transition) {
        startActivity(new Intent(this, MainActivity.class));
        // Only the countdown path passes true and fades between screens; the go button opens the
        // main screen with the default animation.
        if (transition == true) {
            overridePendingTransition(R.anim.in_alpha, R.anim.out_alpha);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the results to the helper with this activity as the callback.
        permissionHelper.onRequestPermissionsResult(this, permissions, grantResults, this);
    }

    @Override
    public void onAllGranted() {
        initSplash();
    }

    @Override
    public void showMessage(String message) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage(message);
        // On API 23 and above, confirm opens this app's details page in system settings when
        // Settings.System.canWrite is false, and otherwise shows a failure toast and exits the
        // app; below 23 it goes on with initSplash.
        dialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //安卓6.0及以上，无写设置权限时打开应用详情页
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.System.canWrite(SplashActivity.this)) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        showToast("权限获取失败！");
                        ArmsUtils.exitApp();
                    }

                } else {
                    initSplash();
                }
            }
        });
        dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the splash.
                SplashActivity.this.finish();
            }
        });
    }

    @Override
    public void onShowRationale() {
        // Asks again with the same request code 999.
        permissionHelper.requestPermissions(this, 999, this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }
}
