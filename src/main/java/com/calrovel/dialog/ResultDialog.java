/*
 * Reuses CommonDialog unchanged, except that the cancel button is hidden right after the parent
 * has built and shown the dialog.
 */
package com.calrovel.dialog;

import android.content.Context;
import android.view.View;

/**
 * A notice with a single confirm button; shows itself when built.
 */
public class ResultDialog extends CommonDialog {

    public ResultDialog(Context context) {
        super(context);
        getCancelView().setVisibility(View.GONE);
    }
}
