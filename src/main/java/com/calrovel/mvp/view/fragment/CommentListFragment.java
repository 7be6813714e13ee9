/*
 * Shows three switchable lists (bill, repair and appointment entries) for one type passed in the
 * arguments, each loaded through CommentListPresenter. A tab click runs selectTab, which marks the
 * tab, attaches that tab's adapter and starts an automatic refresh. The refresh listener then
 * calls loadList with the refresh flag set for the current type and tab, and load-more calls it
 * with the flag cleared. The presenter answers through showComments, which fills the matching
 * adapter, and finishLoading stops the indicators. currentTab is the shared state that ties
 * requests, replies and the visible adapter together.
 */
package com.calrovel.mvp.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fei.arms.mvp.IPresenter;
import com.fei.arms.widget.refresh.SmartRefreshLayout;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.CommentListContract;
import com.calrovel.mvp.model.result.CommentListResult;
import com.calrovel.mvp.presenter.CommentListPresenter;
import com.calrovel.mvp.view.adapter.AppointListAdapter;
import com.calrovel.mvp.view.adapter.BillListAdapter;
import com.calrovel.mvp.view.adapter.RepairListAdapter;
import com.calrovel.widget.empty.EmptyView;

/**
 * 评价列表
 */

public class CommentListFragment extends BaseFragment implements CommentListContract.View{

    /**
     * Index of the selected tab, 0 to 2. It is read by the refresh listener when a load starts and
     * compared in showComments when the reply arrives.
     */
    private int currentTab = 0;

    /**
     * List category from the arguments; it stays 0 when no arguments were set.
     */
    private int type;

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    TextView tabView0;
    TextView tabView1;
    TextView tabView2;

    /**
     * One adapter per tab; selectTab swaps which one the RecyclerView shows.
     */
    AppointListAdapter appointAdapter;
    RepairListAdapter repairAdapter;
    BillListAdapter billAdapter;

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    @Nullable
    @Override
    public Activity getActivityContext() {
        return super.getActivity();
    }

    public CommentListFragment() { }

    public static CommentListFragment newInstance(int type) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public CommentListPresenter newPresenter() {
        return new CommentListPresenter(this);
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_list, container, false);
        return view;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if(args != null) {
            type = args.getInt("type");
        }

        // The tabs must be found before selectTab(0) below, which calls setSelected on all three.
        tabView0 = (TextView) findViewWithClick(R.id.tab0, true);
        tabView1 = (TextView) findViewWithClick(R.id.tab1, true);
        tabView2 = (TextView) findViewWithClick(R.id.tab2, true);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Both callbacks read currentTab at the moment they fire, so they always request the tab
        // selected at that time.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((CommentListPresenter) presenter).loadList(false, type, currentTab);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((CommentListPresenter) presenter).loadList(true, type, currentTab);
            }
        });

        // The adapters are created before selectTab(0) because it attaches one of them to the
        // RecyclerView.
        billAdapter = new BillListAdapter(getActivity());
        repairAdapter = new RepairListAdapter(getActivity());
        appointAdapter = new AppointListAdapter(getActivity());

        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Ids other than the three tabs are ignored.
        switch (v.getId()) {
            case R.id.tab0:
                selectTab(0);
                break;
            case R.id.tab1:
                selectTab(1);
                break;
            case R.id.tab2:
                selectTab(2);
                break;
        }
    }

    /**
     * Clears all three selections first so only the chosen tab stays marked. An index outside 0 to
     * 2 leaves no tab marked and the adapter unchanged, but still stores the index and refreshes.
     */
    private void selectTab(int tabIndex) {
        currentTab = tabIndex;
        tabView0.setSelected(false);
        tabView1.setSelected(false);
        tabView2.setSelected(false);
        switch (tabIndex) {
            case 0:
                tabView0.setSelected(true);

                recyclerView.setAdapter(billAdapter);
                break;
            case 1:
                tabView1.setSelected(true);

                recyclerView.setAdapter(repairAdapter);
                break;
            case 2:
                tabView2.setSelected(true);

                recyclerView.setAdapter(appointAdapter);
                break;
        }

        // autoRefresh fires onRefresh, so every tab change reloads that tab through loadList(true,
        // type, tabIndex).
        refreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 20 with RESULT_OK reloads the current tab; any other result is ignored.
        if(requestCode == 20 && resultCode == Activity.RESULT_OK){
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Chooses the list by the tab passed in and re-attaches that tab's adapter; a page of a tab
     * no longer selected is dropped, since selecting a tab reloads it.
     */
    @Override
    public void showComments(CommentListResult result, boolean refresh, int tab) {
        if (tab != currentTab) {
            return;
        }
        switch (tab) {
            case 0:
                if(refresh) {
                    billAdapter.setNewData(result.getBillList());
                }
                else {
                    billAdapter.addData(result.getBillList());
                }
                // Fewer than 10 items, or a null list, is taken as the last page. For example, a
                // reply of 7 bills marks the footer as having no more data.
                if(result.getBillList() == null || result.getBillList().size() < 10){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // The empty view is attached only after the first reply, so a tab shows nothing
                // rather than the empty view while its first load runs.
                if(billAdapter.getEmptyView() == null) {
                    billAdapter.setEmptyView(new EmptyView(getActivity()));
                }

                recyclerView.setAdapter(billAdapter);

                break;
            case 1:
                if(refresh) {
                    repairAdapter.setNewData(result.getRepairList());
                }
                else {
                    repairAdapter.addData(result.getRepairList());
                }
                // Same page-size rule as tab 0, applied to the repair list.
                if(result.getRepairList() == null || result.getRepairList().size() < 10){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                if(repairAdapter.getEmptyView() == null) {
                    repairAdapter.setEmptyView(new EmptyView(getActivity()));
                }

                recyclerView.setAdapter(repairAdapter);

                break;
            case 2:
                if(refresh) {
                    appointAdapter.setNewData(result.getSubscribeList());
                }
                else {
                    appointAdapter.addData(result.getSubscribeList());
                }
                // Tab 2 feeds the subscribe list into the appointment adapter.
                if(result.getSubscribeList() == null || result.getSubscribeList().size() < 10){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                if(appointAdapter.getEmptyView() == null) {
                    appointAdapter.setEmptyView(new EmptyView(getActivity()));
                }

                recyclerView.setAdapter(appointAdapter);

                break;
        }
    }

    @Override
    public void finishLoading() {
        // Stops both indicators because the view is not told whether a refresh or a load-more has
        // finished.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
