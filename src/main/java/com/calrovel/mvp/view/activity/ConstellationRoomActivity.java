/*
 * Shows recommended rooms for one zodiac sign. initView reads the ConstellationParams passed as
 * the "data" extra, fills the header with the sign's name, date range, description and image, and
 * then asks the presenter for the rooms. The presenter answers through showRooms, which puts the
 * rooms into the list, and through finishLoading, which hides the loading indicator. The "more"
 * link opens the general room list.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fei.arms.utils.StatusBarUtils;
import com.fei.arms.mvp.ActivityInjector;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.ConstellationRoomContract;
import com.calrovel.mvp.model.bean.RoomBean;
import com.calrovel.mvp.model.params.ConstellationParams;
import com.calrovel.mvp.presenter.ConstellationRoomPresenter;
import com.calrovel.mvp.view.adapter.ConstellationRoomAdapter;
import com.calrovel.widget.empty.EmptyView;

import java.util.List;

/**
 * 推荐房源
 */
public class ConstellationRoomActivity extends BaseActivity<ConstellationRoomPresenter> implements ConstellationRoomContract.View {

    ConstellationParams params;
    RecyclerView recyclerView;
    TextView nameView;
    TextView dateView;
    TextView descView;
    ImageView constellationImage;
    ConstellationRoomAdapter adapter;

    @Override
    public ConstellationRoomPresenter createPresenter() {
        return new ConstellationRoomPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle("星座找房");
        StatusBarUtils.addStatusBarPadding(this, findViewById(R.id.toolbar));
        // The "data" extra must hold a ConstellationParams, because every header line below and
        // the room request read from it. If the extra is missing, initView fails here.
        params = (ConstellationParams) getIntent().getSerializableExtra("data");
        nameView = findViewById(R.id.tv_name);
        dateView = findViewById(R.id.tv_date);
        descView = findViewById(R.id.tv_des);
        constellationImage = findViewById(R.id.iv_constellation);
        recyclerView = findViewById(R.id.recyclerView);
        findViewWithClick(R.id.tv_more, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConstellationRoomAdapter(this);
        recyclerView.setAdapter(adapter);
        nameView.setText(params.getConstellationName());
        dateView.setText(params.getConstellationDate());
        descView.setText("我们为" + params.getConstellationName() + "的你推荐房子如下");
        constellationImage.setImageResource(params.getConstellationResId());
        // The request is made only after the adapter is attached, so showRooms always has a list
        // to fill. Passing true marks it as a first, refresh-style load.
        presenter.loadRoomList(true, params);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_more) {
            // Opens the full room list with no extras, so that list is not narrowed to the sign
            // shown here.
            startActivity(new Intent(this, RoomListActivity.class));
        }
    }

    @Override
    public void showRooms(List<RoomBean> list, boolean refresh) {
        adapter.setNewData(list);
        // The empty view is attached only once the first result arrives, so the empty placeholder
        // does not show while the first request is still loading. Later calls keep the same
        // instance.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(new EmptyView(this));
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_constellation_room;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }
}
