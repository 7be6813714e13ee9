/*
 * Shows the details of one room. initView reads the "roomId" extra, binds the views and the
 * embedded map, hides the scroll content and asks the presenter to load the detail. showRoomDetail
 * then fills in the texts, favourite state, labels, image banner, tenancy needs, facilities,
 * sibling rooms and map marker from the result. The result and telephone are kept in fields so
 * later clicks can act on them, and the click handlers that check these fields for null do nothing
 * until a result has arrived. The activity's lifecycle callbacks are forwarded to the MapView.
 */
package com.calrovel.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.R;
import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.calrovel.api.AppApi;
import com.calrovel.dialog.FacilitiesDialog;
import com.calrovel.dialog.ImagePreviewDialog;
import com.calrovel.dialog.SurroundingDialog;
import com.calrovel.mvp.contract.RoomDetailContract;
import com.calrovel.mvp.model.bean.BaseFacilityBean;
import com.calrovel.mvp.model.bean.ImageBean;
import com.calrovel.mvp.model.bean.LabelBean;
import com.calrovel.mvp.model.bean.RoomBean;
import com.calrovel.mvp.model.result.RoomDetailResult;
import com.calrovel.mvp.presenter.RoomDetailPresenter;
import com.calrovel.mvp.view.adapter.FacilitiesAdapter;
import com.calrovel.util.PhoneUtils;
import com.calrovel.util.StringUtils;
import com.calrovel.widget.LabelViews;
import com.calrovel.widget.MapContainer;
import com.calrovel.widget.banner.Banner;
import com.calrovel.widget.banner.listener.BannerClickListener;
import com.calrovel.widget.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailActivity extends BaseActivity<RoomDetailPresenter> implements RoomDetailContract.View, AMap.OnMapLoadedListener {

    /**
     * Delegates to newPresenter, which is public and non-final, so a subclass can supply a
     * different presenter through it.
     */
    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    public RoomDetailPresenter newPresenter(){
        return new RoomDetailPresenter(this);
    }

    /**
     * Stays INVISIBLE from initView until showRoomDetail receives a non-null result.
     */
    NestedScrollView scrollView;
    Banner banner;
    TextView imageNumText;
    TextView nameText;
    TextView typeText;
    TextView areaText;
    TextView priceText;
    TextView unitText;
    TextView houseNameText;
    TextView addressText;
    TextView favourText;
    LabelViews labelViews;
    LinearLayout needsLayout;
    MapView mapView;
    RecyclerView roomRecycler;
    RecyclerView facilitiesRecycler;

    /**
     * Taken from the intent in initView and passed as is to the presenter for loading and
     * favouring, and to the share request.
     */
    String roomId;
    /**
     * Null until a detail is shown, and the call button ignores clicks while it is null.
     */
    String telephone;
    AMap aMap;
    /**
     * Latest loaded result; showFavourResult writes the collect state back into it, and the
     * favourite click reads it to choose between add and cancel.
     */
    RoomDetailResult roomDetail;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map store its own state in the same bundle that initView later passes to
        // mapView.onCreate on recreation.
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
        setTitle("户型详情");

        roomId = getIntent().getStringExtra("roomId");

        scrollView = findViewById(R.id.scrollView);
        banner = findViewById(com.calrovel.app.R.id.banner);
        imageNumText = findViewById(com.calrovel.app.R.id.tv_imageNum);
        nameText = findViewById(com.calrovel.app.R.id.tv_name);
        typeText = findViewById(com.calrovel.app.R.id.tv_type);
        areaText = findViewById(com.calrovel.app.R.id.tv_area);
        priceText = findViewById(com.calrovel.app.R.id.tv_price);
        unitText = findViewById(com.calrovel.app.R.id.tv_unit);
        houseNameText = findViewById(com.calrovel.app.R.id.tv_house_name);
        addressText = findViewById(com.calrovel.app.R.id.tv_address);
        favourText = findViewWithClick(com.calrovel.app.R.id.tv_favour, true);
        findViewWithClick(com.calrovel.app.R.id.iv_share, true);
        labelViews = findViewById(com.calrovel.app.R.id.labelView);
        needsLayout = findViewById(com.calrovel.app.R.id.layout_needs);
        roomRecycler = findViewById(com.calrovel.app.R.id.recyclerView_room);
        facilitiesRecycler = findViewById(com.calrovel.app.R.id.recyclerView_facilities);
        findViewWithClick(com.calrovel.app.R.id.tv_call, true);
        findViewWithClick(com.calrovel.app.R.id.layout_appoint, true);
        findViewWithClick(com.calrovel.app.R.id.tv_more_nearby, true);
        findViewWithClick(com.calrovel.app.R.id.tv_more_facilities, true);
        findViewWithClick(com.calrovel.app.R.id.tv_to_house, true);

        scrollView.setVisibility(View.INVISIBLE);

        mapView = findViewById(com.calrovel.app.R.id.mapView);
        // Must run before getMap and before any other forwarded lifecycle call, so that the map
        // restores what onSaveInstanceState stored.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        MapContainer mapContainer = findViewById(com.calrovel.app.R.id.map_container);
        mapContainer.setScrollView(scrollView);

        // The loaded data comes back through showRoomDetail, and finishLoading hides the loading
        // indicator.
        presenter.loadDetail(roomId);
    }

    @Override
    public void showRoomDetail(RoomDetailResult result){
        // Assigned before the null check, so a null result also clears the previous detail before
        // the activity finishes.
        this.roomDetail = result;
        if(result == null){
            finish();
            return;
        }
        scrollView.setVisibility(View.VISIBLE);
        nameText.setText(result.getRoomInfo().getTitle());
        typeText.setText(result.getRoomInfo().getExplain());
        areaText.setText(result.getRoomInfo().getAreaTxt());
        priceText.setText(result.getRoomInfo().getPrice());
        unitText.setText(result.getRoomInfo().getPriceUnit());
        houseNameText.setText(result.getRoomInfo().getHouseTitle());
        addressText.setText(result.getRoomInfo().getAddress());

        // Must come after the field assignment above, because showFavourResult writes into
        // roomDetail.
        showFavourResult(result.getCollectState());

        showLabels(result.getRoomInfo().getLabel());

        // initBanner calls size() on the picture list without a null check, so it expects a list,
        // possibly an empty one.
        initBanner(result.getRoomInfo().getRoomPic());

        showNeeds(result.getRoomInfo().getTenancyNeeds());

        showFacilities(result.getRoomInfo().getBaseFacilities());
        showHouseRooms(result.getHouseRoom());

        // A latitude of 0 (or none) hides the map instead of placing a marker (see showMap).
        String lat = result.getRoomInfo().getLatitude(), lng = result.getRoomInfo().getLongitude();
        // Coordinates arrive as strings: an empty or null string becomes 0, otherwise
        // Double.valueOf parses it, for example "30.25" becomes 30.25. A non-numeric string throws
        // NumberFormatException.
        showMap(result.getRoomInfo().getHouseTitle(), TextUtils.isEmpty(lat) ? 0 : Double.valueOf(lat), TextUtils.isEmpty(lng) ? 0 : Double.valueOf(lng));

        this.telephone = result.getRoomInfo().getTelephone();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each id handled here was registered for clicks in initView through findViewWithClick.
        switch (v.getId()){
            case com.calrovel.app.R.id.tv_favour: //收藏
                if(roomDetail != null){
                    // A collect state of 0 means not yet favoured, so the click adds the
                    // favourite; any other value cancels it.
                    if(roomDetail.getCollectState() == 0){
                        presenter.addFavour(roomId);
                    }else{
                        presenter.cancelFavour(roomId);
                    }
                }
                break;
            case com.calrovel.app.R.id.iv_share:
                AppApi.requestShare(this, "room", roomId);
                break;
            case com.calrovel.app.R.id.tv_call: //拨打电话
                if(telephone != null)
                    PhoneUtils.callPhone(this, telephone);
                break;
            case com.calrovel.app.R.id.layout_appoint: //预约看房
                if(roomDetail != null){
                    // Passes the house id and room id from the loaded detail rather than the
                    // roomId extra.
                    Intent intent = new Intent(this, AppointActivity.class);
                    intent.putExtra("houseId", roomDetail.getRoomInfo().getHouseId());
                    intent.putExtra("roomId", roomDetail.getRoomInfo().getRoomId());
                    startActivity(intent);
                }
                break;
            case com.calrovel.app.R.id.tv_more_nearby: //周边更多
                // Opens a dialog with the surrounding text when it is non-empty, otherwise shows a
                // toast saying there is nothing more.
                if(!StringUtils.isEmpty(roomDetail.getRoomInfo().getSurrounding())){
                    new SurroundingDialog(this, roomDetail.getRoomInfo().getSurrounding()).show();
                }else{
                    showToast("没有更多内容");
                }
                break;
            case com.calrovel.app.R.id.tv_more_facilities: //配套设施更多
                // The dialog gets the full facility list, while showFacilities shows at most five
                // items inline.
                new FacilitiesDialog(this, roomDetail.getRoomInfo().getBaseFacilities()).show();
                break;
            case com.calrovel.app.R.id.tv_to_house: //查看小区
                if(roomDetail != null){
                    Intent intent = new Intent(this, HouseDetailActivity.class);
                    intent.putExtra("houseId", roomDetail.getRoomInfo().getHouseId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Wraps each URL in an ImageBean, so the banner loader and the preview dialog share one list.
     * The counter starts at "1/n" for n pictures.
     */
    private void initBanner(List<String> images){
        imageNumText.setText("1/" + images.size());

        List<ImageBean> imageBeans = new ArrayList<>();
        for(int i = 0; i < images.size(); i++){
            ImageBean image = new ImageBean();
            image.setUrl(images.get(i));
            imageBeans.add(image);
        }

        // The settings are chained before start(). The loader casts each item back to ImageBean,
        // so setImages must receive ImageBean objects.
        banner.setDelayTime(4000)
                .setBannerStyle(5)
                .setImages(imageBeans)
                .setImageLoader(new ImageLoader(){
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        com.fei.arms.imageloader.ImageLoader.with(imageView, ((ImageBean)path).getUrl()).withDefaults().show();
                    }
                })
                .setOnBannerClickListener(new BannerClickListener(){
                    @Override
                    public void onBannerClick(int position) {
                        // Opens the preview on the tapped picture, using the same bean list as the
                        // banner.
                        new ImagePreviewDialog(RoomDetailActivity.this.context, imageBeans, position).show();
                    }
                })
                .start();

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting page 0 of 3 pictures shows "1/3".
                imageNumText.setText((position + 1) + "/" + images.size());
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A null or empty list hides the label row. Otherwise each string becomes a label whose font
     * and background are both set to the same grey.
     */
    private void showLabels(List<String> labels){
        if(labels == null || labels.size() <= 0){
            labelViews.setVisibility(View.GONE);
            return;
        }
        List<LabelBean> labelBeans = new ArrayList<>();
        for(String label : labels){
            LabelBean labelBean = new LabelBean();
            labelBean.setFont(label);
            labelBean.setFontColor("#999999");
            labelBean.setBgColor("#999999");
            labelBeans.add(labelBean);
        }
        labelViews.setLabels(labelBeans, false, false);
        labelViews.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates one item_needs row for each entry and appends it to whatever needsLayout already
     * holds. A null or empty list hides the section.
     */
    private void showNeeds(List<RoomDetailResult.RoomInfoBean.TenancyNeedsBean> list){
        if(list == null || list.size() <= 0){
            needsLayout.setVisibility(View.GONE);
            return;
        }
        for(RoomDetailResult.RoomInfoBean.TenancyNeedsBean needs : list){
            View itemView = View.inflate(this, com.calrovel.app.R.layout.item_needs, null);
            // The row is inflated without a parent, so its layout params are set explicitly: full
            // width, and height wrapping the content.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView keyText = itemView.findViewById(com.calrovel.app.R.id.tv_key);
            TextView valText = itemView.findViewById(com.calrovel.app.R.id.tv_value);
            keyText.setText(needs.getNeedKey());
            valText.setText(needs.getNeedVal());
            needsLayout.addView(itemView);
        }
    }

    /**
     * Called from showRoomDetail and by the presenter. A value of 1 marks the button selected with
     * "已收藏"; any other value unselects it and shows "收藏".
     */
    @Override
    public void showFavourResult(int result) {
        roomDetail.setCollectState(result);
        if(result == 1){
            favourText.setSelected(true);
            favourText.setText("已收藏");
        }else{
            favourText.setSelected(false);
            favourText.setText("收藏");
        }
    }

    private void showFacilities(final List<BaseFacilityBean> list) {
        if(list != null && list.size() > 0){
            List<BaseFacilityBean> beans;
            // Keeps only the first five items as a subList view. For example, 8 facilities become
            // indices 0 to 4, which fill one row of the five-column grid.
            if(list.size() > 5){
                beans = list.subList(0, 5);
            }else{
                beans = list;
            }
            FacilitiesAdapter adapter = new FacilitiesAdapter();
            facilitiesRecycler.setLayoutManager(new GridLayoutManager(this, 5));
            adapter.setNewData(beans);
            facilitiesRecycler.setAdapter(adapter);
        }
    }
    /**
     * A non-static inner class, so its click handler can call this activity's startActivity.
     * Tapping a room opens another RoomDetailActivity for that room's id.
     */
    class RoomAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

        public RoomAdapter() {
            super(com.calrovel.app.R.layout.item_room2);

            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, RoomDetailActivity.class);
                    intent.putExtra("roomId", ((RoomBean) adapter.getData().get(position)).getRoomId());
                    startActivity(intent);
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder holder, RoomBean item) {
            // Delegates to bindRoom, which is protected and can be overridden to change how a row
            // is bound.
            bindRoom(holder, item);
        }

        protected void bindRoom(BaseViewHolder holder, RoomBean item) {
            holder.setText(com.calrovel.app.R.id.tv_title, item.getTitle()).setText(com.calrovel.app.R.id.tv_price, item.getPrice());
            com.fei.arms.imageloader.ImageLoader.with((ImageView) holder.getView(com.calrovel.app.R.id.iv_image), item.getPic()).withDefaults().show();
        }
    }
    /**
     * Shows sibling rooms in a horizontal list. When the list is null or empty, no adapter is set
     * and the recycler stays empty.
     */
    private void showHouseRooms(List<RoomBean> list) {
        if(list != null && list.size() > 0){
            RoomAdapter adapter = new RoomAdapter();

            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            roomRecycler.setLayoutManager(manager);

            adapter.setNewData(list);
            roomRecycler.setAdapter(adapter);
        }
    }

    /**
     * Places a single marker whose icon is rendered from the house-name view, then positions the
     * camera and hides the zoom buttons.
     */
    private void showMap(String houseName, double lat, double lng) {
        if(lat == 0){
            mapView.setVisibility(View.GONE);
            return;
        }

        mapView.setVisibility(View.VISIBLE);
        List<LatLng> markers = new ArrayList<>();
        markers.add(new LatLng(lat, lng));

        aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).icon(BitmapDescriptorFactory.fromView(createMarkerView(houseName))).draggable(true));
        // With one point the bounds collapse to the marker itself, so this call centres the camera
        // on it, with a padding of 50.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(markers), 50)); //调整地图视角

        // Runs after the bounds move, so this fixed zoom level is the one that remains while the
        // camera stays centred on the marker.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15)); //缩放比例
        aMap.getUiSettings().setZoomControlsEnabled(false); //缩放控制器
    }

    /**
     * Builds bounds that include every point in the list. A null list skips the loop and builds
     * from an empty builder.
     */
    private LatLngBounds buildBounds(List<LatLng> rankMarkers) {
        LatLngBounds.Builder latLngBounds = LatLngBounds.builder();
        if (rankMarkers == null) {
            return latLngBounds.build();
        }

        for (int i = 0; i < rankMarkers.size(); i++) {
            latLngBounds.include(rankMarkers.get(i));
        }
        return latLngBounds.build();
    }

    /**
     * Inflates layout_map_des with the given name. BitmapDescriptorFactory.fromView then turns
     * this view into the marker icon.
     */
    private View createMarkerView(String name) {
        View markerView = getLayoutInflater().inflate(com.calrovel.app.R.layout.layout_map_des, null);
        TextView nameTxt = markerView.findViewById(com.calrovel.app.R.id.tv_name);
        nameTxt.setText(name);
        return markerView;
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return com.calrovel.app.R.layout.activity_room_detail;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }

    @Override
    public void onMapLoaded() {

    }

}
