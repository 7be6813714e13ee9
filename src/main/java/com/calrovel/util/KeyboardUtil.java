/*
 * Opens the soft keyboard for an EditText by posting a task to the view's queue 150 ms later. The
 * task rechecks that the activity exists and is not finishing, makes the field focusable, requests
 * focus and then calls showSoftInput.
 */
package com.calrovel.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    public static void showKeyboard(final Activity activity, final EditText editText)
    {
        editText.postDelayed(new Runnable()
        {
            @Override public void run()
            {
                if (activity != null && !activity.isFinishing())
                {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();

                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, 0);
                }
            }
        }, 150);

    }
}
