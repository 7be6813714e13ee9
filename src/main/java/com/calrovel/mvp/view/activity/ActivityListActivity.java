/*
 * Shows a paged list of activities with pull-to-refresh and load-more. Both gestures call
 * presenter.loadList, with true for a refresh and false for the next page, and the presenter
 * answers through showActivityList and finishLoading.
 */
package com.calrovel.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fei.arms.mvp.IPresenter;
import com.fei.arms.widget.refresh.SmartRefreshLayout;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.ActivityListContract;
import com.calrovel.mvp.model.result.ActivityListResult;
import com.calrovel.mvp.presenter.ActivityListPresenter;
import com.calrovel.mvp.view.adapter.ActivityListAdapter;
import com.calrovel.widget.empty.EmptyView;

public class ActivityListActivity extends BaseActivity<ActivityListPresenter> implements ActivityListContract.View {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    ActivityListAdapter adapter;

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    public ActivityListPresenter newPresenter() {
        return new ActivityListPresenter(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_activity_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle("活动列表");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadList(true);
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadList(false);
            }
        });
        adapter = new ActivityListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Starts the first load through the refresh listener, so no separate initial request is
        // needed.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showActivityList(ActivityListResult result, boolean refresh) {
        // A refresh replaces the adapter's data; a load-more appends to it.
        if(refresh){
            adapter.setNewData(result.getActivityList());
        }else{
            adapter.addData(result.getActivityList());
        }
        // A null list or fewer than 10 rows ends load-more: a page of 7 rows stops further paging,
        // while a page of 10 leaves it on.
        if (result.getActivityList() == null || result.getActivityList().size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The empty view is attached once, on the first result, and kept afterwards.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(new EmptyView(this));
        }
    }

    @Override
    public void finishLoading() {
        // Both states are closed because the view does not track which request ran.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
