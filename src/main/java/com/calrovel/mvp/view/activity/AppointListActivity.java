/*
 * Shows the signed-in user's bookings as a paged list with pull-to-refresh and load-more. Both
 * gestures call the presenter's loadList, with true for a fresh first page and false for the next
 * page. The results come back through showAppointList, which either replaces or appends the rows.
 * finishLoading ends whichever gesture is active.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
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
import com.calrovel.mvp.contract.AppointListContract;
import com.calrovel.mvp.model.result.AppointListResult;
import com.calrovel.mvp.presenter.AppointListPresenter;
import com.calrovel.mvp.view.adapter.AppointListAdapter;
import com.calrovel.util.UserSession;
import com.calrovel.widget.empty.EmptyView;

/**
 * 预约列表
 */
public class AppointListActivity extends BaseActivity implements AppointListContract.View {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    AppointListAdapter adapter;

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    public AppointListPresenter newPresenter() {
        return new AppointListPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (UserSession.redirectIfNotLoggedIn(this)) return;
        setTitle("我的约看");

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // The boolean tells the presenter whether to restart from the first page (true) or fetch
        // the next one (false).
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((AppointListPresenter) presenter).loadList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((AppointListPresenter) presenter).loadList(true);
            }
        });

        adapter = new AppointListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Sets off the same onRefresh path as a user pull, so the first page loads through the
        // listener.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen started with request code 20 that returns RESULT_OK makes the list reload
        // from the first page.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void showAppointList(AppointListResult result, boolean isRefresh) {
        // A refresh replaces all rows; a load-more appends the new page after the existing ones.
        if (isRefresh) {
            adapter.setNewData(result.getSubscribeList());
        } else {
            adapter.addData(result.getSubscribeList());
        }
        // A null list, or a page of fewer than 10 items, turns off further load-more. For example,
        // a page of 7 rows disables it, while a page of exactly 10 still allows another request.
        if (result.getSubscribeList() == null || result.getSubscribeList().size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The empty view is attached on the first result only, so it does not flash before the
        // first load ends.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(new EmptyView(this));
        }
    }

    @Override
    public void finishLoading() {
        // Both calls are made because this one callback ends either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_appoint_list;
    }
}
