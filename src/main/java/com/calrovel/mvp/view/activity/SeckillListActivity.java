/*
 * Shows the signed-in user's seckill orders as a pull-to-refresh list that loads in pages.
 * initView binds the views, connects the refresh and load-more gestures to
 * SeckillListPresenter.loadList(true) and loadList(false), and starts a first refresh. The
 * presenter answers through showSeckillList, which replaces or appends rows, and through
 * finishLoading, which stops both spinners. The nested adapter turns each order bean into one item
 * row.
 */
package com.calrovel.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.imageloader.ImageLoader;
import com.fei.arms.mvp.IPresenter;
import com.fei.arms.widget.refresh.SmartRefreshLayout;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.SeckillListContract;
import com.calrovel.mvp.model.result.SeckillListResult;
import com.calrovel.mvp.presenter.SeckillListPresenter;
import com.calrovel.util.UserSession;
import com.calrovel.widget.empty.EmptyView;

public class SeckillListActivity extends BaseActivity implements SeckillListContract.View {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    SeckillAdapter adapter;

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    public SeckillListPresenter newPresenter() {
        return new SeckillListPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // When the session check redirects, initView stops before any view is bound, so
        // recyclerView, refreshLayout and adapter stay null for this instance.
        if(UserSession.redirectIfNotLoggedIn(this)){
            return;
        }
        setTitle("我的秒杀");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((SeckillListPresenter) presenter).loadList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((SeckillListPresenter) presenter).loadList(true);
            }
        });

        adapter = new SeckillAdapter();
        recyclerView.setAdapter(adapter);

        // Starts the first load: the refresh it triggers reaches onRefresh and so calls
        // loadList(true).
        refreshLayout.autoRefresh();
    }

    @Override
    public void showSeckillList(SeckillListResult seckillListResult, boolean refresh) {
        // A refresh result replaces all rows, while a load-more result is appended after the
        // existing ones.
        if (refresh) {
            adapter.setNewData(seckillListResult.getSeckillOrderList());
        } else {
            adapter.addData(seckillListResult.getSeckillOrderList());
        }
        // Fewer than 10 orders, or a null list, is taken as the last page and turns load-more off.
        // A page of 7 ends paging, but a page of exactly 10 leaves it on, so the next load-more
        // may return an empty list before paging stops.
        if (seckillListResult.getSeckillOrderList() == null || seckillListResult.getSeckillOrderList().size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        // The empty view is attached once, after the first result has arrived, so it is not shown
        // while that first load is still running.
        if(adapter.getEmptyView()==null){
            adapter.setEmptyView(new EmptyView(this));
        }
    }

    @Override
    public void finishLoading() {
        // Both indicators are stopped because this one callback ends either kind of load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_seckill_list;
    }


    class SeckillAdapter extends BaseQuickAdapter<SeckillListResult.SeckillOrderListBean, BaseViewHolder> {

        public SeckillAdapter() {
            super(R.layout.item_seckill);

            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, SeckillListResult.SeckillOrderListBean item) {
            bindSeckill(helper, item);
        }

        /**
         * Binds one order row; the normal price and the seckill price both take their unit text
         * from getPriceUnit.
         */
        protected void bindSeckill(BaseViewHolder helper, SeckillListResult.SeckillOrderListBean item) {
            helper.setText(R.id.tv_houseTitle, item.getHouseTitle())
                    .setText(R.id.tv_roomTitle, item.getRoomTitle())
                    .setText(R.id.tv_price, item.getPrice())
                    .setText(R.id.tv_unit, item.getPriceUnit())
                    .setText(R.id.tv_seckill_price, item.getSeckillPrice())
                    .setText(R.id.tv_seckill_unit, item.getPriceUnit());
            ImageLoader.with((ImageView) helper.getView(R.id.iv_image), item.getPic()).withDefaults().show();
        }
    }
}
