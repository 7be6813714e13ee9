/*
 * Turns on script and DOM storage for a WebView, then loads the URL after percent-encoding any
 * query value that holds a character outside printable ASCII.
 */
package com.calrovel.util;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sets up a WebView for the app's pages and loads a URL whose query values may hold raw text.
 */
public class WebLoader {

    public static void loadUrl(WebView webView, String url) throws UnsupportedEncodingException {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(encodeQuery(url));
    }

    /**
     * URL-encodes the query values that hold spaces or non-ASCII text (e.g. Chinese form input);
     * values already encoded are left alone.
     */
    private static String encodeQuery(String url) throws UnsupportedEncodingException {
        int start = url.indexOf('?');
        if (start < 0) {
            return url;
        }
        // Only the part between '?' and the first '#' after it is rewritten; the fragment is
        // appended unchanged at the end.
        int end = url.indexOf('#', start);
        if (end < 0) {
            end = url.length();
        }
        StringBuilder sb = new StringBuilder(url.substring(0, start + 1));
        // The limit of -1 keeps empty pairs, so "a=1&&b=2" keeps its double ampersand.
        String[] pairs = url.substring(start + 1, end).split("&", -1);
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            String value = eq < 0 ? "" : pairs[i].substring(eq + 1);
            // A value made only of characters 0x21 to 0x7E is kept as is, which leaves existing
            // %XX escapes alone. Any other value is encoded whole; for example, "a b" becomes
            // "a+b".
            if (!value.matches("[\\x21-\\x7e]*")) {
                value = URLEncoder.encode(value, "UTF-8");
            }
            // Pairs without '=' are copied unchanged, and keys are never encoded.
            sb.append(i > 0 ? "&" : "").append(eq < 0 ? pairs[i] : pairs[i].substring(0, eq + 1) + value);
        }
        return sb.append(url.substring(end)).toString();
    }
}
