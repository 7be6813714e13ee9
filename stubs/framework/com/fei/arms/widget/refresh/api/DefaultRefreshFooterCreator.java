// Stand-in replacement of the missing com.fei.arms framework part: builds the footer of each new refresh layout.
package com.fei.arms.widget.refresh.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
