/*
 * Hosts a BridgeWebView page set up from intent extras: URL, title, whether the toolbar, progress
 * bar and back/close buttons show, an optional share id and an optional right-hand link. Before
 * loading, it appends userId and sessionId only for a logged-in user on an APP_DOMAIN page. The
 * chrome client feeds the page title into the toolbar and drives the progress bar. It bridges the
 * page's file chooser through startActivityForResult to a pending callback answered in
 * onActivityResult. Back walks the web history first. Any RESULT_OK coming back also triggers the
 * page's refreshHandler and passes RESULT_OK on to this activity's caller.
 */
package com.calrovel.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fei.arms.base.AppManager;
import com.fei.arms.utils.StatusBarUtils;
import com.fei.arms.mvp.IView;
import com.calrovel.api.AppApi;
import com.calrovel.app.R;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.model.bean.User;
import com.calrovel.util.FileUtils;
import com.calrovel.util.UserSession;
import com.calrovel.util.WebChromeHandler;
import com.calrovel.util.WebLoader;
import com.calrovel.web.FileDownloadListener;
import com.calrovel.web.JsBridgeWebViewClient;
import com.calrovel.web.jsbridge.BridgeWebView;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class WebActivity extends BaseActivity<com.fei.arms.mvp.BasePresenter> implements IView {

    private String url = "";
    private String title = "";
    private BridgeWebView webView;
    private LinearLayout mainLayout;
    Toolbar toolbar;
    private ProgressBar progressBar;
    private TextView rightTextView;
    private ImageView shareButton;
    /**
     * Ties the result in onActivityResult back to the chooser started in onShowFileChooser.
     */
    private final int fileChooserRequestCode = 1000;
    /**
     * Raw type because it receives a Uri[] on Lollipop and newer and a single Uri before that. Set
     * when a chooser opens and cleared after each answer.
     */
    private ValueCallback filePathCallback;
    private String shareId;
    /**
     * Read by the chrome client and onStart; it stays true when no extras arrive.
     */
    private boolean showTitle = true;
    private String rightUrl;
    private String rightText;

    /**
     * Built at construction and installed on the WebView in loadUrl.
     */
    WebChromeHandler chromeClient = new WebChromeHandler(this){
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's own title replaces the one passed in the extras.
            setTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar hides. When the toolbar is hidden (showTitle false), the bar is never
            // made visible.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (showTitle) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        }

        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // A chooser still pending is answered with null, so the earlier request ends as
            // cancelled before it is replaced.
            if (WebActivity.this.filePathCallback != null) {
                WebActivity.this.filePathCallback.onReceiveValue(null);
            }
            WebActivity.this.filePathCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "请选择文件"), fileChooserRequestCode);
            // Returning true tells the WebView this activity will answer the callback itself.
            return true;
        }

    };


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mainLayout = findViewById(R.id.layout_main);
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        ImageView backBtn = findViewWithClick(R.id.btn_back,true);
        ImageView closeBtn = findViewWithClick(R.id.btn_close,true);
        shareButton = findViewWithClick(R.id.btn_share,true);
        rightTextView = findViewWithClick(R.id.tv_right,true);
        ((TextView)findViewById(R.id.toolbar_title)).setSelected(true);

        // All setup sits in one try block. An exception skips the rest, but loadUrl still runs
        // with whatever url holds at that point, possibly "".
        Bundle bundle = getIntent().getExtras();
        try {
            if (bundle != null) {
                url = bundle.getString("url", "");
                rightUrl = bundle.getString("rightUrl",null);
                rightText = bundle.getString("rightText",null);
                shareId = bundle.getString("shareId", null);
                title = bundle.getString("title","");
                setTitle(title);

                // "showTitle" is compared as the string "0"; an absent key or any other value
                // shows the toolbar.
                if (bundle.containsKey("showTitle") && "0".equals(bundle.getString("showTitle"))) {
                    toolbar.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    showTitle = false;
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.VISIBLE);
                    showTitle = true;
                }
                // "close" is read as a boolean; without the key the buttons stay visible.
                if (bundle.containsKey("close") && !bundle.getBoolean("close")) {
                    backBtn.setVisibility(View.GONE);
                    closeBtn.setVisibility(View.GONE);
                } else {
                    backBtn.setVisibility(View.VISIBLE);
                    closeBtn.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(shareId)) {
                    shareButton.setVisibility(View.GONE);
                } else {
                    shareButton.setVisibility(View.VISIBLE);
                }
                // Visibility depends on rightUrl, not rightText, so the link can show with null
                // text.
                if (TextUtils.isEmpty(rightUrl)){
                    rightTextView.setVisibility(View.GONE);
                }else {
                    rightTextView.setText(rightText);
                    rightTextView.setVisibility(View.VISIBLE);
                }
                // Makes sure a query part exists. Example: ".../page" becomes ".../page?", while
                // ".../page?a=1" is left as is.
                if (!url.contains("?")) {
                    url += "?";
                }
                // Only the app's own pages get the session.
                if (UserSession.isLoggedIn() && url.startsWith(Api.APP_DOMAIN + "/")) {
                    User user = UserSession.getUser();
                    // Example: ".../page?" gets "userId=7&sessionId=..." with no '&', while
                    // ".../page?a=1" gets "&userId=7...". The trailing "/" in the domain check
                    // stops a longer host name that only begins with APP_DOMAIN from matching.
                    url += (url.endsWith("?") ? "" : "&") + "userId=" + user.getUserId() + "&sessionId=" + user.getSessionId();
                }
                // the session id is masked so it does not end up in the log
                Log.i("debugurl",url.replaceAll("sessionId=[^&]*", "sessionId=***"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also runs when the intent has no extras, with url still "".
        loadUrl();
    }

    @Override
    public void onClick(View view) {
        // The tv_right case opens a new WebActivity that gets only url and title, so its toolbar
        // and close buttons take the defaults.
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_share:
                AppApi.requestShare(this, "story", shareId);
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this,WebActivity.class);
                intent.putExtra("url",rightUrl);
                intent.putExtra("title",rightText);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history before leaving the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            closeActivity();
        }
    }

    private void closeActivity() {
        // If this is the only activity AppManager tracks, MainActivity starts first so closing
        // does not leave the app with no screen.
        if (AppManager.getInstance().getActivityList().size() == 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before it is destroyed.
        if (mainLayout != null) {
            mainLayout.removeView(webView);
        }
        if (webView != null) {
            webView.clearCache(false);
            webView.removeAllViews();
            webView.destroy();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // With the toolbar shown, the status bar is white in light mode; with it hidden, the bar
        // is transparent in dark mode over the page.
        if (showTitle) {
            StatusBarUtils.setColor(this, Color.WHITE, 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setTransparent(this, null);
            StatusBarUtils.setDarkMode(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadUrl() {
        try {
            // If WebLoader throws UnsupportedEncodingException, the activity finishes, but the
            // clients below are still installed.
            WebLoader.loadUrl(webView, url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            finish();
        }
        // The override only delegates; the JsBridge behaviour comes from JsBridgeWebViewClient.
        webView.setWebViewClient(new JsBridgeWebViewClient(this, webView) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });
        webView.setDownloadListener(new FileDownloadListener(this));
        webView.setWebChromeClient(chromeClient);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result, including one from the file chooser, refreshes the page through the
        // bridge and marks this activity's result OK.
        if (resultCode == RESULT_OK) {
            registerRefreshHandler();
            setResult(RESULT_OK);
        }
        // Every path below answers filePathCallback exactly once and clears it, so the next
        // chooser starts fresh.
        if (requestCode == fileChooserRequestCode) {
            if (filePathCallback == null)
                return;
            // A cancel, or a result with no data, is answered with null.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result == null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            // The content Uri is turned into a file path; an empty path is answered with null.
            String fileUrl = FileUtils.uriToPath(this, result);
            if (TextUtils.isEmpty(fileUrl)){
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            result = Uri.fromFile(new File(fileUrl));
            // Lollipop and newer expect a Uri array; older versions expect a single Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                filePathCallback.onReceiveValue(new Uri[]{result});
            } else {
                filePathCallback.onReceiveValue(result);
            }
            filePathCallback = null;
        }
    }


    private void registerRefreshHandler(){
        // Calls the page's "refreshHandler" with "1"; the reply is only logged.
        webView.callHandler("refreshHandler", "1", new com.calrovel.web.jsbridge.CallBackFunction() {
            @Override
            public void onCallBack(String s) {
                Log.w("refreshHandler",""+s);
            }
        });
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public void finishLoading() {
        // Hides the loading view through ActivityInjector.
        com.fei.arms.mvp.ActivityInjector.hideLoading(this);
    }

    @Override
    public com.fei.arms.mvp.IPresenter createPresenter() {
        return null;
    }

}
