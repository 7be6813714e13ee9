/*
 * Shows the signed-in user's bookings as a paged list with pull-to-refresh and load-more. A
 * refresh asks the presenter for the first page and load-more asks for the next. Each result
 * returns to showBookings, and finishLoading stops the indicators.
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
import com.calrovel.mvp.contract.BookingListContract;
import com.calrovel.mvp.model.result.BookingListResult;
import com.calrovel.mvp.presenter.BookingListPresenter;
import com.calrovel.mvp.view.adapter.BookingListAdapter;
import com.calrovel.util.UserSession;
import com.calrovel.widget.empty.EmptyView;

public class BookingListActivity extends BaseActivity implements BookingListContract.View{
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    BookingListAdapter bookingListAdapter;

    public BookingListPresenter createPresenter() {
        return new BookingListPresenter(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_booking_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (UserSession.redirectIfNotLoggedIn(this)) {
            return;
        }

        setTitle("我的预订");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((BookingListPresenter) presenter).loadList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((BookingListPresenter) presenter).loadList(true);
            }
        });
        bookingListAdapter = new BookingListAdapter(this);
        recyclerView.setAdapter(bookingListAdapter);
        // Triggering the refresh listener starts the first load, so no separate initial request is
        // needed.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showBookings(BookingListResult result, boolean isRefresh) {
        // A refresh replaces the list and a load-more appends the page. A page with fewer than 10
        // entries, or none, is taken as the last, so load-more is turned off; for example, a page
        // of 7 stops further loading.
        if(isRefresh){
            bookingListAdapter.setNewData(result.getBookList());
        }else{
            bookingListAdapter.addData(result.getBookList());
        }
        if (result.getBookList() == null || result.getBookList().size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The empty view is attached once, after the first result, so it never shows before data
        // has arrived.
        if (bookingListAdapter.getEmptyView() == null) {
            bookingListAdapter.setEmptyView(new EmptyView(this));
        }
    }

    @Override
    public void finishLoading() {
        // Both indicators are stopped because the callback does not say which of the two requests
        // finished.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
