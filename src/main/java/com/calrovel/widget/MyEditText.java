/*
 * AppCompatEditText with the same typeface handling as MyButton: the XML calTypeface attribute
 * picks a MyTypeFace style, 0 derives it from the current typeface, and MEDIUM is drawn with a
 * thin stroke.
 */
package com.calrovel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.calrovel.app.R;

public class MyEditText extends AppCompatEditText {

    MyTypeFace fontStyle;

    public MyEditText(Context context) {
        super(context);
        setTypeface(MyTypeFace.NORMAL);
    }


    /**
     * Applies neither a typeface nor a hint color; ClearEditText's constructors all route here, so
     * they keep the platform typeface.
     */
    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MyEditText);
        int style = a.getInt(R.styleable.MyEditText_calTypeface, 0);
        a.recycle();
        // An italic or other non-normal, non-bold typeface returns early, so neither fontStyle nor
        // the hint color gets set.
        if (style == 0) {
            Typeface typeface = this.getTypeface();
            if (typeface == null || typeface.getStyle() == Typeface.NORMAL) {
                style = 1;
            } else if (typeface.getStyle() == Typeface.BOLD) {
                style = 3;
            }else
                return;
        }
        this.fontStyle = TypeFaces.styleOf(style);
        setTypeface(fontStyle);
        setHintTextColor(getResources().getColor(R.color.color_hint));
    }

    public void setTypeface(MyTypeFace fontStyle) {
        Typeface typeface = TypeFaces.typefaceOf(fontStyle);
        this.fontStyle = fontStyle;
        setTypeface(typeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Same drawing rule as MyButton; the FILL reset undoes a stroke left on the shared paint.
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
