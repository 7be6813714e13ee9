// Stand-in replacement of the missing com.fei.arms framework part: a plain text load-more footer.
package com.fei.arms.widget.refresh.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.fei.arms.widget.refresh.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        // Fixed text; SmartRefreshLayout's ClassicsFooter updates text and icon per load state.
        setText("正在加载...");
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    /** Size of the footer's icon; this text-only footer has none, so there is nothing to resize. */
    public ClassicsFooter setDrawableSize(float dp) {
        return this;
    }
}
