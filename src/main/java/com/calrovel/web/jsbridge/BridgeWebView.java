/*
 * Connects page script and native code through one JavascriptInterface named AndroidBridge. A page
 * call arrives on a background thread and is posted to the view's thread before its handler is
 * looked up in the handlers map. Native calls into the page go through evaluateJavascript, and
 * their answers come back through respond, matched by id in the callbacks map. Both maps are read
 * only inside these posted runnables.
 */
package com.calrovel.web.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a JS bridge. Pages see window.WebViewJavascriptBridge (injected by
 * JsBridgeWebViewClient when a page finishes): callHandler(name, data) runs a native handler
 * registered here; registerHandler(name, fn) lets native code call the page through callHandler(..).
 */
public class BridgeWebView extends WebView {

    /** A native handler called from the page with its data. */
    public interface Handler {
        void handle(String data);
    }

    /**
     * Non-string data is JSON-stringified, and null or undefined is sent as an empty string, so
     * native handlers always get a string. When the script finishes it fires a
     * WebViewJavascriptBridgeReady event that page code can wait for.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var hs={};window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data){"
            + "AndroidBridge.call(name,data==null?'':(typeof data=='string'?data:JSON.stringify(data)),'');},"
            + "registerHandler:function(name,fn){hs[name]=fn;},"
            + "_fromNative:function(name,data,id){var h=hs[name];if(h)h(data,function(r){"
            + "AndroidBridge.respond(id,r==null?'':(typeof r=='string'?r:JSON.stringify(r)));});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    /**
     * Counter for callback ids, which come out as n1, n2 and so on.
     */
    private int nextId;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), "AndroidBridge");
    }

    public void registerHandler(String name, Handler handler) {
        // Registering a second handler under the same name replaces the first.
        handlers.put(name, handler);
    }

    /** Calls the page's handler handlerName with data; its answer goes to callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        String id = "";
        if (callback != null) {
            // The rising counter keeps ids unique within this view. With no callback the id stays
            // empty and nothing is stored, so any answer to that call is dropped.
            id = "n" + (++nextId);
            callbacks.put(id, callback);
        }
        // JSONObject.quote turns each value into a quoted, escaped literal, so quotes and newlines
        // in data stay inside the string.
        evaluateJavascript("WebViewJavascriptBridge._fromNative(" + JSONObject.quote(handlerName) + ","
                + JSONObject.quote(data == null ? "" : data) + "," + JSONObject.quote(id) + ")", null);
    }

    /** Defines window.WebViewJavascriptBridge in the current page. */
    public void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    private class JsInterface {
        /** callbackId: the native handlers answer nothing, so pages pass "". */
        @JavascriptInterface
        public void call(final String name, final String data, String callbackId) {
            // Methods marked @JavascriptInterface run off the main thread, so the handler is
            // posted onto the view's thread.
            post(new Runnable() {
                @Override
                public void run() {
                    Handler handler = handlers.get(name);
                    // Calls to names with no registered handler are ignored without error.
                    if (handler != null) {
                        handler.handle(data);
                    }
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Removing the entry makes each callback fire at most once; an unknown or
                    // repeated id does nothing.
                    CallBackFunction callback = callbacks.remove(callbackId);
                    if (callback != null) {
                        callback.onCallBack(data);
                    }
                }
            });
        }
    }
}
