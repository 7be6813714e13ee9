/*
 * Shows a grid of discovery items for the current city, refreshed only by pulling down. A pull, or
 * the automatic refresh at setup, asks DiscoveryPresenter for the items of the city id held by
 * CityManager. The presenter hands the result to showDiscoveries and ends loading through
 * finishLoading. The host activity's status bar is made transparent with light mode at setup, and
 * again whenever the fragment is shown after being hidden.
 */
package com.calrovel.mvp.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fei.arms.mvp.IPresenter;
import com.fei.arms.utils.StatusBarUtils;
import com.fei.arms.widget.refresh.SmartRefreshLayout;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.DiscoveryContract;
import com.calrovel.mvp.model.bean.DiscoveryBean;
import com.calrovel.mvp.presenter.DiscoveryPresenter;
import com.calrovel.mvp.view.adapter.DiscoveryAdapter;
import com.calrovel.util.CityManager;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends BaseFragment implements DiscoveryContract.View{

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    DiscoveryAdapter adapter;

    /**
     * Initial backing list handed to the adapter. showDiscoveries gives the adapter a new list and
     * does not reassign this field.
     */
    List<DiscoveryBean> discoveries = new ArrayList<>();

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    @Nullable
    @Override
    public Activity getActivityContext() {
        return super.getActivity();
    }

    public DiscoveryFragment() { }

    public static DiscoveryFragment newInstance() {
        DiscoveryFragment fragment = new DiscoveryFragment();
        return fragment;
    }

    public DiscoveryPresenter newPresenter() {
        return new DiscoveryPresenter(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The status bar belongs to the activity and can be changed elsewhere while this fragment
        // is hidden, so the settings are re-applied each time it becomes visible.
        if (!hidden) {
            setupStatusBar();
        }
    }

    private void setupStatusBar() {
        StatusBarUtils.setTransparent(getActivity(), null);
        StatusBarUtils.setLightMode(getActivity());
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        return view;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        // Load-more is disabled, which is why onLoadMore below is left empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // The city id is read at each refresh, so a change of city takes effect on the next
            // pull.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((DiscoveryPresenter) presenter).loadDiscovery(CityManager.getCity().getCityId());
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 6);
        adapter = new DiscoveryAdapter(discoveries);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Starts the first load once the listener and adapter are in place. The listener must be
        // set first, or the refresh would never reach the presenter.
        refreshLayout.autoRefresh();

        setupStatusBar();
    }

    @Override
    public void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showDiscoveries(List<DiscoveryBean> discoveries) {
        // Replaces the whole grid, since this screen has no paging.
        adapter.setNewData(discoveries);
    }
}
