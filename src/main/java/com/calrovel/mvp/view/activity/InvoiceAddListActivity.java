/*
 * Lists the user's bills page by page and lets the user pick one to invoice. Pull-to-refresh and
 * load-more both go to the presenter, which calls back showInvoiceAddList with a refresh flag. The
 * current choice is kept both in selectedBillId/selectedAmount and in each bean's select flag.
 * Submit opens InvoiceAddActivity for the chosen bill with request code 20. A successful return
 * reloads the list and marks this screen's own result as OK.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fei.arms.mvp.IPresenter;
import com.fei.arms.widget.refresh.SmartRefreshLayout;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.InvoiceAddListContract;
import com.calrovel.mvp.model.bean.BillListBean;
import com.calrovel.mvp.model.result.InvoiceAddListResult;
import com.calrovel.mvp.presenter.InvoiceAddListPresenter;
import com.calrovel.mvp.view.adapter.InvoiceAddListAdapter;
import com.calrovel.util.UserSession;
import com.calrovel.widget.empty.EmptyView;

import java.util.List;

public class InvoiceAddListActivity extends BaseActivity implements InvoiceAddListContract.View {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    InvoiceAddListAdapter adapter;
    /**
     * Null means nothing is chosen; it is cleared on every refresh, so an id from a replaced list
     * cannot be submitted.
     */
    String selectedBillId, selectedAmount;

    @Override
    public IPresenter createPresenter() {
        return newInvoiceAddListPresenter();
    }

    public InvoiceAddListPresenter newInvoiceAddListPresenter() {
        return new InvoiceAddListPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        if(UserSession.redirectIfNotLoggedIn(this)){return;}

        setTitle("开票");


        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);


        findViewWithClick(R.id.btn_submit, true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // true replaces the list from the start; false appends the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                ((InvoiceAddListPresenter) presenter).loadList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                ((InvoiceAddListPresenter) presenter).loadList(true);
            }
        });
        adapter = new InvoiceAddListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Marks only the tapped row as selected and clears every other row, then redraws the whole
        // list so the previous highlight disappears.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<BillListBean> data = adapter.getData();
                selectedBillId = data.get(position).getBillId();
                selectedAmount = data.get(position).getAmount();

                for(int i = 0; i < data.size(); i++){
                    if(i == position){
                        data.get(i).setSelect(true);
                    }else{
                        data.get(i).setSelect(false);
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });

        // Starts the first load through the refresh listener, which ends up in loadList(true).
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_submit) {
            if(selectedBillId != null){

                Intent intent = new Intent(this, InvoiceAddActivity.class);
                intent.putExtra("billId", selectedBillId);
                intent.putExtra("amount", selectedAmount);

                // This request code must match the check in onActivityResult.
                startActivityForResult(intent, 20);

            }else{
                showToast("请选择一个账单");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 20 && resultCode == RESULT_OK){
            refreshLayout.autoRefresh();
            // Passes the success up to InvoiceListActivity, which started this screen with request
            // code 20 and refreshes on RESULT_OK.
            setResult(RESULT_OK);
        }
    }

    @Override
    public void showInvoiceAddList(InvoiceAddListResult result, boolean refresh) {

        if (refresh) {
            selectedBillId = null;
            adapter.setNewData(result.getBillList());//new data

        } else {
            adapter.addData(result.getBillList());//add tail
        }

        // A page with fewer than 10 items, or a null list, is taken as the last one. For example,
        // 7 rows disables further load-more, while exactly 10 keeps it enabled.
        if (result.getBillList() == null || result.getBillList().size() < 10) {
            //no more
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        // Installed only once, after the first result arrives, so the placeholder doesn't appear
        // before any data has loaded.
        if(adapter.getEmptyView() == null){
            adapter.setEmptyView(new EmptyView(this));
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_invoice_add_list;
    }


    @Override
    public void finishLoading() {
        // finishLoading takes no argument saying which load ended, so both indicators are closed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
