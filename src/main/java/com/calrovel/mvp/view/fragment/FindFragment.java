/*
 * Shows a paged list of houses for the current city, filtered by an optional area and sorted by
 * distance or price, plus shortcuts to city choice, search, messages, booking, contracts and a
 * map. refreshCity runs from onResume and whenever the fragment is unhidden; it compares the city
 * in CityManager with the last loaded cityId, and a change clears the area filter, drops the area
 * popup and starts a refresh. Refresh and load-more both ask the presenter with the current areaId
 * and sortOrder, and the presenter answers through showHouses and finishLoading. Loaded items are
 * also kept in houseList, so switching between the list and grid adapters can refill the new one
 * without a reload.
 */
package com.calrovel.mvp.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fei.arms.utils.StatusBarUtils;
import com.fei.arms.widget.refresh.SmartRefreshLayout;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.HouseStoreContract;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.model.bean.AreaBean;
import com.calrovel.mvp.model.bean.City;
import com.calrovel.mvp.model.bean.HouseBean;
import com.calrovel.mvp.presenter.FindPresenter;
import com.calrovel.mvp.view.activity.BookingActivity;
import com.calrovel.mvp.view.activity.CityListActivity;
import com.calrovel.mvp.view.activity.ContractActivity;
import com.calrovel.mvp.view.activity.HouseListActivity;
import com.calrovel.mvp.view.activity.MapActivity;
import com.calrovel.mvp.view.activity.WebActivity;
import com.calrovel.mvp.view.adapter.HouseListAdapter;
import com.calrovel.ui.dropdown.AreaPopup;
import com.calrovel.util.CityManager;
import com.calrovel.util.UserSession;
import com.calrovel.widget.empty.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment<FindPresenter> implements HouseStoreContract.View {

    TextView cityText;
    TextView searchText;
    View dividerView;
    View titleLayout;
    TextView areaText;
    TextView distanceText;
    TextView priceText;
    ImageView modeIcon;
    ImageView messageIcon;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    @Override
    public FindPresenter createPresenter() {
        return new FindPresenter(this);
    }

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setupStatusBar();
            refreshCity();
        }
    }

    /**
     * Adds status bar padding to the root view and makes the bar white with light-mode icons;
     * called from initView and again each time the fragment is unhidden.
     */
    private void setupStatusBar() {
        StatusBarUtils.addStatusBarPadding(getActivity(), getView());
        StatusBarUtils.setColor(getActivity(), Color.WHITE, 0);
        StatusBarUtils.setLightMode(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running refreshCity on resume picks up a city that was changed while another screen was
        // in front.
        refreshCity();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        dividerView = findView(R.id.divider);
        titleLayout = findView(R.id.layout_title);
        // The ids looked up with findViewWithClick are the ones dispatched in onClick's switch.
        findViewWithClick(R.id.iv_message, true);
        cityText = findViewWithClick(R.id.tv_city, true);
        searchText = findViewWithClick(R.id.tv_search, true);
        areaText = findViewWithClick(R.id.tv_area, true);
        distanceText = findViewWithClick(R.id.tv_distance, true);
        priceText = findViewWithClick(R.id.tv_price, true);
        modeIcon = findViewWithClick(R.id.iv_mode, true);
        messageIcon = findViewWithClick(R.id.iv_message, true);
        findViewWithClick(R.id.tv_booking, true);
        findViewWithClick(R.id.tv_contract, true);
        findViewWithClick(R.id.tv_seckill, true);
        findViewWithClick(R.id.tv_map, true);

        recyclerView = findView(R.id.recyclerView);
        refreshLayout = findView(R.id.refreshLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Both callbacks read the city id from CityManager at call time rather than from cityId,
        // and pass the current areaId and sortOrder, so a filter or sort change only needs
        // autoRefresh to take effect.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false asks for the next page, which showHouses appends.
                presenter.loadStoreList(false, CityManager.getCity().getCityId(), areaId, sortOrder);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // true reloads from the first page, and showHouses then replaces all items.
                presenter.loadStoreList(true, CityManager.getCity().getCityId(), areaId, sortOrder);
            }
        });

        // 当前城市
        city = CityManager.getCity();

        // Builds both adapters and attaches the list-mode one; houseList is still null here, so it
        // starts empty.
        refreshAdapter();
        setupStatusBar();
    }

    /**
     * Worked case: cityId starts null, so with a current city id of "A" the first call sees a
     * change and triggers the initial load; later calls with "A" only update the label, while a
     * switch to "B" resets the area and reloads.
     */
    private void refreshCity() {
        City city = CityManager.getCity();
        cityText.setText(city.getCityName());
        if (!TextUtils.equals(cityId, city.getCityId())) {
            // updateAreaText(null, null) sets areaId back to null and the label to its default, so
            // the reload below lists the whole new city.
            if (areaId != null) {
                updateAreaText(null, null);   // the area belongs to the old city
            }
            // onRefresh reads the city from CityManager, not from cityId, so it does not matter
            // that cityId is updated after this call.
            refreshLayout.autoRefresh();
            cityId = city.getCityId();
            // 城市已变，重新创建区域弹窗
            areaPopup = null;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_city:
                startActivity(new Intent(getActivity(), CityListActivity.class));
                break;
            case R.id.tv_search:
                // The popup's listener reads areaMode when an item is picked, so it must be set
                // before showAreaPopup; mode 0 opens a separate house list for the chosen area.
                areaMode = 0;
                showAreaPopup();
                break;
            case R.id.iv_message:
                // Logged-in users get the message page in WebActivity; otherwise
                // UserSession.logoutAndRedirect is called instead.
                if (UserSession.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", Api.URL_MESSAGE);
                    startActivity(intent);
                } else {
                    UserSession.logoutAndRedirect();
                }
                break;
            case R.id.iv_mode:
                // A selected icon means grid: listMode becomes 1 and refreshAdapter swaps in
                // gridAdapter refilled from houseList, with no network request.
                modeIcon.setSelected(!modeIcon.isSelected());
                listMode = modeIcon.isSelected() ? 1 : 0;
                refreshAdapter();
                break;
            case R.id.tv_area:
                // Mode 1 makes the chosen area filter this list in place instead of opening
                // another screen.
                areaMode = 1;
                showAreaPopup();
                break;
            case R.id.tv_distance:
                // Ignored when distance is already the sort, so repeated taps do not reload.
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
                // Each tap cycles the price order: from no sort or distance it starts at priceAsc,
                // then every further tap alternates between priceDesc and priceAsc.
                if (sortOrder == null || "distance".equals(sortOrder)) {
                    sortOrder = "priceAsc";
                } else {
                    sortOrder = "priceDesc".equals(sortOrder) ? "priceAsc" : "priceDesc";
                }
                updatePriceIcon();
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_booking:
                startActivity(new Intent(getActivity(), BookingActivity.class));
                break;
            case R.id.tv_contract:
                startActivity(new Intent(getActivity(), ContractActivity.class));
                break;
            case R.id.tv_seckill:
                // Same login gate as the message icon, opening Api.URL_SECKILL instead.
                if (UserSession.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", Api.URL_SECKILL);
                    startActivity(intent);
                } else {
                    UserSession.logoutAndRedirect();
                }
                break;
            case R.id.tv_map:
                startActivity(new Intent(getActivity(), MapActivity.class));
                break;
        }
    }

    /**
     * Picks priceText's icon from sortOrder: one drawable each for priceDesc and priceAsc and a
     * neutral one for anything else, such as distance. sortOrder must be non-null here, since a
     * switch on a null String throws; both callers set it first.
     */
    private void updatePriceIcon() {
        Drawable drawable = null;
        switch (sortOrder) {
            case "priceDesc":
                drawable = this.getResources().getDrawable(R.drawable.ico_price1);
                break;
            case "priceAsc":
                drawable = this.getResources().getDrawable(R.drawable.ico_price2);
                break;
            default:
                drawable = this.getResources().getDrawable(R.drawable.ico_price0);
                break;
        }
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; a freshly loaded drawable has empty bounds and would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        priceText.setCompoundDrawables(null, null, drawable, null);
    }

    //===============  地区  ===============//

    int areaMode = 0;
    /**
     * Id of the area filtering the list; null means all areas of the city.
     */
    String areaId;
    City city;
    /**
     * City id of the last load started by refreshCity; null until the first call.
     */
    String cityId;
    /**
     * Built lazily by showAreaPopup with the city id current at that time, and set to null on a
     * city change so the next show rebuilds it.
     */
    AreaPopup areaPopup;

    /**
     * One popup serves both modes; its listener checks areaMode when an item is picked, so the
     * last click decides between opening HouseListActivity and filtering this list.
     */
    private void showAreaPopup() {
        if (areaPopup == null) {
            areaPopup = new AreaPopup(getActivity(), CityManager.getCity().getCityId(), new AreaPopup.OnAreaSelectedListener() {
                @Override
                public void onAreaSelected(AreaBean item) {
                    if (areaMode == 0) {
                        Intent intent = new Intent(getActivity(), HouseListActivity.class);
                        intent.putExtra("areaId", item.getAreaId());
                        intent.putExtra("areaName", item.getAreaName());
                        startActivity(intent);
                    } else {
                        updateAreaText(item.getAreaId(), item.getAreaName());
                        refreshLayout.autoRefresh();
                    }
                }
            });
        }
        // Search mode anchors the popup under the title layout, filter mode under dividerView.
        if (areaMode == 0) {
            areaPopup.show(recyclerView, titleLayout);
        } else {
            areaPopup.show(recyclerView, dividerView);
        }
    }

    /**
     * Stores the filter and updates the area label; if either value is null the filter is cleared
     * and the label falls back to its fixed unselected text.
     */
    private void updateAreaText(String areaId, String areaName) {
        this.areaId = areaId;
        if (areaId == null || areaName == null) {
            areaText.setText("全部区域");
            areaText.setSelected(false);
        } else {
            areaText.setText(areaName);
            areaText.setSelected(true);
        }
    }

    //===============  列表  ===============//

    HouseListAdapter houseAdapter;
    /**
     * One adapter per display mode, each created once and kept; houseAdapter points at whichever
     * one listMode selects.
     */
    HouseListAdapter listAdapter;
    HouseListAdapter gridAdapter;

    /**
     * Every loaded item across pages, used to refill an adapter after a mode switch; null until
     * the first result.
     */
    List<HouseBean> houseList;

    /**
     * Sort key sent to the presenter: null before any sort tap, then distance, priceAsc or
     * priceDesc.
     */
    String sortOrder;
    /**
     * 0 shows listAdapter and 1 gridAdapter, kept in step with modeIcon's selected state.
     */
    int listMode = 0;

    /**
     * Called by the presenter with one page; isRefresh true replaces everything, false appends.
     */
    @Override
    public void showHouses(List<HouseBean> list, boolean isRefresh) {
        if (houseList == null) {
            houseList = new ArrayList<>();
        }
        // A page shorter than 10 items is taken as the last one: 7 items turn off further
        // load-more, while exactly 10 leave it on.
        if (list == null || list.size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (isRefresh) {
            houseList.clear();
            houseList.addAll(list);
            houseAdapter.setNewData(list);
        } else {
            houseList.addAll(list);
            houseAdapter.addData(list);
        }
        recyclerView.setAdapter(houseAdapter);
        // Empty placeholders are added only once a result has arrived, so none shows before the
        // first load ends; both adapters get one so a later mode switch has it too.
        if (listAdapter.getEmptyView() == null) {
            listAdapter.setEmptyView(new EmptyView(getActivity()));
        }
        if (gridAdapter.getEmptyView() == null) {
            gridAdapter.setEmptyView(new EmptyView(getActivity()));
        }
    }

    /**
     * Creates each adapter once, picks one by listMode and hands it a copy of houseList, so the
     * adapter never holds houseList itself; with nothing loaded it gets null.
     */
    private void refreshAdapter() {
        if (listAdapter == null) {
            listAdapter = new HouseListAdapter(getActivity(), 0);
        }
        if (gridAdapter == null) {
            gridAdapter = new HouseListAdapter(getActivity(), 1);
        }
        houseAdapter = listMode == 0 ? listAdapter : gridAdapter;
        houseAdapter.setNewData(houseList == null ? null : new ArrayList<>(houseList));
        recyclerView.setAdapter(houseAdapter);
    }

    /**
     * Stops both the refresh and the load-more indicator, whichever one was running.
     */
    @Override
    public void finishLoading() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }
}
