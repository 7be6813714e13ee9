/*
 * Shows a paged list of balance entries from RechargeListResult, with pull-to-refresh and
 * load-more. Each onResume reloads from the first page, but only when UserSession reports a login.
 * The presenter answers through showRechargeList and finishLoading.
 */
package com.calrovel.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fei.arms.widget.refresh.SmartRefreshLayout;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.RechargeListContract;
import com.calrovel.mvp.model.result.RechargeListResult;
import com.calrovel.mvp.presenter.RechargeListPresenter;
import com.calrovel.mvp.view.adapter.RechargeListAdapter;
import com.calrovel.util.UserSession;
import com.calrovel.widget.empty.EmptyView;

public class RechargeListFragment extends BaseFragment<RechargeListPresenter> implements RechargeListContract.View {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    RechargeListAdapter rechargeAdapter;

    @Override
    public RechargeListPresenter createPresenter() {
        return new RechargeListPresenter(this);
    }

    public static RechargeListFragment newInstance() {
        return new RechargeListFragment();
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recharge_list, container, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        recyclerView = findView(R.id.recyclerView);
        refreshLayout = findView(R.id.refreshLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false fetches the next page; the flag comes back as isRefresh in
                // showRechargeList.
                presenter.loadList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // true fetches the first page again, replacing what is shown.
                presenter.loadList(true);
            }
        });

        rechargeAdapter = new RechargeListAdapter(getActivity());
        recyclerView.setAdapter(rechargeAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when logged out, so no request is made and the list keeps whatever it already
        // showed.
        if (UserSession.isLoggedIn()) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void showRechargeList(RechargeListResult result, boolean isRefresh) {
        // A refresh replaces the entries, a load-more appends them.
        if (isRefresh) {
            rechargeAdapter.setNewData(result.getBalanceList());
        } else {
            rechargeAdapter.addData(result.getBalanceList());
        }
        // Fewer than 10 entries, or none, ends paging: a page of 3 turns off load-more, a full
        // page of 10 leaves it on.
        if (result.getBalanceList() == null || result.getBalanceList().size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The empty placeholder is attached on the first result, so it cannot appear before any
        // load finishes.
        if (rechargeAdapter.getEmptyView() == null) {
            rechargeAdapter.setEmptyView(new EmptyView(getActivity()));
        }
    }

    @Override
    public void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
