/*
 * Shows the activities the current user has joined as a paged list with pull-to-refresh and
 * load-more, both answered by the presenter's loadList. A user who is not logged in is redirected
 * and the rest of the setup is skipped.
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
import com.calrovel.mvp.contract.MyActivityListContract;
import com.calrovel.mvp.model.result.ActivityListResult;
import com.calrovel.mvp.presenter.MyActivityListPresenter;
import com.calrovel.mvp.view.adapter.ActivityListAdapter;
import com.calrovel.util.UserSession;
import com.calrovel.widget.empty.EmptyView;

/**
 * 我参与的活动列表
 */
public class MyActivityListActivity extends BaseActivity implements MyActivityListContract.View {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    ActivityListAdapter activityAdapter;

    public MyActivityListPresenter createPresenter() {
        return new MyActivityListPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // When the redirect happens, setup stops here and the list is never built or loaded.
        if(UserSession.redirectIfNotLoggedIn(this)){
            return;
        }
        setTitle("参与活动");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((MyActivityListPresenter)presenter).loadList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((MyActivityListPresenter)presenter).loadList(true);
            }
        });
        activityAdapter = new ActivityListAdapter(this);
        recyclerView.setAdapter(activityAdapter);
        // Starts the first load. autoRefresh fires onRefresh, which calls loadList(true).
        refreshLayout.autoRefresh();
    }

    @Override
    public void showActivityList(ActivityListResult result, boolean isRefresh) {
        // A refresh replaces the list and load more appends to it.
        if(isRefresh){
            activityAdapter.setNewData(result.getActivityList());
        }else{
            activityAdapter.addData(result.getActivityList());
        }

        // Fewer than 10 items, or a null list, is treated as the last page, and load more is
        // turned off.
        if(result.getActivityList()==null ||
                result.getActivityList().size()<10){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The empty view is attached only after the first result arrives.
        if(activityAdapter.getEmptyView()==null) {
            activityAdapter.setEmptyView(new EmptyView(this));
        }
    }

    @Override
    public void finishLoading() {
        // Ends whichever of refresh or load more is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_activity_list;
    }
}
