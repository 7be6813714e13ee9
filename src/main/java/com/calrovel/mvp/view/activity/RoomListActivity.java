/*
 * Shows a paged, pull-to-refresh room list filtered by city, optional house, area, sort order and
 * price filters. Every filter or sort change is written into the single RoomParams object and then
 * calls refreshLayout.autoRefresh(). Its onRefresh asks the presenter for a fresh list with those
 * params, and reaching the end of the list asks for more. Results come back through showRoomList,
 * which replaces or appends the data, and finishLoading, which stops both indicators.
 */
package com.calrovel.mvp.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fei.arms.mvp.IPresenter;
import com.fei.arms.widget.refresh.SmartRefreshLayout;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.RoomListContract;
import com.calrovel.mvp.model.bean.AreaBean;
import com.calrovel.mvp.model.bean.City;
import com.calrovel.mvp.model.bean.FilterBean;
import com.calrovel.mvp.model.bean.RoomBean;
import com.calrovel.mvp.model.params.RoomParams;
import com.calrovel.mvp.presenter.RoomListPresenter;
import com.calrovel.mvp.view.adapter.RoomListAdapter;
import com.calrovel.ui.dropdown.AreaPopup;
import com.calrovel.ui.dropdown.FilterPopup;
import com.calrovel.util.CityManager;

import java.util.List;

public class RoomListActivity extends BaseActivity<RoomListPresenter> implements RoomListContract.View {

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    public RoomListPresenter newPresenter(){
        return new RoomListPresenter(this);
    }

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView areaText;
    TextView distanceText;
    TextView priceText;
    TextView filterText;
    View divider;

    City city;
    RoomListAdapter adapter;
    /**
     * The one instance is changed by the clicks and popups and sent on both refresh and load-more,
     * so loading more always uses the current filters and sort.
     */
    RoomParams params = new RoomParams();
    AreaPopup areaPopup;
    FilterPopup filterPopup;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // All extras are optional. A null title falls back to "全部户型", and a null house or area id
        // is passed on as is.
        String title = getIntent().getStringExtra("title");
        String houseId = getIntent().getStringExtra("houseId");
        String areaId = getIntent().getStringExtra("areaId");
        String areaName = getIntent().getStringExtra("areaName");
        if(title == null){
            setTitle("全部户型");
        }else{
            setTitle(title);
        }

        divider = findViewById(R.id.divider);
        areaText = findViewWithClick(R.id.tv_area, true);
        distanceText = findViewWithClick(R.id.tv_distance, true);
        priceText = findViewWithClick(R.id.tv_price, true);
        filterText = findViewWithClick(R.id.tv_filter, true);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The boolean flags a refresh: true from onRefresh and false from onLoadMore, and
                // the same flag returns as isRefreshing in showRoomList.
                presenter.loadRoomList(false, params);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadRoomList(true, params);
            }
        });

        adapter = new RoomListAdapter(this);
        recyclerView.setAdapter(adapter);

        //当前城市
        city = CityManager.getCity();
        // Expects CityManager to hold a current city. The city id is set once here, while
        // showAreaPopup reads CityManager again when it first opens.
        params.setCityId(city.getCityId());
        params.setHouseId(houseId);
        params.setAreaId(areaId);
        setArea(areaId, areaName);

        // Triggers onRefresh, so the first load takes the same path as every later filter change.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_area:
                showAreaPopup();
                break;
            case R.id.tv_distance:
                // Acts only when distance is not already chosen, so repeated taps send no new
                // request. Selecting distance unselects price, and updatePriceIcon falls to its
                // default icon.
                if(!distanceText.isSelected()){
                    distanceText.setSelected(true);
                    priceText.setSelected(false);
                    params.setSort("distance");
                    updatePriceIcon();
                    refreshLayout.autoRefresh();
                }
                break;
            case R.id.tv_price: //排序
                priceText.setSelected(true);
                distanceText.setSelected(false);
                String sort = params.getSort();
                // Cycles the price sort: null or distance becomes priceAsc, priceAsc becomes
                // priceDesc, and priceDesc becomes priceAsc. Starting from distance, three taps
                // give priceAsc, priceDesc, priceAsc.
                if(sort == null || "distance".equals(sort)){
                    params.setSort("priceAsc");
                }else{
                    if("priceDesc".equals(sort)){
                        params.setSort("priceAsc");
                    }else{
                        params.setSort("priceDesc");
                    }
                }
                updatePriceIcon();
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_filter:
                showFilterPopup();
                break;
        }
    }

    private void updatePriceIcon(){
        Drawable drawable;
        // Called only after onClick has set a sort, since switching on a null String throws
        // NullPointerException.
        switch (params.getSort()){
            case "priceAsc": //价格从低到高
                drawable = getResources().getDrawable(R.drawable.ico_price2);
                break;
            case "priceDesc": //价格从高到低
                drawable = getResources().getDrawable(R.drawable.ico_price1);
                break;
            default:
                drawable = getResources().getDrawable(R.drawable.ico_price0);
        }
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        priceText.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * When either the id or the name is null, the label shows "全部区域" unselected, while the id
     * itself is still stored as given.
     */
    private void setArea(String areaId, String areaName){
        params.setAreaId(areaId);
        if(areaId == null || areaName == null){
            areaText.setText("全部区域");
            areaText.setSelected(false);
        }else{
            areaText.setText(areaName);
            areaText.setSelected(true);
        }
    }

    private void showAreaPopup(){
        // Created on first open and reused afterwards, so the city id and listener captured here
        // stay fixed for later opens.
        if(areaPopup == null){
            areaPopup = new AreaPopup(getContext(), CityManager.getCity().getCityId(), new AreaPopup.OnAreaSelectedListener() {
                @Override
                public void onAreaSelected(AreaBean area) {
                    setArea(area.getAreaId(), area.getAreaName());
                    refreshLayout.autoRefresh();
                }
            });
        }

        areaPopup.show(recyclerView, divider);
    }

    private void showFilterPopup(){
        if(filterPopup == null){
            filterPopup = new FilterPopup(getContext(), new FilterPopup.OnFilterConfirmListener() {
                @Override
                public void onFilterConfirmed(FilterBean filter) {
                    // The filter button is highlighted when any of max price, min price or areaIdx
                    // is non-null.
                    if(filter.getMaxPrice() == null && filter.getMinPrice() == null && filter.getAreaIdx() == null){
                        filterText.setSelected(false);
                    }else{
                        filterText.setSelected(true);
                    }

                    params.setMaxPrice(filter.getMaxPrice());
                    params.setMinPrice(filter.getMinPrice());
                    params.setAreaIdx(filter.getAreaIdx());

                    refreshLayout.autoRefresh();
                }
            });
        }

        filterPopup.show(recyclerView, divider);
    }

    @Override
    public void showRoomList(List<RoomBean> list, boolean isRefreshing) {
        // Fewer than 10 items, or a null list, is treated as the last page. For example, 7 items
        // stop further load-more requests.
        if(list == null || list.size() < 10){ //少于10条，没有更多数据
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if(isRefreshing){
            // A refresh replaces the adapter's data, and a load-more appends to it.
            adapter.setNewData(list);
        }else{
            adapter.addData(list);
        }
        // Attached once: attaching again would take the list back to its top.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void finishLoading() {
        // Ends both indicators whichever one was running, so neither keeps spinning after a
        // response.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_room_list;
    }
}
