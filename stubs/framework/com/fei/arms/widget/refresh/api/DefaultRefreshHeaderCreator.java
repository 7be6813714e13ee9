// Stand-in replacement of the missing com.fei.arms framework part: builds the header of each new refresh layout.
package com.fei.arms.widget.refresh.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
