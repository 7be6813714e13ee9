/*
 * Shows the user's invoices as a paged, refreshable list and is the entry point for requesting a
 * new one. Refresh and load-more call the presenter's loadList with true or false. Results return
 * through showInvoiceList, which replaces or appends the adapter data. The add button opens the
 * bill picker with request code 20, and when it comes back with RESULT_OK the list reloads.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fei.arms.mvp.IPresenter;
import com.fei.arms.widget.refresh.SmartRefreshLayout;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.InvoiceListContract;
import com.calrovel.mvp.model.result.InvoiceListResult;
import com.calrovel.mvp.presenter.InvoiceListPresenter;
import com.calrovel.mvp.view.adapter.InvoiceListAdapter;
import com.calrovel.widget.empty.EmptyView;
import com.calrovel.util.UserSession;

public class InvoiceListActivity extends BaseActivity implements InvoiceListContract.View {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    InvoiceListAdapter adapter;

    @Override
    public IPresenter createPresenter() {
        return newInvoiceListPresenter();
    }

    public InvoiceListPresenter newInvoiceListPresenter() {
        return new InvoiceListPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        if (UserSession.redirectIfNotLoggedIn(this)) {return;}

        setTitle("发票与报销");

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);

        // Registered for onClick, where it opens the bill picker.
        findViewWithClick(R.id.tv_add, true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                ((InvoiceListPresenter) presenter).loadList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                ((InvoiceListPresenter) presenter).loadList(true);
            }
        });

        adapter = new InvoiceListAdapter(this);
        recyclerView.setAdapter(adapter);

        // The first load goes through the refresh path, so the list is replaced rather than
        // appended.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_add) {
            startActivityForResult(new Intent(this, InvoiceAddListActivity.class), 20);
        }
    }

    @Override
    public void showInvoiceList(InvoiceListResult result, boolean refresh) {

        if (refresh) {
            adapter.setNewData(result.getInvoiceList());//new data
        } else {
            adapter.addData(result.getInvoiceList());//add tail
        }

        // Fewer than 10 items, or a null list, ends paging; for example, a second page of 3 rows
        // stops further load-more.
        if (result.getInvoiceList() == null || result.getInvoiceList().size() < 10) {
            //no more
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        // The placeholder is set once, after the first response, so it isn't shown during the
        // initial load.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(new EmptyView(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20 && resultCode == RESULT_OK) {
            // The bill picker sets RESULT_OK after an invoice was submitted, so this refresh
            // brings in the new entry.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_invoice_list;
    }

    @Override
    public void finishLoading() {
        // Both indicators are closed because finishLoading doesn't say which load finished.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
