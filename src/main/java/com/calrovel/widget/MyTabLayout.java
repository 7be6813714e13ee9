package com.calrovel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.b_2;
import net.lucode.hackware.magicindicator.d;

/**
 * 与ViewPager绑定的标签栏
 */
public class MyTabLayout extends b_2 {


    ViewPager viewPager;
    Context context;
    boolean adjustMode;

    public MyTabLayout(Context context) {
        super(context);
        this.context = context;
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Call once the view has layout params and the pager has an adapter, because initNavigator
     * reads both.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        initNavigator();
        d.a(this, viewPager);
    }

    /**
     * 初始化导航栏
     */
    private void initNavigator() {
        net.lucode.hackware.magicindicator.b.a.a_2 navigator =
                new net.lucode.hackware.magicindicator.b.a.a_2(context);
        // -1 is MATCH_PARENT. Adjust mode shares the width among titles instead of scrolling.
        this.adjustMode = this.getLayoutParams().width == -1;
        //宽度为match_parent时使用自适应模式
        navigator.setAdjustMode(adjustMode);
        navigator.setScrollPivotX(0.65f);
        navigator.setAdapter(new net.lucode.hackware.magicindicator.b.a.a.a_2() {

            @Override
            public int a() {
                // The count is read from the pager's adapter on every call, so it follows that
                // adapter.
                return viewPager.getAdapter().getCount();
            }

            @Override
            public net.lucode.hackware.magicindicator.b.a.a.d a(Context context, final int position) {
                // Titles get a 0.8px fill-and-stroke to look heavier than the plain font.
                net.lucode.hackware.magicindicator.b.a.d.a_2 titleView = new net.lucode.hackware.magicindicator.b.a.d.a_2(context) {
                    @Override
                    protected void onDraw(Canvas canvas) {
                        TextPaint paint = getPaint();
                        paint.setStrokeWidth(0.8f);
                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                        super.onDraw(canvas);
                    }
                };
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                titleView.setNormalColor(0xff000000);
                titleView.setSelectedColor(0xffff6400);
                titleView.setText(viewPager.getAdapter().getPageTitle(position));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title captures its own position for the tap.
                        viewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.b.a.a.c a(Context context) {
                net.lucode.hackware.magicindicator.b.a.b.a_2 indicator = new net.lucode.hackware.magicindicator.b.a.b.a_2(context);
                indicator.setMode(2);
                indicator.setLineHeight(net.lucode.hackware.magicindicator.b.b.a(context, 3));
                indicator.setLineWidth(net.lucode.hackware.magicindicator.b.b.a(context, 28));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.b.b.a(context, 1.5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(0xffff6400);
                return indicator;
            }
        });
        this.setNavigator(navigator);

        // 设置间距
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The fixed 20-unit gap applies only outside adjust mode. The divider has no colour set,
        // so only its width matters.
        if (!adjustMode) {
            titleContainer.setDividerDrawable(new ColorDrawable() {
                @Override
                public int getIntrinsicWidth() {
                    return net.lucode.hackware.magicindicator.b.b.a(context, 20);
                }
            });
        }
    }
}
