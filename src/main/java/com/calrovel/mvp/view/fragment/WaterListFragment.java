/*
 * Shows one type of record list in a pull-to-refresh list that loads further pages on demand. The
 * list type comes from the arguments set by newInstance. initView wires the refresh and load-more
 * listener to the presenter and starts an automatic refresh. showWaterList replaces the adapter
 * data on refresh and appends it on load-more, and finishLoading closes the spinners afterwards.
 */
package com.calrovel.mvp.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fei.arms.mvp.IPresenter;
import com.fei.arms.widget.refresh.SmartRefreshLayout;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.WaterListContract;
import com.calrovel.mvp.model.result.WaterListResult;
import com.calrovel.mvp.presenter.WaterListPresenter;
import com.calrovel.mvp.view.adapter.WaterListAdapter;
import com.calrovel.widget.empty.EmptyView;

public class WaterListFragment extends BaseFragment<WaterListPresenter> implements WaterListContract.View {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    WaterListAdapter adapter;

    /**
     * Read from the "type" argument; stays 0 when no arguments were set.
     */
    private int listType;

    public WaterListPresenter newPresenter() {
        return new WaterListPresenter(this);
    }

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    @Nullable
    public Activity getActivityContext() {
        return super.getActivity();
    }

    /**
     * Callers should use this factory: the system restores fragment arguments on recreation but
     * not fields, so listType survives only by being stored in the bundle.
     */
    public static WaterListFragment newInstance(int listType) {
        WaterListFragment fragment = new WaterListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_water_list, container, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            listType = args.getInt("type");
        }

        recyclerView = findView(R.id.recyclerView);
        refreshLayout = findView(R.id.refreshLayout);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Both paths pass listType; the flag is true for pull-to-refresh and false for load-more.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadList(listType, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadList(listType, true);
            }
        });

        adapter = new WaterListAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // Placed after the adapter is set, because the load it starts ends in showWaterList, which
        // uses the adapter.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showWaterList(WaterListResult result, boolean isRefreshing) {
        if (isRefreshing) {
            adapter.setNewData(result.getWaterElectricList());
        } else {
            adapter.addData(result.getWaterElectricList());
        }

        // fewer than a full page of 10 means there is nothing more to load
        if (result.getWaterElectricList() == null || result.getWaterElectricList().size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        // Attached on the first result only, so no empty placeholder appears before any data
        // arrives, and it is not recreated on later pages.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(new EmptyView(getActivity()));
        }
    }

    /**
     * Ends both the refresh and load-more animations, so one callback serves whichever request
     * just finished.
     */
    @Override
    public void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
