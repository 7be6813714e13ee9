/*
 * A paged list of the logged-in user's collections. The refresh layout's pull-to-refresh and
 * load-more callbacks call the presenter with true or false. Results come back through
 * showCollections, which replaces or appends rows and ends paging on a short page. finishLoading
 * stops both indicators once a request completes.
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
import com.calrovel.mvp.contract.CollectionContract;
import com.calrovel.mvp.model.result.CollectionResult;
import com.calrovel.mvp.presenter.CollectionPresenter;
import com.calrovel.mvp.view.adapter.CollectionAdapter;
import com.calrovel.util.UserSession;
import com.calrovel.widget.empty.EmptyView;

public class CollectionActivity extends BaseActivity implements CollectionContract.View {


    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    CollectionAdapter adapter;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_collection;
    }

    @Override
    public CollectionPresenter createPresenter() {
        return new CollectionPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // When the user is not logged in, setup stops here, so none of the views or listeners
        // below are wired.
        if (UserSession.redirectIfNotLoggedIn(this)) {
            return;
        }

        setTitle("我的收藏");

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((CollectionPresenter) presenter).loadList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((CollectionPresenter) presenter).loadList(true);
            }
        });

        adapter = new CollectionAdapter(this);
        recyclerView.setAdapter(adapter);

        // This is called last, so the refresh it starts, which leads to loadList(true), finds the
        // listener and adapter already in place.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showCollections(CollectionResult result, boolean isRefresh) {

        // A refresh replaces all rows with the first page, while load-more appends the next page.
        if (isRefresh) {
            adapter.setNewData(result.getCollectList());
        } else {
            adapter.addData(result.getCollectList());
        }
        // A page is treated as the last when it is null or has fewer than 10 items. For example, 7
        // items ends load-more. Exactly 10 keeps load-more open, and the next, empty page then
        // ends it.
        if (result.getCollectList() == null || result.getCollectList().size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The empty placeholder is installed only after the first result arrives, so it does not
        // show while the first load is running, and it is created only once.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(new EmptyView(this));
        }

    }

    @Override
    public void finishLoading() {
        // Both are finished whichever kind of load just ran.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
