/*
 * A bottom-styled BaseBottomDialog whose three buttons all go to one click handler. The listener
 * given to the constructor receives the chosen source as an int.
 */
package com.calrovel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calrovel.app.R;

/**
 * Bottom sheet offering a photo from the camera (type 0) or the gallery (type 1).
 */
public class AvatarPickDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Called without a null check, so it must be non-null whenever camera or gallery can be
     * tapped.
     */
    private OnAvatarPickListener listener;

    public AvatarPickDialog(Context context, OnAvatarPickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getStyle() {
        return styleBottom;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.dialog_avatar_pick;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.tv_dialog_camera).setOnClickListener(this);
        findViewById(R.id.tv_dialog_gallery).setOnClickListener(this);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses first for every button. Cancel therefore only closes the sheet, and the
        // listener is never called for it.
        dismiss();
        if (v.getId() == R.id.tv_dialog_camera) {
            listener.onAvatarPicked(0);
        } else if (v.getId() == R.id.tv_dialog_gallery) {
            listener.onAvatarPicked(1);
        }
    }

    public interface OnAvatarPickListener {
        /**
         * Receives 0 for the camera and 1 for the gallery.
         */
        void onAvatarPicked(int type);
    }
}
