/*
 * EditText that keeps a clear icon in the right compound-drawable slot and empties the field when
 * that area is tapped. It listens to its own focus and text changes: losing focus hides the icon,
 * and gaining focus or any text change shows it exactly when the text is non-empty.
 */
package com.calrovel.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.calrovel.app.R;

/**
 * 带有删除功能的EditText
 */
public class ClearEditText extends MyEditText implements
        View.OnFocusChangeListener, TextWatcher {
    /**
     * 删除按钮的引用
     */
    private Drawable clearIcon;// 删除按钮的图片资源
    /**
     * onTextChanged also overrides TextView's own hook, which runs during the superclass
     * constructor before clearIcon is set; this flag stays false until initDefaults finishes, so
     * those early calls leave the icon alone.
     */
    private boolean iconEnabled;


    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();

    }

    private void initDefaults() {
        // A right drawable set in XML takes priority over the bundled icon. Bounds are set
        // explicitly because setCompoundDrawables draws with the drawable's own bounds.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null)
            clearIcon = getResources().getDrawable(
                    R.mipmap.ico_clear_content);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        iconEnabled = true;
    }


    // 处理删除事件

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.w("ddddd",event.getAction()+"___");
        if (getCompoundDrawables()[2] != null) {
            // 检测按下事件
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Hit zone is twice the icon width in from the right padding: width 600, padding
                // 20 and icon 40 give x between 500 and 600. It is only tested while the icon is
                // showing.
                boolean touchable = getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()*2 < event
                        .getX() && event.getX() < getWidth();
                if (touchable) {
                    // Consumed here, so this down event never reaches EditText's own touch
                    // handling.
                    this.setText("");
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }


    protected void setClearIconVisible(boolean visible) {
        Drawable x = visible ? clearIcon : null;
        // Left, top and bottom drawables are kept, and only the right one is swapped.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (iconEnabled)
            setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
