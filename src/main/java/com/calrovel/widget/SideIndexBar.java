/*
 * A vertical index bar that draws a string of letters spaced evenly down its padded height and
 * turns touches into letter picks. onSizeChanged stores the usable height and width that both
 * onDraw and dispatchTouchEvent rely on. selectedIndex is shared between them: the touch code sets
 * it and drawing colors that letter. When a touch moves onto a new letter, the bar calls the
 * listener, shows that letter in a popup centered in the window and switches to the pressed
 * background. Lifting or cancelling clears the selection, hides the popup and restores the
 * original background.
 */
package com.calrovel.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fei.arms.utils.ArmsUtils;
import com.calrovel.app.R;

/**
 * 说明：右侧快速滑动条
 */
public class SideIndexBar extends FrameLayout{

    /**
     * 正常的文本颜色默认值
     */
    int normalColor = 0xFF9B9B9B;

    /**
     * 选择时的文本颜色默认值
     */
    int selectedColor = 0xFF9B9B9B;

    /**
     * 字母的大小默认值，单位像素
     */
    float textSize = 30;

    /**
     * 当前选择字母的索引
     */
    private int selectedIndex = -1;

    /**
     * 是否设置文本为粗体
     */
    boolean boldText;

    /**
     * 是否设置文本居中
     */
    boolean centerText;

    /**
     * 绘制后的总高度
     */
    private int usableHeight;

    /**
     * The full view width, set in onSizeChanged. It is only read when centerText is true.
     */
    private int viewWidth;

    /**
     * 默认字母
     */
    private String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    /**
     * 绘制字母的画笔
     */
    private Paint letterPaint;

    private OnLetterChangedListener letterChangedListener;

    /**
     * 提示文本
     */
    private TextView dialogTextView;

    /**
     * 弹出框
     */
    private PopupWindow popupWindow;

    /**
     * 弹出框显示文字view
     */
    private TextView popupTextView;

    /**
     * 激活的背景
     */
    Drawable highlightBackground;

    /**
     * 不激活时的背景色
     */
    Drawable defaultBackground;

    public SideIndexBar(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * 设置外部属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (context != null && attrs != null) {
            // 得到一个属性数组
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SideIndexBar, 0, 0);
            // 字体大小
            textSize = arr.getDimension(R.styleable.SideIndexBar_indexBarFontSize, textSize);
            // 正常文本默认颜色
            normalColor = arr.getColor(R.styleable.SideIndexBar_indexBarColor, normalColor);
            // 选中文本默认颜色
            selectedColor = arr.getColor(R.styleable.SideIndexBar_indexBarSelectedColor, selectedColor);
            // 高亮时的背景
            highlightBackground = arr.getDrawable(R.styleable.SideIndexBar_indexBarPressedBackground);
            // 是否加粗
            boldText = arr.getBoolean(R.styleable.SideIndexBar_indexBarBold, boldText);
            // 文字是否居中
            centerText = arr.getBoolean(R.styleable.SideIndexBar_indexBarCenter, centerText);
            // Every attribute must be read before recycle. highlightBackground stays null when
            // indexBarPressedBackground is absent, so touching the bar then clears its background.
            arr.recycle();
        }
        // textSize is in pixels and also serves as the width of the letter column when centerText
        // is false.
        letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        letterPaint.setTypeface(boldText ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        letterPaint.setTextSize(textSize);
        letterPaint.setAntiAlias(true);
        // Being clickable makes the bar consume the down event, so it keeps receiving move and up
        // events.
        this.setClickable(true);
        // A FrameLayout skips onDraw unless told otherwise; the letters are drawn there.
        this.setWillNotDraw(false);
        // Captures the background that the superclass constructor applied from XML, so that a
        // release can restore it.
        defaultBackground = this.getBackground();
        initPopup(context);
    }

    /**
     * 设置字符，字符间空格进行等分，所以字符串不能过长
     */
    public void setLetters(String letters) {
        // Each character gets an equal share of usableHeight. An empty string draws nothing, and
        // every touch then leaves no selection.
        this.letters = letters;
        invalidate();
    }

    /**
     * 设置用来显示的TextView
     */
    public void setTextDialog(TextView textView) {
        this.dialogTextView = textView;
    }

