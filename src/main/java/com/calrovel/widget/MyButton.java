/*
 * AppCompatButton that applies a MyTypeFace style through TypeFaces, drops the default minimum
 * size and the elevation animator, and draws a MEDIUM style by stroking the glyphs.
 */
package com.calrovel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.calrovel.app.R;

public class MyButton extends AppCompatButton {

    MyTypeFace fontStyle;

    public MyButton(Context context) {
        super(context);
        setTypeface(MyTypeFace.NORMAL);
        initDefaults();
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(MyTypeFace.NORMAL);
        initDefaults();
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MyButton);
        // 0 means unset. Then a null or normal typeface gives style 1 and bold gives 3, while
        // other styles such as italic return early with fontStyle left null.
        int style = a.getInt(R.styleable.MyButton_calTypeface, 0);
        a.recycle();
        if (style == 0) {
            Typeface typeface = this.getTypeface();
            if (typeface == null || typeface.getStyle() == Typeface.NORMAL) {
                style = 1;
            } else if (typeface.getStyle() == Typeface.BOLD) {
                style = 3;
            } else {
                return;
            }
        }
        this.fontStyle = TypeFaces.styleOf(style);
        setTypeface(fontStyle);
    }


    public void setTypeface(MyTypeFace fontStyle) {
        Typeface typeface = TypeFaces.typefaceOf(fontStyle);
        this.fontStyle = fontStyle;
        setTypeface(typeface);
    }


    private void initDefaults() {

        // Both the TextView minimums and the View minimums are zeroed so the button can wrap
        // tightly around its content.
        setMinWidth(0);
        setMinHeight(0);
        setMinimumWidth(0);
        setMinimumHeight(0);
        // Removing the state list animator drops the pressed elevation animation on API 22 and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            setStateListAnimator(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // MEDIUM is simulated with a 0.8px fill-and-stroke paint. Every other style resets to
        // FILL, because the TextPaint is reused across draws and would otherwise keep the stroke.
        if (fontStyle == MyTypeFace.MEDIUM) {
            TextPaint paint = getPaint();
            paint.setStrokeWidth(0.8f);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            getPaint().setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
