/*
 * Home screen showing a two-column grid of items for the current city, with pull-to-refresh only,
 * as load-more is turned off. refreshCity runs on resume and on unhide; when the city in
 * CityManager differs from the last loaded cityId it starts a refresh and drops the cached area
 * popup. Each refresh asks the presenter for the current city's data, which returns through
 * showHomeData and finishLoading. The search field opens the area popup, and picking an area opens
 * HouseListActivity for it.
 */
package com.calrovel.mvp.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fei.arms.utils.StatusBarUtils;
import com.fei.arms.widget.refresh.SmartRefreshLayout;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.HomeContract;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.model.bean.AreaBean;
import com.calrovel.mvp.model.bean.City;
import com.calrovel.mvp.model.bean.HomeBean;
import com.calrovel.mvp.presenter.HomePresenter;
import com.calrovel.mvp.view.activity.CityListActivity;
import com.calrovel.mvp.view.activity.HouseListActivity;
import com.calrovel.mvp.view.activity.WebActivity;
import com.calrovel.mvp.view.adapter.HomeAdapter;
import com.calrovel.ui.dropdown.AreaPopup;
import com.calrovel.util.CityManager;
import com.calrovel.util.UserSession;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    private TextView cityText;
    private TextView searchText;
    private View titleLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private HomeAdapter homeAdapter;

    private List<HomeBean> homeList = new ArrayList<>();

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setupStatusBar();
            refreshCity();
        }
    }

    private void setupStatusBar() {
        StatusBarUtils.addStatusBarPadding(getActivity(), getView());
        StatusBarUtils.setColor(getActivity(), Color.WHITE, 0);
        StatusBarUtils.setLightMode(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCity();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        cityText = findViewWithClick(R.id.tv_city, true);
        searchText = findViewWithClick(R.id.tv_search, true);
        findViewWithClick(R.id.iv_message, true);
        titleLayout = findView(R.id.layout_title);
        recyclerView = findView(R.id.recyclerView);
        refreshLayout = findView(R.id.refreshLayout);

        // With load-more disabled, onLoadMore below has nothing to do and is left empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reads the city from CityManager at call time, so a reload after a city change
                // fetches the new city.
                presenter.loadHomeData(CityManager.getCity().getCityId());
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // The adapter starts with the empty homeList; data arrives later through showHomeData.
        homeAdapter = new HomeAdapter(getActivity(), homeList);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(homeAdapter);

        setupStatusBar();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_city:
                // Started with request code 1, but onActivityResult only calls super; a new city
                // is instead picked up by refreshCity when onResume runs again.
                startActivityForResult(new Intent(getActivity(), CityListActivity.class), 1);
                break;
            case R.id.tv_search:
                // The popup is built once per city with the city id at that moment; refreshCity
                // sets it to null on a city change so this rebuilds it.
                if (areaPopup == null) {
                    areaPopup = new AreaPopup(getActivity(), CityManager.getCity().getCityId(), new AreaPopup.OnAreaSelectedListener() {
                        @Override
                        public void onAreaSelected(AreaBean item) {
                            Intent intent = new Intent(getActivity(), HouseListActivity.class);
                            intent.putExtra("areaId", item.getAreaId());
                            intent.putExtra("areaName", item.getAreaName());
                            startActivity(intent);
                        }
                    });
                }
                areaPopup.show(recyclerView, titleLayout);
                break;
            case R.id.iv_message:
                // Logged-in users get the message page in WebActivity; otherwise
                // UserSession.logoutAndRedirect is called.
                if (UserSession.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", Api.URL_MESSAGE);
                    startActivity(intent);
                } else {
                    UserSession.logoutAndRedirect();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Id of the city last loaded; null at first, so the first refreshCity with a non-null city id
     * always triggers a load.
     */
    private String cityId;

    /**
     * Updates the city label on every call but reloads only when the id differs from cityId, so
     * returning to this screen in the same city makes no request.
     */
    private void refreshCity() {
        City city = CityManager.getCity();
        cityText.setText(city.getCityName());
        if (!TextUtils.equals(cityId, city.getCityId())) {
            refreshLayout.autoRefresh();
            cityId = city.getCityId();
            // 城市已变，重新创建区域弹窗
            areaPopup = null;
        }
    }

    //===============  位置  ===============//

    private AreaPopup areaPopup;

    @Override
    public void showHomeData(List<HomeBean> homeList) {
        // Replaces all grid items with the presenter's list.
        homeAdapter.setNewData(homeList);
    }

    @Override
    public void finishLoading() {
        // Stops both indicators; with load-more disabled only the refresh one can be running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
