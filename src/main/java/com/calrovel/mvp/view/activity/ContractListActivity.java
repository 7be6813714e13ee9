/*
 * Shows the logged-in user's contracts as a paged list with pull-to-refresh and load-more. Both
 * gestures call the presenter's loadList: true for a refresh, false for the next page. The
 * presenter answers through showContracts and finishLoading, and the autoRefresh call at the end
 * of initView starts the first load.
 */
package com.calrovel.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fei.arms.widget.refresh.SmartRefreshLayout;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.ContractListContract;
import com.calrovel.mvp.model.result.ContractListResult;
import com.calrovel.mvp.presenter.ContractListPresenter;
import com.calrovel.mvp.view.adapter.ContractListAdapter;
import com.calrovel.util.UserSession;
import com.calrovel.widget.empty.EmptyView;

/**
 * 合同列表
 */

public class ContractListActivity extends BaseActivity<ContractListPresenter> implements ContractListContract.View {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    ContractListAdapter adapter;

    @Override
    public ContractListPresenter createPresenter() {
        return new ContractListPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // initView returns early when the user is sent to log in, so none of the views or
        // listeners below are set up.
        if (UserSession.redirectIfNotLoggedIn(this)) {
            return;
        }
        setTitle("我的合同");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadList(true);
            }
        });
        adapter = new ContractListAdapter(this);
        recyclerView.setAdapter(adapter);
        // This fires the refresh listener above, so the first page is requested the same way as a
        // manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showContracts(ContractListResult result, boolean refresh) {
        // A refresh replaces the list, while a load-more appends the new page to the rows already
        // shown.
        if (refresh) {
            adapter.setNewData(result.getSignList());
        } else {
            adapter.addData(result.getSignList());
        }
        // Ten items is treated as a full page. Fewer than ten, or none, marks the last page: a
        // page of 7 contracts stops further load-more, while exactly 10 keeps it on.
        if (result.getSignList() == null || result.getSignList().size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The empty view is set after the first result so the placeholder does not appear before
        // any data has loaded.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(new EmptyView(ContractListActivity.this));
        }
    }

    @Override
    public void finishLoading() {
        // Both are finished because this one callback ends either kind of request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_contract_list;
    }
}
