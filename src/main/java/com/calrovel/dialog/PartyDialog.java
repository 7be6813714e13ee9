/*
 * Loads the URL into a BridgeWebView through WebLoader when the views are built, then installs a
 * JsBridgeWebViewClient bound to the host Activity, this dialog and the WebView. The WebView is
 * destroyed when the dialog stops.
 */
package com.calrovel.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.calrovel.app.R;
import com.calrovel.util.WebLoader;
import com.calrovel.web.JsBridgeWebViewClient;
import com.calrovel.web.jsbridge.BridgeWebView;

import java.io.UnsupportedEncodingException;

/**
 * A web page in a centred dialog. The page's bridge actions are dispatched with this dialog as
 * target, so an action with returnHTML "0" closes it.
 */
public class PartyDialog extends BaseBottomDialog {

    private String partyUrl;
    private BridgeWebView webView;

    /**
     * Takes an Activity rather than a Context, which the cast in initViews relies on.
     */
    public PartyDialog(Activity activity, String partyUrl) {
        super(activity);
        this.partyUrl = partyUrl;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.dialog_party;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        webView = findViewById(R.id.web_dialog_party);
        try {
            WebLoader.loadUrl(webView, partyUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Passing this dialog to the client is what lets a bridge action close it.
        webView.setWebViewClient(new JsBridgeWebViewClient((Activity) context, this, webView));
        findViewById(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dialog.onStop runs on dismissal, so the WebView's resources are released as soon as the
        // dialog closes.
        webView.destroy();
    }
}
