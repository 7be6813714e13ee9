/*
 * Shows a pull-to-refresh list of stories, loaded in pages, through the shared StoryListAdapter.
 * The refresh and load-more gestures call StoryListPresenter.loadList with true and false. The
 * presenter returns pages through showStoryList, and finishLoading stops both indicators. No login
 * check runs before the views are set up.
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
import com.calrovel.mvp.contract.StoryListContract;
import com.calrovel.mvp.model.result.StoryListResult;
import com.calrovel.mvp.presenter.StoryListPresenter;
import com.calrovel.mvp.view.adapter.StoryListAdapter;
import com.calrovel.widget.empty.EmptyView;

public class StoryListActivity extends BaseActivity implements StoryListContract.View {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    StoryListAdapter adapter;

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    public StoryListPresenter newPresenter() {
        return new StoryListPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.qiyu_story);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((StoryListPresenter) presenter).loadList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((StoryListPresenter) presenter).loadList(true);
            }
        });

        adapter = new StoryListAdapter(this);
        recyclerView.setAdapter(adapter);

        // Starts the first load: the refresh it triggers reaches onRefresh and so calls
        // loadList(true).
        refreshLayout.autoRefresh();
    }

    @Override
    public void showStoryList(StoryListResult storyListResult, boolean refresh) {
        // A refresh result replaces all stories, while a load-more result is appended.
        if (refresh) {
            adapter.setNewData(storyListResult.getStoryList());
        } else {
            adapter.addData(storyListResult.getStoryList());
        }
        // A page of fewer than 10 stories, or a null list, ends paging: 9 stories turns load-more
        // off, while 10 keeps it on.
        if (storyListResult.getStoryList() == null || storyListResult.getStoryList().size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        // The empty view is attached once, after the first result, so it does not show during the
        // first load.
        if(adapter.getEmptyView()==null){
            adapter.setEmptyView(new EmptyView(this));
        }
    }

    @Override
    public void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_story_list;
    }
}
