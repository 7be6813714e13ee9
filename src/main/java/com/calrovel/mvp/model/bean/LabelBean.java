/*
 * Mutable tag with text, a text colour and a background colour; bgColor can be set but has no
 * getter.
 */
package com.calrovel.mvp.model.bean;

public class LabelBean {
    private String font; //文字
    /**
     * "#RRGGBB" text for Color.parseColor.
     */
    private String fontColor;
    /**
     * Color.parseColor throws IllegalArgumentException on malformed colour text, so check the
     * colour values before parsing them.
     */
    private String bgColor;

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
