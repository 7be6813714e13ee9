/*
 * A TextView that picks one of three font styles, either from the calTypeface attribute or, when
 * that is absent, from the typeface it inherited, and applies it through TypeFaces. The chosen
 * style is kept in typeFace so that onDraw can fake the medium weight by stroking the glyph
 * outlines.
 */
package com.calrovel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.calrovel.app.R;

/**
 * 有固定字体的TextView
 */

public class MyTextView extends AppCompatTextView {

    MyTypeFace typeFace;


    /**
     * Reads no attributes, so typeFace stays null and onDraw draws with a plain fill.
     */
    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 得到一个属性数组
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
        // 获取配置的属性值，其中0是typeface属性的取值数组下标
        int typefaceValue = arr.getInt(R.styleable.MyTextView_calTypeface, 0);
        arr.recycle();
        // A value of 0 means the attribute was not set. An inherited normal style maps to code 1
        // and bold to code 3. For example, a bold inherited face gives 3, then BOLD, then
        // Typeface.DEFAULT_BOLD. Any other style returns early, which leaves typeFace null and the
        // hint color unchanged.
        if (typefaceValue == 0) {
            // 没有自定义属性（放在arr中的属性）时，获取自带属性的值
            Typeface face = getTypeface();
            if (face == null) {// 系统没有匹配的字体
                typefaceValue = 1;
            } else {
                switch (face.getStyle()) {
                    case Typeface.NORMAL:// 正常
                        typefaceValue = 1;
                        break;
                    case Typeface.BOLD:// 粗体
                        typefaceValue = 3;
                        break;
                    default:// 其他样式时保持原样，不再设置
                        return;
                }
            }
        }
        typeFace = TypeFaces.styleOf(typefaceValue);
        setHintTextColor(getResources().getColor(R.color.color_hint));
        setTypeface(typeFace);
    }

    public MyTextView(Context context) {
        super(context);
        setTypeface(MyTypeFace.NORMAL);
    }

    public void setTypeface(MyTypeFace typeFace) {
        Typeface face = TypeFaces.typefaceOf(typeFace);
        this.typeFace = typeFace;
        this.setTypeface(face);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The Paint is reused between draws, so the style is reset to FILL for the other faces;
        // without that reset the stroke from a medium draw would stay on.
        if (typeFace == MyTypeFace.MEDIUM) { // 设置加粗字体
            getPaint().setStrokeWidth(0.8f);
            getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            getPaint().setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }

}
