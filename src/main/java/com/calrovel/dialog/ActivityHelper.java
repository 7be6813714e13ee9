/*
 * Implements TokenHelper's show/hide pair with one Dialog, built the first time it is needed and
 * then reused. Repeated showLoading calls never stack dialogs, and hideLoading does nothing when
 * no dialog is visible.
 */
package com.calrovel.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import com.fei.arms.http.token.TokenHelper;

/**
 * The loading dialog shown while a request runs: a spinner on a transparent, non-cancelable dialog.
 */
public class ActivityHelper implements TokenHelper {

    private Context context;
    private Dialog dialog;

    public ActivityHelper(Context context) {
        this.context = context;
    }

    @Override
    public void showLoading() {
        // Showing a dialog over a finishing Activity can fail with a window token error, so the
        // call returns without building anything.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Built only once per helper, so the same non-cancelable spinner is shown again on later
        // calls.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Keeps a second showLoading from re-showing a dialog that is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
