// Stand-in replacement of the missing com.fei.arms framework part: refresh and load-more callbacks.
package com.fei.arms.widget.refresh.listener;

import android.support.annotation.NonNull;

import com.fei.arms.widget.refresh.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
