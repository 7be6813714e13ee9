/*
 * Makes a WebView visible once loading reaches 100 percent and answers JavaScript alert, confirm,
 * prompt and before-unload requests with one native dialog titled with the page URL. Each handler
 * returns true so the WebView waits for the dialog, whose OK confirms the JS result and whose
 * Cancel or cancel-dismissal cancels it.
 */
package com.calrovel.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calrovel.app.R;

public class WebChromeHandler extends WebChromeClient {
    private Context context;

    public WebChromeHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Lower progress values never hide the view; its visibility before loading finishes is
        // left to whoever shows it.
        if (newProgress == 100) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        showJsDialog(message, url, result, context);
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        showJsDialog(message, url, result, context);
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        showJsDialog(message, url, result, context);
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // A prompt gets the same two-button dialog with no input field, so the user cannot type a
        // reply.
        showJsDialog(message, url, result, context);
        return true;
    }

    private void showJsDialog(final String message, String url, final JsResult result,
            final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(url);
        builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.cancel();
            }
        });
        // Dismissing the dialog by cancelling, such as with back, also cancels, so every way out
        // of the dialog answers the JsResult.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });
        builder.create().show();
    }
}
