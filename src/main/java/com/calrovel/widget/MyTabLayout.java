/*
 * MagicIndicator tab bar tied to a ViewPager. setViewPager builds a CommonNavigator whose title
 * count and text come from the pager's adapter, then ViewPagerHelper.bind keeps the indicator in
 * step with paging. Layout params must already be set when setViewPager runs, because the width
 * picks the navigator mode. Tapping a title moves the pager, and a fixed-width line indicator
 * follows the current page.
 */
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
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 与ViewPager绑定的标签栏
 */
public class MyTabLayout extends MagicIndicator {


    /**
     * The adapter callbacks read this, so its adapter must be set before the navigator asks for
     * counts or titles; a null adapter throws.
     */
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

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        initNavigator();
        ViewPagerHelper.bind(this, viewPager);
    }

    /**
     * 初始化导航栏
     */
    private void initNavigator() {
        CommonNavigator navigator =
                new CommonNavigator(context);
        // Adjust mode shares the width among titles instead of scrolling.
        this.adjustMode = this.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT;
        //宽度为match_parent时使用自适应模式
        navigator.setAdjustMode(adjustMode);
        // Sets, as a fraction of the bar width, where the selected title is scrolled to in
        // scrolling mode.
        navigator.setScrollPivotX(0.65f);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return viewPager.getAdapter().getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    protected void onDraw(Canvas canvas) {
                        // Titles are drawn with a 0.8px fill-and-stroke paint for a heavier
                        // weight, like MyButton's MEDIUM.
                        TextPaint paint = getPaint();
                        paint.setStrokeWidth(0.8f);
                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                        super.onDraw(canvas);
                    }
                };
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // The title color blends between these two as the pager scrolls; the selected
                // color is the same as the indicator color.
                titleView.setNormalColor(0xff000000);
                titleView.setSelectedColor(0xffff6400);
                titleView.setText(viewPager.getAdapter().getPageTitle(position));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moving the pager is enough, because the bound helper then moves the
                        // indicator.
                        viewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the fixed 28dp line width set below, not the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 28));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                // Different interpolators for the line's two edges make it stretch and shrink
                // while sliding between titles.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(0xffff6400);
                return indicator;
            }
        });
        // The title container is read only after setNavigator attaches the navigator to this
        // indicator.
        this.setNavigator(navigator);

        // 设置间距
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // In scrolling mode, a blank drawable whose only trait is a 20dp intrinsic width spaces
        // the titles apart; adjust mode gets no divider drawable.
        if (!adjustMode) {
            titleContainer.setDividerDrawable(new ColorDrawable() {
                @Override
                public int getIntrinsicWidth() {
                    return UIUtil.dip2px(context, 20);
                }
            });
        }
    }
}
