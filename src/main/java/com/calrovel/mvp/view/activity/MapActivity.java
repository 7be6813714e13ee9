/*
 * Map-based house search for the current city. The presenter loads the city's areas, each drawn as
 * a marker showing its name and building count, and the camera is fitted around all of them.
 * Tapping a marker, or searching by text, opens a panel whose list is filled page by page through
 * the presenter using the city id, the chosen area id and a keyword. The MapView's lifecycle is
 * forwarded from the matching activity callbacks.
 */
package com.calrovel.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.fei.arms.mvp.IPresenter;
import com.fei.arms.widget.refresh.SmartRefreshLayout;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.AreaHouseContract;
import com.calrovel.mvp.model.bean.AreaHouseBean;
import com.calrovel.mvp.model.result.AreaHouseResult;
import com.calrovel.mvp.model.result.HouseListResult;
import com.calrovel.mvp.presenter.MapPresenter;
import com.calrovel.mvp.view.adapter.HouseListAdapter;
import com.calrovel.util.CityManager;
import com.calrovel.widget.empty.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图找房页
 */
public class MapActivity extends BaseActivity implements AreaHouseContract.View {

    MapView mapView;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    EditText searchEdit;
    LinearLayout houseLayout;
    AMap aMap;
    HouseListAdapter houseAdapter;
    /**
     * Area picked by a marker tap. It is cleared by a text search and by closing the panel, so a
     * null value means the request carries no area filter.
     */
    String selectedAreaId;
    /**
     * Keyword captured at the last refresh and reused by load more.
     */
    String keyword;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_map;
    }

    public MapPresenter createPresenter() {
        return new MapPresenter(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map SDK's MapView needs the activity's lifecycle and state-saving calls forwarded to
        // it, here and in onResume, onPause and onDestroy.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle("地图找房");
        // Read once. The listeners below capture this value, so a later city change does not
        // affect this screen.
        String cityId = CityManager.getCity().getCityId();
        mapView = findViewById(R.id.mapView);
        mapView = findViewById(R.id.mapView);
        // The MapView must get onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        searchEdit = findViewById(R.id.et_search);
        houseLayout = findViewById(R.id.layout_house);
        // The list panel stays hidden until a marker is tapped or a search is made.
        houseLayout.setVisibility(View.GONE);
        findViewWithClick(R.id.iv_close, true);
        findViewWithClick(R.id.tv_search, true);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        houseAdapter = new HouseListAdapter(this, 1);
        recyclerView.setAdapter(houseAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more keeps the keyword of the last refresh, so editing the box between
                // pages does not change the query for the next page.
                ((MapPresenter)presenter).loadHouseList(false, cityId, selectedAreaId, keyword);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                keyword = searchEdit.getText().toString().trim();
                ((MapPresenter)presenter).loadHouseList(true, cityId, selectedAreaId, keyword);
            }
        });
        ((MapPresenter)presenter).loadAreaHouse(cityId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_search:
                // Input of only spaces counts as empty, as the presenter gets the keyword trimmed.
                if (searchEdit.getText().toString().trim().length() == 0) {
                    showToast("请输入搜索内容");
                    return;
                }
                // A text search drops any marker-chosen area, so the request carries a null area
                // id.
                selectedAreaId = null;
                showHouseListPanel();
                break;
            case R.id.iv_close:
                // Closing resets the whole panel: hidden, text cleared, list emptied and area
                // dropped, so the next opening starts from nothing.
                this.houseLayout.setVisibility(View.GONE);
                this.searchEdit.setText("");
                houseAdapter.setNewData(null);
                selectedAreaId = null;
                break;
        }
    }

    private void showHouseListPanel(){
        this.houseLayout.setVisibility(View.VISIBLE);
        // autoRefresh fires onRefresh, which reads the keyword and asks the presenter for the
        // first page.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showAreaHouse(AreaHouseResult result) {
        drawAreaMarkers(result.getAreaHouse());
    }

    @Override
    public void showHouseList(HouseListResult data, boolean isRefresh) {
        // A page shorter than 10 items, or a null list, is taken as the last page. With 7 items
        // load more stops. With exactly 10 it stays on, and a following empty page then stops it.
        if(data.getHouseList()==null || data.getHouseList().size()<10){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if(isRefresh){
            houseAdapter.setNewData(data.getHouseList());
        }else{
            houseAdapter.addData(data.getHouseList());
        }
        // The empty view is attached only after the first result, so it does not show before
        // anything has loaded.
        if(houseAdapter.getEmptyView()==null){
            houseAdapter.setEmptyView(new EmptyView(this));
        }
    }

    @Override
    public void finishLoading() {
        // Both finish calls are made, since this one callback ends either a refresh or a load
        // more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 画楼盘点
     */
    private void drawAreaMarkers(List<AreaHouseBean> areaList){
        // A city with no areas shows a toast and closes the screen.
        if(areaList==null || areaList.size()==0){
            showToast("该城市没有项目");
            finish();
            return;
        }
        List<LatLng> latLngs = new ArrayList<>();
        for (AreaHouseBean bean:areaList) {
            // Coordinates arrive as strings. A value that is not a number makes Double.valueOf
            // throw before any later marker is drawn.
            LatLng latLng = new LatLng(Double.valueOf(bean.getAreaLatitude()), Double.valueOf(bean.getAreaLongitude()));
            latLngs.add(latLng);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.icon( BitmapDescriptorFactory.fromView( createAreaMarkerView(bean.getAreaName(), bean.getBuildingNum())) );
            // 设置Marker可拖动
            markerOptions.draggable(true);
            Marker marker = aMap.addMarker(markerOptions);
            // The bean is attached so the click listener can read the area id back from the
            // marker.
            marker.setObject(bean);
        }
        // Moves the camera so every marker fits, with 80 pixels of padding.
        aMap.moveCamera( CameraUpdateFactory.newLatLngBounds( buildBounds(latLngs), 80 ) );
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                AreaHouseBean area = (AreaHouseBean) marker.getObject();
                selectedAreaId = area.getAreaId();
                showHouseListPanel();
                // Returning false lets the map also run its default marker click handling.
                return false;
            }
        });
    }

    /**
     * Builds the smallest bounds containing every given point.
     */
    private LatLngBounds buildBounds(List<LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (points == null) {
            return builder.build();
        }
        for (int i = 0; i < points.size(); i++) {
            builder.include(points.get(i));
        }
        return builder.build();
    }

    /**
     * Inflated without a parent, because the view is only turned into a marker bitmap. The count
     * gets the suffix "项目", so "12" shows as "12项目".
     */
    private View createAreaMarkerView(String name, String building){
        View view = getLayoutInflater().inflate(R.layout.layout_map_area, null);
        TextView nameTv = view.findViewById(R.id.tv_name);
        TextView buildView = view.findViewById(R.id.tv_count);
        nameTv.setText(name);
        buildView.setText(building+"项目");
        return view;
    }
}
