// Stand-in replacement of the missing com.fei.arms framework part: a plain text refresh header.
package com.fei.arms.widget.refresh.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.fei.arms.widget.refresh.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        // Fixed text; SmartRefreshLayout's ClassicsHeader updates text and arrow per state.
        setText("正在刷新...");
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }
}
