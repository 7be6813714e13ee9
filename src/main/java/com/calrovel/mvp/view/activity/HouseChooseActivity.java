/*
 * Shows a vertical list of houses for the current city and returns the tapped one to the activity
 * that started this screen. initView builds the list and asks the presenter to load houses for the
 * city id and the integer "type" extra. The loaded houses arrive through showHouseList. Tapping a
 * row finishes the activity with RESULT_OK and the row's houseId and houseTitle as extras.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.HouseChooseContract;
import com.calrovel.mvp.model.bean.HouseBean;
import com.calrovel.mvp.presenter.HouseChoosePresenter;
import com.calrovel.util.CityManager;
import com.calrovel.widget.empty.EmptyView;

import java.util.List;

public class HouseChooseActivity extends BaseActivity implements HouseChooseContract.View {
  //项目列表
  RecyclerView recyclerView;

  /**
   * Created in initView before the load request is made, so showHouseList always has an adapter to
   * fill.
   */
  HouseChooseAdapter adapter;

  @Override
  public IPresenter createPresenter() {
    return createHousePresenter();
  }

  public HouseChoosePresenter createHousePresenter() {
    return new HouseChoosePresenter(this);
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    setTitle("选择项目");
    // A missing "type" extra defaults to 0 and is passed unchanged, with the city id, to
    // loadHouseList.
    int type = getIntent().getIntExtra("type",0);
    //初始化列表
    recyclerView = findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new HouseChooseAdapter();
    recyclerView.setAdapter(adapter);
    ((HouseChoosePresenter) presenter).loadHouseList(CityManager.getCity().getCityId(),type);
  }

  @Override
  public void showHouseList(List<HouseBean> houses) {
    // The empty view is installed only after the first result arrives, so nothing is shown while
    // loading; later calls keep the same empty view.
    adapter.setNewData(houses);
    //如果没有设置空布局，则设置空布局
    if (adapter.getEmptyView() == null) {
      adapter.setEmptyView(new EmptyView(this));
    }
  }

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_house_choose;
  }

  @Override
  public void finishLoading() {
    ActivityInjector.hideLoading(this);
  }

  class HouseChooseAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {

    public HouseChooseAdapter() {
      super(R.layout.item_house_choose);
      setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          // position indexes the adapter's current data, so the bean read here is the tapped row;
          // the caller receives the extras in onActivityResult.
          String houseId = getData().get(position).getHouseId();
          String houseTitle = getData().get(position).getTitle();
          Intent intent = new Intent();
          intent.putExtra("houseId",houseId);
          intent.putExtra("houseTitle",houseTitle);
          setResult(RESULT_OK, intent);//通过setResult返回数据
          finish();
        }
      });
    }

    @Override
    protected void convert(BaseViewHolder holder, HouseBean item) {
      bindHouse(holder, item);
    }

    /**
     * Only the title is bound, into tv_name.
     */
    protected void bindHouse(BaseViewHolder holder, HouseBean item) {
      holder.setText(R.id.tv_name, item.getTitle());
    }
  }
}
