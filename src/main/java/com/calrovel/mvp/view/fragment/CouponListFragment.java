/*
 * Shows a pageable list of coupons of one type, which comes from the arguments and is given to
 * both the adapter and CouponListPresenter. Refresh and load-more ask the presenter for coupons of
 * that type, with a flag that says whether to replace or append. The presenter replies through
 * showCoupons and finishLoading. The list is refreshed each time the fragment resumes with a
 * logged-in session, and tapping a coupon's use button opens BillListActivity.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fei.arms.mvp.IPresenter;
import com.fei.arms.widget.refresh.SmartRefreshLayout;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.CouponListContract;
import com.calrovel.mvp.model.result.CouponListResult;
import com.calrovel.mvp.presenter.CouponListPresenter;
import com.calrovel.mvp.view.activity.BillListActivity;
import com.calrovel.mvp.view.adapter.CouponListAdapter;
import com.calrovel.util.UserSession;
import com.calrovel.widget.empty.EmptyView;

/**
 * 优惠券列表
 */

public class CouponListFragment extends BaseFragment implements CouponListContract.View{

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    CouponListAdapter couponAdapter;

    /**
     * Coupon category from the arguments, 0 when none were set; it is only assigned in initView.
     */
    private int type;

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    @Nullable
    @Override
    public Activity getActivityContext() {
        return super.getActivity();
    }

    public CouponListPresenter newPresenter() {
        return new CouponListPresenter(this);
    }

    public CouponListFragment() {}

    public static CouponListFragment newInstance(int type) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        return view;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if(args != null) {
            type = args.getInt("type");
        }

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((CouponListPresenter) presenter).loadList(type, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((CouponListPresenter) presenter).loadList(type, true);
            }
        });

        // The adapter is built after type is read because it receives the int value at
        // construction and cannot see later changes to the field.
        couponAdapter = new CouponListAdapter(getActivity(), type);
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_use child reacts. The position is not passed on, so the bill list
                // opens without any coupon attached.
                if(view.getId() == R.id.tv_use) {
                    Intent intent = new Intent(getActivity(), BillListActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // autoRefresh triggers onRefresh, so returning to this screen reloads the list from
        // scratch. It needs initView to have assigned refreshLayout first.
        if (UserSession.isLoggedIn()) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void showCoupons(CouponListResult result, boolean refresh) {
        if(refresh) {
            couponAdapter.setNewData(result.getCouponList());
        }
        else {
            couponAdapter.addData(result.getCouponList());
        }
        // A reply with fewer than 10 coupons, or a null list, is treated as the last page. For
        // example, 3 coupons marks the footer as having no more data.
        if(result.getCouponList() == null || result.getCouponList().size() < 10){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        // The empty view is set on the first reply only, so it does not appear before any data has
        // come back.
        if(couponAdapter.getEmptyView() == null){
            couponAdapter.setEmptyView(new EmptyView(getActivity()));
        }
    }

    @Override
    public void finishLoading() {
        // Both indicators are stopped because either kind of load may have been running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
