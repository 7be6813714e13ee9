/*
 * Shows short toasts through one shared Toast that is built on first use from the application
 * context. Later calls only replace its text and show it again.
 */
package com.calrovel.ui;

import android.widget.Toast;

import com.fei.arms.base.AppManager;

public class ToastUtil {

    private static Toast toast;

    public static void showToast(int res) {
        if (toast == null) {
            toast = Toast.makeText(AppManager.getInstance().getApplication(), res, Toast.LENGTH_SHORT);
        } else {
            toast.setText(res);
        }
        toast.show();
    }

    public static void showToast(String str) {
        // A null or empty string is ignored, so no toast is created or shown for it.
        if (str != null && str.length() > 0) {
            if (toast == null) {
                toast = Toast.makeText(AppManager.getInstance().getApplication(), str, Toast.LENGTH_SHORT);
            } else {
                toast.setText(str);
            }
            if (str != null && !str.equals("")) {
                toast.show();
            }
        }
    }

}
