/*
 * Shows a pull-to-refresh list of stores for the current city. The list can be filtered by area,
 * sorted by distance or by price, and shown as a list or a grid. The area id and sort order are
 * kept in fields and sent with every loadStoreList call; changing either triggers autoRefresh,
 * whose onRefresh reloads with refresh set to true. Loaded rows are also kept in houses, so
 * switching between the list and grid adapters keeps them. Results come back through
 * showHouseList, and finishLoading stops both refresh indicators.
 */
package com.calrovel.mvp.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fei.arms.mvp.IPresenter;
import com.fei.arms.widget.refresh.SmartRefreshLayout;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.HouseListContract;
import com.calrovel.mvp.model.bean.AreaBean;
import com.calrovel.mvp.model.bean.City;
import com.calrovel.mvp.model.bean.HouseBean;
import com.calrovel.mvp.presenter.HouseListPresenter;
import com.calrovel.mvp.view.adapter.HouseListAdapter;
import com.calrovel.ui.dropdown.AreaPopup;
import com.calrovel.util.CityManager;
import com.calrovel.widget.empty.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class HouseListActivity extends BaseActivity implements HouseListContract.View {
  //切换列表模式
  ImageView modeIcon;
  //消息图标
  ImageView messageIcon;

  //门店列表
  RecyclerView recyclerView;

  //下拉刷新组件
  SmartRefreshLayout refreshLayout;

  //选择区域
  TextView areaText;
  //选择距离
  TextView distanceText;
  //选择价格
  TextView priceText;

  /**
   * currentAdapter is listAdapter in mode 0 and gridAdapter in mode 1. Both are created once and
   * kept, so each keeps its own empty view.
   */
  HouseListAdapter currentAdapter;
  HouseListAdapter listAdapter;
  HouseListAdapter gridAdapter;

  //分割线
  View divider;

  /**
   * All rows loaded so far, across load-more calls; null until the first result. refreshAdapter
   * fills a newly chosen adapter from it.
   */
  List<HouseBean> houses;
  City city;

  AreaPopup areaPopup;

  //排序规则
  String sortOrder;

  //当前区域id
  String areaId;
  //当前区域名称
  String areaName;

  /**
   * 0 is the list layout and 1 the grid; it follows the selected state of modeIcon.
   */
  int mode = 0;

  @Override
  public IPresenter createPresenter() {
    return createHousePresenter();
  }

  public HouseListPresenter createHousePresenter() {
    return new HouseListPresenter(this);
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    setTitle("门店列表");

    // The area extras may be absent; setArea then shows "all areas".
    areaId = getIntent().getStringExtra("areaId");
    areaName = getIntent().getStringExtra("areaName");

    divider = findViewById(R.id.divider);
    areaText = (TextView) findViewWithClick(R.id.tv_area, true);
    distanceText = (TextView) findViewWithClick(R.id.tv_distance, true);
    priceText = (TextView) findViewWithClick(R.id.tv_price, true);
    modeIcon = (ImageView) findViewWithClick(R.id.iv_mode, true);
    messageIcon = (ImageView) findViewWithClick(R.id.iv_message, true);

    //初始化列表和下拉刷新组件
    recyclerView = findViewById(R.id.recyclerView);
    refreshLayout = findViewById(R.id.refreshLayout);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);

    //请求网络加载
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      // The first argument is the refresh flag. Both handlers read areaId and sortOrder at call
      // time, so autoRefresh after a change loads with the new values.
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ((HouseListPresenter) presenter).loadStoreList(false, CityManager.getCity().getCityId(), areaId,sortOrder);
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((HouseListPresenter) presenter).loadStoreList(true, CityManager.getCity().getCityId(), areaId,sortOrder);
      }
    });

    // Runs after areaText is found, since setArea writes to it.
    setArea(areaId, areaName);

    city = CityManager.getCity();

    // Creates both adapters before the first load, so showHouseList always has a currentAdapter.
    refreshAdapter();

    //按当前城市请求加载列表
    ((HouseListPresenter) presenter).loadStoreList(true, city.getCityId(), areaId,sortOrder);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.tv_area:
        //显示区域选择菜单
        showAreaPopup();
        break;
      case R.id.tv_distance:
        // Tapping distance while it is already selected does nothing.
        if (!distanceText.isSelected()) {
          distanceText.setSelected(true);
          priceText.setSelected(false);
          sortOrder = "distance";
          updatePriceIcon();
          refreshLayout.autoRefresh();
        }
        break;
      case R.id.tv_price:
        priceText.setSelected(true);
        distanceText.setSelected(false);

        // Price sorting toggles on each tap. For example: from distance, the first tap gives
        // priceAsc, the next priceDesc, then priceAsc again.
        if (sortOrder == null || "distance".equals(sortOrder)) {//当前不是价格排序，则按照正序排
          sortOrder = "priceAsc";
        } else {
          sortOrder = "priceDesc".equals(sortOrder) ? "priceAsc" : "priceDesc";
        }
        updatePriceIcon();
        refreshLayout.autoRefresh();
        break;
      case R.id.iv_mode:
        // Each tap flips between the list (mode 0) and the grid (mode 1).
        modeIcon.setSelected(!modeIcon.isSelected());
        mode = modeIcon.isSelected() ? 1 : 0;
        refreshAdapter();
        break;
    }
  }

  /**
   * sortOrder must be non-null here, because a switch on a null String throws; both callers set it
   * first. Any value other than the two price orders, such as "distance", gets the neutral icon.
   */
  private void updatePriceIcon() {
    Drawable drawable = null;
    switch (sortOrder) {
      case "priceDesc":
        drawable = getResources().getDrawable(R.drawable.ico_price1);
        break;
      case "priceAsc":
        drawable = getResources().getDrawable(R.drawable.ico_price2);
        break;
      default:
        drawable = getResources().getDrawable(R.drawable.ico_price0);
        break;
    }
    // setCompoundDrawables draws nothing without explicit bounds, so the drawable's minimum size
    // is set first.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    priceText.setCompoundDrawables(null, null, drawable, null);
  }

  private void setArea(String areaId, String areaName) {
    this.areaId = areaId;
    this.areaName = areaName;
    // The area is shown only when both its id and its name are present.
    if (areaId != null && areaName != null) {
      areaText.setText(areaName);
      areaText.setSelected(true);
    } else {
      areaText.setText("全部区域");
      areaText.setSelected(false);
    }
  }

  private void showAreaPopup() {
    // The popup is built once, with the city id current at that moment; later opens reuse it.
    if (areaPopup == null) {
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

  @Override
  public void showHouseList(List<HouseBean> houses, boolean refresh) {
    if (this.houses == null) {
      this.houses = new ArrayList<>();
    }

    // A load that returns fewer than 10 rows, such as 7, ends load-more.
    if (houses == null || houses.size() < 10) {//显示没有更多数据
      refreshLayout.finishLoadMoreWithNoMoreData();
    }

    //刷新则重置列表并重新赋值
    if (refresh) {
      this.houses.clear();
      this.houses.addAll(houses);
      currentAdapter.setNewData(houses);
    } else {
      this.houses.addAll(houses);
      currentAdapter.addData(houses);
    }
    // Attached once: attaching again would take the list back to its top.
    if (recyclerView.getAdapter() != currentAdapter) {
      recyclerView.setAdapter(currentAdapter);
    }
    //如果没有设置空布局，则设置空布局
    if (listAdapter.getEmptyView() == null) {
      listAdapter.setEmptyView(new EmptyView(getContext()));
    }
    if (gridAdapter.getEmptyView() == null) {
      gridAdapter.setEmptyView(new EmptyView(getContext()));
    }
  }

  /**
   * Chooses the adapter for the current mode and hands it a copy of houses, so the adapter's list
   * is separate from houses, which showHouseList appends to.
   */
  private void refreshAdapter() {
    if (listAdapter == null) {
      listAdapter = new HouseListAdapter(this,0);
    }
    if (gridAdapter == null) {
      gridAdapter = new HouseListAdapter(this,1);
    }
    currentAdapter = mode == 0 ? listAdapter : gridAdapter;
    currentAdapter.setNewData(houses == null ? null : new ArrayList<>(houses));
    recyclerView.setAdapter(currentAdapter);
  }

  @Override
  public void finishLoading() {
    // Both indicators are stopped, since either a refresh or a load-more may be running.
    refreshLayout.finishLoadMore();
    refreshLayout.finishRefresh();
  }

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_house_list;
  }
}
