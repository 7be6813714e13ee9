/*
 * Shows the paged history of point changes. Pulling down reloads from the start, and load-more
 * appends the next page. Both paths call presenter.loadList, which returns data through
 * showPointList and ends with finishLoading. Visitors who are not logged in are redirected first.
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
import com.calrovel.mvp.contract.PointListContract;
import com.calrovel.mvp.model.result.PointListResult;
import com.calrovel.mvp.presenter.PointListPresenter;
import com.calrovel.mvp.view.adapter.PointListAdapter;
import com.calrovel.util.UserSession;
import com.calrovel.widget.empty.EmptyView;

/**
 * 积分明细
 */
public class PointListActivity extends BaseActivity<PointListPresenter> implements PointListContract.View {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    //适配器
    PointListAdapter adapter;

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    public PointListPresenter newPresenter() {
        return new PointListPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (UserSession.redirectIfNotLoggedIn(this)) {
            return;
        }
        setTitle("积分明细");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false asks the presenter for the next page, true for a fresh first page.
                presenter.loadList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadList(true);
            }
        });
        adapter = new PointListAdapter(this);
        recyclerView.setAdapter(adapter);
        // The first page is loaded through the same onRefresh path as a manual pull, so the
        // refresh indicator shows during it.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showPointList(PointListResult result, boolean isRefresh) {
        if (isRefresh) {
            // A refresh replaces the whole list; a load-more appends to it.
            adapter.setNewData(result.getIntegralList());
        } else {
            adapter.addData(result.getIntegralList());
        }
        // A page with fewer than 10 items, or none at all, ends paging. For example, 7 items stops
        // load-more. A full page of 10 still allows one more request, which may return 0 items and
        // stop then.
        if (result.getIntegralList() == null || result.getIntegralList().size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The empty view is attached only after the first result and only once, so the list does
        // not look empty while the first load is still running.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(new EmptyView(this));
        }
    }

    @Override
    public void finishLoading() {
        // Both indicators are stopped because finishLoading does not know whether a refresh or a
        // load-more was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_point_list;
    }
}
