/*
 * Shows the signed-in user's bills as a paged list using the same refresh and load-more flow as
 * the bookings list. Gestures call BillListPresenter.loadList, with true for the first page and
 * false for the next one. The results go to showBills, which replaces or appends the rows and
 * stops paging on a short page. A successful child screen reloads the list and also passes
 * RESULT_OK on to this activity's own caller.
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
import com.calrovel.mvp.contract.BillListContract;
import com.calrovel.mvp.model.result.BillListResult;
import com.calrovel.mvp.presenter.BillListPresenter;
import com.calrovel.mvp.view.adapter.BillListAdapter;
import com.calrovel.util.UserSession;
import com.calrovel.widget.empty.EmptyView;

public class BillListActivity extends BaseActivity implements BillListContract.View {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    BillListAdapter adapter;

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    public BillListPresenter newPresenter() {
        return new BillListPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (UserSession.redirectIfNotLoggedIn(this)) return;
        setTitle("账单");

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((BillListPresenter) presenter).loadList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((BillListPresenter) presenter).loadList(true);
            }
        });

        adapter = new BillListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Starts the first load through the refresh listener, just like a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 20 with RESULT_OK matters; any other result leaves the list as it is.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
            // Sets OK as this activity's result, so the screen that opened it will see a change
            // when it finishes.
            setResult(RESULT_OK);
        }
    }

    @Override
    public void showBills(BillListResult result, boolean isRefresh) {
        if (isRefresh) {
            // A refresh swaps in the whole list; a load-more adds the new page at the end.
            adapter.setNewData(result.getBillList());
        } else {
            adapter.addData(result.getBillList());
        }
        // A null list or fewer than 10 bills ends paging; for example, 3 bills shows no more
        // load-more prompts.
        if (result.getBillList() == null || result.getBillList().size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Attached once, on the first result, so the empty view only shows after data has been
        // fetched.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(new EmptyView(this));
        }
    }

    @Override
    public void finishLoading() {
        // Ends both indicators, because the callback does not say which gesture set off the
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bill_list;
    }
}
