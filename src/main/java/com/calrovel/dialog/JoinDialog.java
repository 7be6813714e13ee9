/*
 * Builds the form in initViews and fills the phone field from UserSession when user info exists.
 * On confirm both fields are trimmed and checked. An empty field gives a toast and keeps the
 * dialog open; only a complete form reaches the listener and closes the dialog.
 */
package com.calrovel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.User;
import com.calrovel.ui.ToastUtil;
import com.calrovel.util.UserSession;

/**
 * Sign-up form for an activity: name and phone (prefilled with the user's mobile).
 */
public class JoinDialog extends BaseBottomDialog {

    private OnConfirmListener listener;

    public JoinDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.dialog_join;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        final EditText nameText = findViewById(R.id.et_dialog_name);
        final EditText phoneText = findViewById(R.id.et_dialog_phone);
        User user = UserSession.getUser();
        // With no user or no user info the phone field starts empty, and a null mobile sets empty
        // text.
        if (user != null && user.getUserInfo() != null) {
            phoneText.setText(user.getUserInfo().getMobile());
        }
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a name of only spaces counts as empty: "  " becomes "" and
                // triggers the name toast.
                String name = nameText.getText().toString().trim();
                String phone = phoneText.getText().toString().trim();
                // The name is checked before the phone, so when both are empty only the name
                // message appears.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("请输入姓名");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号");
                } else {
                    // Without a listener a valid form still closes the dialog, but the entry goes
                    // nowhere.
                    if (listener != null) {
                        listener.onConfirm(name, phone);
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Read at click time, so it can be set before or after the dialog is shown.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(String name, String phone);
    }
}
