/*
 * Shows a paged list of repair records for one state value given at creation, with pull-to-refresh
 * and load-more. newInstance stores the state in the arguments, initView reads it and starts the
 * first load, and every request to the presenter carries it. Results return through showRepairList
 * and finishLoading, and an OK result for request code 20 reloads the list.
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

import com.fei.arms.widget.refresh.SmartRefreshLayout;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.RepairListContract;
import com.calrovel.mvp.model.result.RepairListResult;
import com.calrovel.mvp.presenter.RepairListPresenter;
import com.calrovel.mvp.view.adapter.RepairListAdapter;
import com.calrovel.widget.empty.EmptyView;

public class RepairListFragment extends BaseFragment<RepairListPresenter> implements RepairListContract.View {

    /**
     * State passed to every loadList call; 0 if the fragment was created without arguments.
     */
    private int state;

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    RepairListAdapter repairAdapter;

    @Override
    public RepairListPresenter createPresenter() {
        return new RepairListPresenter(this);
    }

    /**
     * Keeping the state in the arguments bundle lets it survive the fragment being recreated by
     * the system.
     */
    public static RepairListFragment newInstance(int state) {
        Bundle args = new Bundle();
        RepairListFragment fragment = new RepairListFragment();
        args.putInt("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_repair_list, container, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the autoRefresh at the end, since both load callbacks pass state.
        if (getArguments() != null) {
            state = getArguments().getInt("state");
        }

        recyclerView = findView(R.id.recyclerView);
        refreshLayout = findView(R.id.refreshLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false fetches the next page, which showRepairList appends.
                presenter.loadList(state, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadList(state, true);
            }
        });

        repairAdapter = new RepairListAdapter(getActivity());
        recyclerView.setAdapter(repairAdapter);

        // Starts the first load as soon as the view is ready, with state already read.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 20 reloads; any other request code or a cancelled
        // result leaves the list as it is.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void showRepairList(RepairListResult result, boolean isRefresh) {
        // A refresh replaces the records, a load-more appends them.
        if (isRefresh) {
            repairAdapter.setNewData(result.getRepairList());
        } else {
            repairAdapter.addData(result.getRepairList());
        }
        // Fewer than 10 records, or none, ends paging: a page of 4 turns off load-more, a full
        // page of 10 leaves it on.
        if (result.getRepairList() == null || result.getRepairList().size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The empty placeholder is attached on the first result, so it cannot appear before any
        // load finishes.
        if (repairAdapter.getEmptyView() == null) {
            repairAdapter.setEmptyView(new EmptyView(getActivity()));
        }
    }

    @Override
    public void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
