/*
 * Static mappings between MyTypeFace, platform typefaces and the integer codes 1 to 3 that
 * MyTextView reads from calTypeface.
 */
package com.calrovel.widget;

import android.graphics.Typeface;

public class TypeFaces {

    public static Typeface typefaceOf(MyTypeFace typeFace) {
        Typeface result = Typeface.DEFAULT;// 默认

        if (typeFace == null) {
            return result;
        }

        switch (typeFace) {
            case NORMAL:// 常规字体
                result = Typeface.DEFAULT;
                break;
            case MEDIUM:// 粗字体
                // MEDIUM uses the regular face here; MyTextView thickens it by stroking the glyphs
                // in onDraw.
                result = Typeface.DEFAULT;
                break;
            case BOLD:// 加粗字体
                result = Typeface.DEFAULT_BOLD;
                break;
        }

        return result;
    }

    public static MyTypeFace styleOf(int typefaceValue) {
        MyTypeFace typeface = MyTypeFace.NORMAL;

        // Any other code, including 0, falls back to NORMAL.
        switch (typefaceValue) {
            case 1:// 常规字体
                typeface = MyTypeFace.NORMAL;
                break;
            case 2:// 粗字体
                typeface = MyTypeFace.MEDIUM;
                break;
            case 3:// 加粗字体
                typeface = MyTypeFace.BOLD;
                break;
        }

        return typeface;
    }
}
