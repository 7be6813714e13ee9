/*
 * Builds its views and shows itself in the constructor, so callers set texts and listeners through
 * the getters after construction. create() runs before the constructor returns, and subclasses
 * rely on this when they touch the views right after super.
 */
package com.calrovel.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrovel.app.R;

/**
 * A centred message with a cancel and a confirm button. It shows itself when built; both buttons
 * dismiss it until the caller sets its own listeners. The title stays hidden unless asked for.
 */
public class CommonDialog extends BaseBottomDialog {

    private TextView titleView;
    private TextView messageView;
    private TextView confirmView;
    private TextView cancelView;

    public CommonDialog(Context context) {
        super(context);
        create();
        // A context that is not an Activity always gets the dialog shown. A finishing Activity
        // gets a built but hidden dialog, so the getters still work.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            show();
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.dialog_common;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_message);
        confirmView = findViewById(R.id.tv_dialog_confirm);
        cancelView = findViewById(R.id.tv_dialog_cancel);
        // One shared listener for both buttons. Setting a new listener on the confirm view through
        // getConfirmView replaces this default dismiss, so a custom listener must close the dialog
        // itself.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        confirmView.setOnClickListener(dismiss);
        cancelView.setOnClickListener(dismiss);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /**
     * Side effect: calling this getter makes the title visible, even when the caller only reads
     * it.
     */
    public TextView getTitleView() {
        titleView.setVisibility(View.VISIBLE);
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    public TextView getCancelView() {
        return cancelView;
    }
}
