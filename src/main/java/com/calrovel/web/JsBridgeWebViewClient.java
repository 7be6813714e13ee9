/*
 * Connects a BridgeWebView page to native code. The constructor registers three handlers that
 * forward page data to WebActionHandler. URL loads are intercepted so deep links and contact
 * schemes leave the WebView, and every finished page gets the bridge script again. The activity is
 * both the context for starting intents and, through its simple class name, the key for stored
 * params.
 */
package com.calrovel.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrovel.web.jsbridge.BridgeWebView;
import com.calrovel.webnative.WebActionHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web client of the bridge pages. Registers the native handlers the pages call:
 * "nativeHandler" and "loginHandler" hand action JSON to WebActionHandler.dispatch (the latter
 * opens screens with request code 1), "paramsHandler" stores post params for the activity's later
 * requests. Injects the bridge script when a page finishes, opens deep links natively and hands
 * tel:/mailto:/sms: links to the system.
 */
public class JsBridgeWebViewClient extends WebViewClient {

    private Activity activity;
    private BridgeWebView webView;

    public JsBridgeWebViewClient(Activity activity, BridgeWebView webView) {
        // The activity doubles as the target that actions are dispatched to.
        this(activity, activity, webView);
    }

    /**
     * @param target the activity or dialog actions are dispatched to
     */
    public JsBridgeWebViewClient(final Activity activity, final Object target, BridgeWebView webView) {
        this.activity = activity;
        this.webView = webView;
        webView.registerHandler("nativeHandler", new BridgeWebView.Handler() {
            @Override
            public void handle(String data) {
                WebActionHandler.dispatch(target, data, null);
            }
        });
        webView.registerHandler("loginHandler", new BridgeWebView.Handler() {
            @Override
            public void handle(String data) {
                WebActionHandler.dispatch(target, data, "loginHandler");
            }
        });
        webView.registerHandler("paramsHandler", new BridgeWebView.Handler() {
            @Override
            public void handle(String data) {
                try {
                    // Params are keyed by the simple class name, so two instances of the same
                    // activity class share one entry.
                    WebActionHandler.putParams(activity.getClass().getSimpleName(), new JSONObject(data));
                } catch (JSONException e) {
                    // Data that is not a JSON object is logged and dropped, and no params are
                    // stored for it.
                    Log.w("web", "paramsHandler: " + e.getMessage());
                }
            }
        });
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Deep links are checked first; when openSchemeUrl handles the URL, the WebView does not
        // load it.
        if (WebActionHandler.openSchemeUrl(activity, url)) {
            return true;
        }
        if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("sms:")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        // Returning false lets the WebView load every other URL itself.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Each new page starts without the bridge object, so the script is injected after every
        // load; a second injection into the same page returns at once.
        webView.injectBridge();
    }
}
