/*
 * Flow layout that renders LabelBean items as small tag views, each an anonymous MyTextView that
 * draws a rounded rectangle with its own Paint, filled or outlined, behind its text. setLabels
 * posts the build 10 ms later and replaces all children. Text size, color and typeface set through
 * the setters are read when the posted build runs, so they must be set before then.
 */
package com.calrovel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrovel.mvp.model.bean.LabelBean;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import java.util.List;

public class LabelViews extends FlowLayout {
    /**
     * Applied in dp units; a filled build without a typeface overwrites it with 14, and that value
     * stays for later builds.
     */
    private int textSize = 10;
    private int horizontalPadding;
    private int verticalPadding;
    private int cornerRadius;
    private int strokeWidth;
    /**
     * -1 means no override, so passing opaque white, which is also -1, to setColor behaves as if
     * no color were set.
     */
    private int textColor = -1;
    private int itemSpacing;
    private int defaultTextColor = 0xff999999;

    private Typeface typeface;

    /**
     * Kept so that an empty list can cancel a build that has not run yet.
     */
    private Runnable pendingLabels;

    private Context context;

    public LabelViews(final Context context) {
        super(context);
        this.context = context;
        initDimensions();

    }
    public LabelViews(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDimensions();

    }
    private void initDimensions() {
        cornerRadius =
                UIUtil.dip2px(context, 2);
        strokeWidth = UIUtil.dip2px(context, 0.5);
        horizontalPadding =
                UIUtil.dip2px(context, 8);
        itemSpacing = UIUtil.dip2px(context, 4);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setColor(int color) {
        this.textColor = color;
    }

    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
    }


    /**
     * @param list       字符串列表
     * @param fill       是否填充背景
     */
    public void setLabels(final List<LabelBean> list, final boolean fill, boolean isSelected) {
        this.selected = isSelected;
        if (fill) {
            verticalPadding =
                    UIUtil.dip2px(context, 4);
        } else {
            verticalPadding =
                    UIUtil.dip2px(context, 4);
        }
        // A null or empty list clears the labels, and drops any still to be built.
        if (list == null || list.size() == 0) {
            removeCallbacks(pendingLabels);
            removeAllViews();
            return;
        }
        // The build runs on the UI thread about 10 ms later, so children appear after this
        // returns. A non-empty call does not cancel an earlier pending build: both run in order,
        // each removes all views first, and the last one's labels remain.
        postDelayed(pendingLabels = new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                final MarginLayoutParams layoutParams =
                        new MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                // One shared params object gives every label a right margin of itemSpacing.
                layoutParams.setMargins(0, 0, itemSpacing, 0);
                for (int i = 0; i < list.size(); i++) {
                    LabelBean labelBean = list.get(i);
                    // Labels with null or empty text produce no view.
                    if (labelBean.getFont() == null
                            || labelBean.getFont().length() == 0)
                        continue;
                    final Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    // Filled labels paint a solid shape; outlined labels stroke it at strokeWidth,
                    // which is 0.5dp.
                    if (fill) {
                        if (typeface != null)
                            paint.setStyle(Paint.Style.FILL);
                        else {
                            textSize = 14;
                            paint.setStyle(Paint.Style.FILL);
                        }

                    } else {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(strokeWidth);
                    }
                    // Shape color is the setColor override if present, else the label's fontColor
                    // through Color.parseColor (which throws on a malformed string), else
                    // defaultTextColor.
                    paint.setColor(textColor != -1 ? textColor
                            : labelBean.getFontColor() == null ? defaultTextColor
                            : Color.parseColor(labelBean.getFontColor()));
                    TextView labelView = new MyTextView(context) {
                        @Override
                        protected void onDraw(Canvas canvas) {
                            // The rectangle is inset by cornerRadius on each side, and
                            // super.onDraw then paints the text over it.
                            RectF rect = new RectF();
                            rect.left = cornerRadius;
                            rect.top = cornerRadius;
                            rect.right = this.getMeasuredWidth() - cornerRadius;
                            rect.bottom = this.getMeasuredHeight() - cornerRadius;
                            canvas.drawRoundRect(rect, cornerRadius,
                                    cornerRadius, paint);
                            super.onDraw(canvas);
                        }
                    };
                    labelView.setPadding(horizontalPadding, verticalPadding,
                            horizontalPadding, verticalPadding);
                    labelView.setText(labelBean.getFont());
                    // Filled labels always get white text (-1). Outlined labels take the label's
                    // own color and ignore the setColor override.
                    labelView.setTextColor(fill ? -1
                            : labelBean.getFontColor() == null ? defaultTextColor
                            : Color.parseColor(labelBean.getFontColor()));
                    labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                            textSize);
                    labelView.setSingleLine(true);
                    labelView.setLayoutParams(layoutParams);
                    if (typeface != null)
                        labelView.setTypeface(typeface);

                    addView(labelView);
                }
            }
        }, 10);
    }

}
