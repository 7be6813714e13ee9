/*
 * Builds its whole layout in the constructor: a vertical, centred column holding a filled oval
 * with a caption below it.
 */
package com.calrovel.widget.empty;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty-state view of the list screens: a grey placeholder circle above "暂无数据".
 */
public class EmptyView extends LinearLayout {

    public EmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Sizes are written in dp and converted to pixels by display density; at density 2.0 the
        // 48 padding becomes 96 px and the 80 circle 160 px.
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (48 * density);
        setPadding(0, pad, 0, pad);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        View icon = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFDDDDDD);
        icon.setBackground(circle);
        int size = (int) (80 * density);
        addView(icon, new LayoutParams(size, size));

        TextView text = new TextView(context);
        text.setText("暂无数据");
        text.setTextColor(0xFF999999);
        // Only top padding, which spaces the caption 12 dp below the circle.
        text.setPadding(0, (int) (12 * density), 0, 0);
        addView(text);
    }
}
