/*
 * Turns a download request from a WebView into an ACTION_VIEW intent for its URL, so another app
 * deals with the file.
 */
package com.calrovel.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands files a page links to over to the system (browser / download manager).
 */
public class FileDownloadListener implements DownloadListener {

    private Context context;

    public FileDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an activity start the intent; without the flag, such
        // a context throws instead.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
