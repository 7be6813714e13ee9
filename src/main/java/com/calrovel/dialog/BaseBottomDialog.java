/*
 * Base dialog that subclasses fill in through getLayoutId and initViews, using the MyDialog theme.
 * onCreate sets the layout first, then places the window by getStyle, then calls initViews, so the
 * views exist when initViews looks them up. getStyle defers to DialogHelper.defaultStyle and can
 * be overridden per dialog.
 */
package com.calrovel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.calrovel.app.R;

/**
 * 底部显示 dialog
 * style 可以根据需要修改
 */
public abstract class BaseBottomDialog extends Dialog implements DialogView
{

    /**
     * These constants are final with constant values, which lets applyPosition use them as case
     * labels.
     */
    public final int                  styleCenter = 0;
    public final int                  styleBottom = 1;

    protected Context                 context;  //传入的上下文



    public BaseBottomDialog(@NonNull Context context)
    {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId(savedInstanceState));

        applyPosition(getStyle());

        initViews(savedInstanceState);
    }

    private void applyPosition(int style) {
        Window window = this.getWindow();
        //设置dialog的位置和动画
        switch (style) {
            case styleCenter: {
                break;
            }
            // Bottom style stretches the window to full width with height fitted to content,
            // anchors it to the bottom and applies popwindow_bottom_anim. Center style and any
            // other value leave the theme's window settings unchanged.
            case styleBottom: {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.popwindow_bottom_anim);
                break;
            }
        }
    }

    public int getStyle() {
        return DialogHelper.defaultStyle(this);
    }

}
