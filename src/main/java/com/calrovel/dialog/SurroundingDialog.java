/*
 * Shows the string passed to the constructor in the message view of a bottom sheet, with a close
 * button that only dismisses.
 */
package com.calrovel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrovel.app.R;

/**
 * The full "surroundings" text of a house or room.
 */
public class SurroundingDialog extends BaseBottomDialog {

    private String surrounding;

    public SurroundingDialog(Context context, String surrounding) {
        super(context);
        // Read once in initViews; a null value leaves the message view empty.
        this.surrounding = surrounding;
    }

    @Override
    public int getStyle() {
        return styleBottom;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.dialog_surrounding;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(surrounding);
        findViewById(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