    /**
     * 尺寸变化时回调，可以获取View绘制总高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 绘制后的总高度
        this.usableHeight = h - getPaddingTop() - getPaddingBottom();
        this.viewWidth = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets a slot usableHeight / length tall, with its baseline at the slot's
        // bottom. With usableHeight 540 and the default 27 characters the slot is 20 px, so 'A'
        // sits at paddingTop + 20 and '#' at paddingTop + 540. When not centered, x centers the
        // glyph inside a textSize-wide box after the left padding.
        int length = letters.length();
        for (int i = 0; i < length; i++) {
            String letter = letters.substring(i, i + 1);
            float width = letterPaint.measureText(letter);
            letterPaint.setColor(i == selectedIndex ? selectedColor : normalColor);
            canvas.drawText(letter,
                    // 文字是否居中显示
                    centerText ? (viewWidth - width) / 2 : getPaddingLeft() + (textSize - width) / 2,
                    getPaddingTop() + (float) usableHeight / letters.length() * (i + 1),
                    letterPaint);
        }
        super.onDraw(canvas);
    }

    /**
     *  事件重定向
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 按下时的Y坐标
        float y = event.getY();
        // 上次选中的索引，如果本次和上次的不一样，就绘制
        int lastIndex = selectedIndex;
        // 如果选中索引超出有效范围，则置为-1
        if (y < getPaddingTop() || y >= (getPaddingTop() + usableHeight) || letters.length() == 0) {
            selectedIndex = -1;
        } else {
            // Maps the touch to a slot. With usableHeight 540, 27 letters and y 105 below the top
            // padding, 105 / 540 * 27 = 5.25, which truncates to 5, 'F'. The exclusive upper bound
            // keeps the index below length. Before layout, usableHeight is 0 and the range check
            // sends every y to -1.
            selectedIndex = (int)((y - getPaddingTop()) / usableHeight * letters.length());
        }
        // 滑动结束时的操作
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Because the selection is cleared after the index was computed, a release never fires
            // the listener below, even when the finger ends on a new letter.
            selectedIndex = -1;
            if (popupWindow != null) {
                dismissPopup();
            }
            this.setBackground(defaultBackground);
        }
        // 滑动时
        if (lastIndex != selectedIndex && selectedIndex != -1) {
            // 选中变化监听器回调
            if (letterChangedListener != null) {
                // This runs only when the touch enters a different valid letter, so repeated move
                // events inside one slot do not call it again.
                letterChangedListener.onLetterChanged(letters.substring(selectedIndex, selectedIndex + 1), selectedIndex);
            }
            // 是否绘制弹出文字容器
            if (popupWindow != null) {
                showPopupLetter(letters.substring(selectedIndex, selectedIndex + 1));
            }
            this.setBackground(highlightBackground);
        }
        // Redraws on every event so that the selected color follows the finger.
        this.invalidate();
        return super.dispatchTouchEvent(event);
    }

    /**
     * 设置文字索引监听器
     */
    public void setOnLetterChangedListener(SideIndexBar.OnLetterChangedListener letterChangedListener) {
        this.letterChangedListener = letterChangedListener;
    }

    /**
     * 字母变化监听器
     */
    public interface OnLetterChangedListener {
        /**
         * letter is the single character at position in the current letter string.
         */
        public void onLetterChanged(String letter, int position);
    }

    /**
     * 初始化显示在屏幕中间的弹出框
     */
    private void initPopup(Context context) {
        // Builds a 70 dp square with a translucent dark background and white 30 dp text, wrapped
        // in a FrameLayout so that the WRAP_CONTENT popup takes that size.
        if (popupWindow == null) {
            FrameLayout contentView = new FrameLayout(context);
            this.popupTextView = new MyTextView(context);
            this.popupTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            this.popupTextView.setBackgroundColor(Color.parseColor("#A0000000"));
            this.popupTextView.setTextColor(Color.parseColor("#FFFFFF"));
            this.popupTextView.setWidth(ArmsUtils.dpToPx(context,70));
            this.popupTextView.setHeight(ArmsUtils.dpToPx(context,70));
            this.popupTextView.setGravity(Gravity.CENTER);
            contentView.addView(this.popupTextView);
            this.popupWindow = new PopupWindow(contentView);
            this.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 显示弹出字母
     */
    private void showPopupLetter(String letter) {
        this.popupTextView.setText(letter);
        // The parent only supplies the window to attach to, and it must be a View for the cast.
        // Gravity.CENTER with zero offsets centers the popup in that window.
        this.popupWindow.showAtLocation((View)this.getParent(), Gravity.CENTER, 0, 0);
    }

    /**
     * 取消显示弹出字母
     */
    private void dismissPopup() {
        this.popupWindow.dismiss();
    }

}
