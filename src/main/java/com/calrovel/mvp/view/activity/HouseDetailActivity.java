/*
 * Shows one store's details, looked up by the "houseId" extra: text fields, gray labels, up to
 * five facilities, a horizontal room list, a picture banner that switches between three picture
 * groups, and a map marker. initView finds the views, hides the scroll view and starts the map
 * before it asks the presenter for the detail. showHouseDetail stores the result in houseResult,
 * which loadPictures and several click handlers read afterwards. The activity's lifecycle calls
 * are forwarded to the MapView. A null result closes the screen.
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
import com.calrovel.util.PhoneUtils;
import com.calrovel.util.StringUtils;
import com.calrovel.mvp.contract.HouseDetailContract;
import com.calrovel.mvp.model.bean.BaseFacilityBean;
import com.calrovel.mvp.model.bean.ImageBean;
import com.calrovel.mvp.model.bean.LabelBean;
import com.calrovel.mvp.model.bean.RoomBean;
import com.calrovel.mvp.model.result.HouseDetailResult;
import com.calrovel.mvp.presenter.HouseDetailPresenter;
import com.calrovel.mvp.view.adapter.FacilitiesAdapter;
import com.calrovel.widget.LabelViews;
import com.calrovel.widget.MapContainer;
import com.calrovel.widget.banner.Banner;
import com.calrovel.widget.banner.listener.BannerClickListener;
import com.calrovel.widget.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailActivity extends BaseActivity implements HouseDetailContract.View,AMap.OnMapLoadedListener {

  @Override
  public IPresenter createPresenter() {
    return createHousePresenter();
  }

  public HouseDetailPresenter createHousePresenter() {
    return new HouseDetailPresenter(this);
  }
  /**
   * Kept INVISIBLE from initView until a non-null detail arrives.
   */
  NestedScrollView scrollView;

  /**
   * Reconfigured and restarted by loadPictures each time a picture group is chosen.
   */
  Banner banner;

  /**
   * tvPic0, tvPic1 and tvPic2 are tabs for picture groups 0, 1 and 2. A tab is hidden when its
   * group is null or empty, and the selected tab marks the group shown in the banner.
   */
  TextView tvPic0;

  TextView tvPic1;

  TextView tvPic2;

  //图片数量
  TextView tvImageNum;

  //门店名称
  TextView tvName;

  //户型数量
  TextView tvCount;

  //价格
  TextView tvPrice;

  //单位
  TextView tvUnit;

  //楼盘名称
  TextView tvHouseName;

  //地址
  TextView tvAddress;

  //收藏
  TextView tvFavour;

  //标签容器
  LabelViews labelViews;

  LinearLayout layoutNeeds;

  MapView mapView;

  /**
   * Taken from mapView in initView, after mapView.onCreate; showMap adds the marker and moves the
   * camera.
   */
  AMap aMap;


  //基本设施
  RecyclerView facilitiesRecycler;

  //户型列表
  RecyclerView roomRecycler;

  /**
   * Null until showHouseDetail runs. loadPictures and the nearby, facilities and appointment
   * clicks read it.
   */
  HouseDetailResult houseResult;

  String houseId;
  /**
   * Copied from the house info; tv_call dials only when it is non-null.
   */
  String telephone;

  /**
   * The MapView needs each activity lifecycle call forwarded to it. Saving state here pairs with
   * mapView.onCreate(savedInstanceState) in initView.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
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
    setTitle("门店详情");
    houseId = getIntent().getStringExtra("houseId");

    scrollView = findViewById(R.id.scrollView);
    // The imported R is the library's class, so ids from this app's layout are written as
    // com.calrovel.app.R.
    banner = findViewById(com.calrovel.app.R.id.banner);
    tvPic0 = (TextView) findViewWithClick(com.calrovel.app.R.id.tv_pic0, true);
    tvPic1 = (TextView) findViewWithClick(com.calrovel.app.R.id.tv_pic1, true);
    tvPic2 = (TextView) findViewWithClick(com.calrovel.app.R.id.tv_pic2, true);
    tvImageNum = findViewById(com.calrovel.app.R.id.tv_imageNum);
    tvName = findViewById(com.calrovel.app.R.id.tv_name);
    tvCount = findViewById(com.calrovel.app.R.id.tv_count);
    tvPrice = findViewById(com.calrovel.app.R.id.tv_price);
    tvUnit = findViewById(com.calrovel.app.R.id.tv_unit);
    tvHouseName = findViewById(com.calrovel.app.R.id.tv_house_name);
    tvAddress = findViewById(com.calrovel.app.R.id.tv_address);
    tvFavour = (TextView) findViewWithClick(com.calrovel.app.R.id.tv_favour, true);
    labelViews = findViewById(com.calrovel.app.R.id.labelView);
    layoutNeeds = findViewById(com.calrovel.app.R.id.layout_needs);
    roomRecycler = findViewById(com.calrovel.app.R.id.recyclerView_room);
    facilitiesRecycler = findViewById(com.calrovel.app.R.id.recyclerView_facilities);
    // These views are only registered for clicks; onClick tells them apart by id.
    findViewWithClick(com.calrovel.app.R.id.tv_call, true);
    findViewWithClick(com.calrovel.app.R.id.layout_appoint, true);
    findViewWithClick(com.calrovel.app.R.id.tv_more_nearby, true);
    findViewWithClick(com.calrovel.app.R.id.tv_more_facilities, true);
    findViewWithClick(com.calrovel.app.R.id.iv_share, true);

    scrollView.setVisibility(View.INVISIBLE);

    mapView = findViewById(com.calrovel.app.R.id.mapView);
    // Must run before getMap below, as the map SDK expects.
    mapView.onCreate(savedInstanceState);

    aMap = mapView.getMap();
    MapContainer mapContainer = findViewById(com.calrovel.app.R.id.map_container);
    mapContainer.setScrollView(scrollView);

    ((HouseDetailPresenter)presenter).loadHouseDetail(houseId);
  }

  @Override
  public void showHouseDetail(HouseDetailResult result) {
    houseResult = result;
    // houseResult is assigned before the null check, so it holds null when the screen closes.
    if(result==null){
      finish();
      return;
    }
    scrollView.setVisibility(View.VISIBLE);

    tvName.setText(result.getHouseInfo().getTitle());
    tvPrice.setText(result.getHouseInfo().getPrice());
    tvUnit.setText(result.getHouseInfo().getPriceUnit());
    tvCount.setText(result.getHouseInfo().getRoomNumber());
    tvAddress.setText(result.getHouseInfo().getAddress());

    showLabels(result.getHouseInfo().getLabel());
    showFacilities(result.getHouseInfo().getBaseFacilities());
    showRooms(result.getHouseRoom());
    // Latitude and longitude arrive as text; a missing one counts as 0, so a store with no location
    // hides the map.
    String lat = result.getHouseInfo().getLatitude(), lng = result.getHouseInfo().getLongitude();
    showMap(result.getHouseInfo().getTitle(),TextUtils.isEmpty(lat)?0:Double.valueOf(lat),TextUtils.isEmpty(lng)?0:Double.valueOf(lng));

    telephone = result.getHouseInfo().getTelephone();

    // Tabs start visible and only these checks hide them; a null or empty group hides its tab.
    if(result.getHousePicType0()==null||result.getHousePicType0().size()==0){
      tvPic0.setVisibility(View.GONE);
    }

    if(result.getHousePicType1()==null||result.getHousePicType1().size()==0){
      tvPic1.setVisibility(View.GONE);
    }

    if(result.getHousePicType2()==null||result.getHousePicType2().size()==0){
      tvPic2.setVisibility(View.GONE);
    }

    // The first visible tab, in the order 0, 1, 2, is selected and its pictures are loaded. For
    // example, if group 0 is empty and group 1 has 3 images, tab 1 is selected and the counter
    // reads 1/3. If all three groups are empty, the banner is never set up.
    if(tvPic0.getVisibility()==View.VISIBLE){
      tvPic0.setSelected(true);
      loadPictures(0);
    }else if(tvPic1.getVisibility()==View.VISIBLE){
      tvPic1.setSelected(true);
      loadPictures(1);
    }else if(tvPic2.getVisibility()==View.VISIBLE){
      tvPic2.setSelected(true);
      loadPictures(2);
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case com.calrovel.app.R.id.tv_pic0:
        loadPictures(0);
        break;
      case com.calrovel.app.R.id.tv_pic1:
        loadPictures(1);
        break;
      case com.calrovel.app.R.id.tv_pic2:
        loadPictures(2);
        break;
      case com.calrovel.app.R.id.tv_more_nearby:
        // The surroundings dialog opens only when StringUtils.isEmpty reports text; otherwise a
        // toast says there is no more content.
        if(!StringUtils.isEmpty(houseResult.getHouseInfo().getSurrounding())){
          new SurroundingDialog(this,houseResult.getHouseInfo().getSurrounding()).show();
        }else{
          showToast("没有更多内容");
        }
        break;
      case com.calrovel.app.R.id.tv_more_facilities:
        // The dialog gets the full facility list from houseResult, not just the first five shown
        // in the grid.
        new FacilitiesDialog(this,houseResult.getHouseInfo().getBaseFacilities()).show();
        break;
      case com.calrovel.app.R.id.tv_call:
        if(telephone!=null) {
          PhoneUtils.callPhone(this, telephone);
        }
        break;
      case com.calrovel.app.R.id.layout_appoint:
        if(houseResult!=null){
          Intent intent = new Intent(this,AppointActivity.class);
          // Takes the id from the loaded detail rather than from the houseId extra.
          intent.putExtra("houseId",houseResult.getHouseInfo().getHouseId());
          startActivity(intent);
        }
        break;
      case com.calrovel.app.R.id.iv_share:
        // Shares with the type "house" and the id from the intent extra.
        AppApi.requestShare(this,"house",houseId);
        break;
    }
  }

  /**
   * Rebuilds the banner for one picture group. It clears all three tab selections, selects the
   * chosen tab, wraps each URL in an ImageBean and restarts the banner. Precondition: the chosen
   * group must be non-null, because addAll throws on null. Only tabs for non-empty groups stay
   * visible to be clicked.
   */
  private void loadPictures(int picType){
    List<String> list = new ArrayList<>();
    tvPic0.setSelected(false);
    tvPic1.setSelected(false);
    tvPic2.setSelected(false);

    switch (picType){
      case 0:
        list.addAll(houseResult.getHousePicType0());
        tvPic0.setSelected(true);
        break;
      case 1:
        list.addAll(houseResult.getHousePicType1());
        tvPic1.setSelected(true);
        break;
      case 2:
        list.addAll(houseResult.getHousePicType2());
        tvPic2.setSelected(true);
        break;
    }
    // An empty group returns here, so the banner and counter keep the previous group's images.
    if (list == null || list.size() == 0) {
      return;
    }

    // The banner starts on its first image; onPageSelected keeps the counter up to date after
    // that.
    tvImageNum.setText("1/"+list.size());

    List<ImageBean> imageList = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      ImageBean imageBean = new ImageBean();
      imageBean.setUrl(list.get(i));
      imageList.add(imageBean);
    }
    // The loader below casts each item back to ImageBean, so setImages must be given ImageBean
    // items.
    banner.setDelayTime(4000)
            .setBannerStyle(5)
            .setImages(imageList)
            .setImageLoader(new ImageLoader() {
              @Override
              public void displayImage(Context context, Object path, ImageView imageView) {
                ImageBean imageBean = (ImageBean) path;
                com.fei.arms.imageloader.ImageLoader
                        .with(imageView, imageBean.getUrl())
                        .withDefaults()
                        .show();
              }
            })
            .setOnBannerClickListener(new BannerClickListener() {
              @Override
              public void onBannerClick(int position) {
                // The preview gets the whole group and opens at the tapped index.
                new ImagePreviewDialog(context, imageList, position).show();
              }
            })
            .start();

    banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // position is zero-based, so the third image reads 3/n.
        tvImageNum.setText((position + 1)+"/"+list.size());
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }



  /**
   * Every label gets the same gray #999999 for both text and background. A null or empty list
   * hides the container.
   */
  private void showLabels(List<String> labels){
    if (labels != null && labels.size() > 0) {
      List<LabelBean> labelList = new ArrayList<>();
      for(int i=0;i<labels.size();i++){
        LabelBean labelBean = new LabelBean();
        labelBean.setFont(labels.get(i));
        labelBean.setFontColor("#999999");
        labelBean.setBgColor("#999999");
        labelList.add(labelBean);
      }
      labelViews.setLabels(labelList, false, false);
      labelViews.setVisibility(View.VISIBLE);
    }else {
      labelViews.setVisibility(View.GONE);
    }
  }

  /**
   * At most five facilities are shown, in one row of a five-column grid; with 8 facilities, only
   * the first 5 appear. subList replaces only the local reference, so houseResult keeps the full
   * list. A null or empty list leaves the grid with no adapter.
   */
  private void showFacilities(List<BaseFacilityBean> facilities){
    if(facilities!=null&&facilities.size()>0){
      if(facilities.size()>5){
        facilities = facilities.subList(0,5);
      }
      FacilitiesAdapter facilitiesAdapter = new FacilitiesAdapter();
      facilitiesRecycler.setLayoutManager(new GridLayoutManager(this,5));
      facilitiesAdapter.setNewData(facilities);
      facilitiesRecycler.setAdapter(facilitiesAdapter);
    }
  }

  /**
   * Rooms are laid out in one horizontal row. A null or empty list leaves the recycler with no
   * adapter.
   */
  private void showRooms(List<RoomBean> rooms){
    if(rooms!=null&&rooms.size()>0){
      RoomAdapter roomAdapter = new RoomAdapter();
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      roomRecycler.setLayoutManager(layoutManager);
      roomAdapter.setNewData(rooms);
      roomRecycler.setAdapter(roomAdapter);
    }
  }

  /**
   * Only lat is compared with 0, so the map is hidden whenever the latitude is 0, whatever the
   * longitude.
   */
  private void showMap(String name, double lat, double lng){
    if(lat==0){
      mapView.setVisibility(View.GONE);
      return;
    }
    mapView.setVisibility(View.VISIBLE);

    List<LatLng> points = new ArrayList<LatLng>();
    points.add(new LatLng(lat, lng));

    aMap.addMarker(new MarkerOptions()
            .position(new LatLng(lat, lng))
            .icon(BitmapDescriptorFactory.fromView(createMarkerView(name)))
            .draggable(true));

    // The bounds of the single point center the camera with 50 px of padding; zoomTo(15) then
    // replaces whatever zoom the bounds step chose.
    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(points), 50));
    aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    aMap.getUiSettings().setZoomControlsEnabled(false);
  }

  /**
   * Adds every point to the bounds; showMap passes a list with one point.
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
   * Inflated without a parent. BitmapDescriptorFactory.fromView turns it into the marker's icon,
   * labelled with the store name.
   */
  private View createMarkerView(String name){
    View view = getLayoutInflater().inflate(com.calrovel.app.R.layout.layout_map_des, null);
    TextView tvName = view.findViewById(com.calrovel.app.R.id.tv_name);
    tvName.setText(name);
    return view;
  }

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return com.calrovel.app.R.layout.activity_house_detail;
  }

  @Override
  public void finishLoading() {
    ActivityInjector.hideLoading(this);
  }

  @Override
  public void onMapLoaded() {

  }

  /**
   * Room cards; tapping one opens RoomDetailActivity with the room's id.
   */
  class RoomAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    public RoomAdapter() {
      super(com.calrovel.app.R.layout.item_room2);
      setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          Intent intent = new Intent(mContext,RoomDetailActivity.class);
          // Reads the bean from the adapter handed to the listener, at the tapped position.
          intent.putExtra("roomId",((RoomBean)adapter.getData().get(position)).getRoomId());
          startActivity(intent);
        }
      });
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomBean item) {
      bindRoom(holder, item);
    }

    protected void bindRoom(BaseViewHolder holder, RoomBean item) {
      holder
              .setText(com.calrovel.app.R.id.tv_title, item.getTitle())
              .setText(com.calrovel.app.R.id.tv_price,item.getPrice());
      // The room picture is loaded from item.getPic() into iv_image.
      com.fei.arms.imageloader.ImageLoader
              .with((ImageView) holder.getView(com.calrovel.app.R.id.iv_image), item.getPic())
              .withDefaults()
              .show();
    }
  }
}
