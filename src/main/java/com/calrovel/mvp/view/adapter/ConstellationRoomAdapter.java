/*
 * Binds RoomBean items into item_constellation_room rows and opens RoomDetailActivity with the
 * roomId when a row is tapped. fillRoom writes the title, price, unit and area text, and shows the
 * distance only when present. It also loads the picture and turns the item's label strings into
 * LabelBean objects for the LabelViews widget.
 */
package com.calrovel.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.imageloader.ImageLoader;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.LabelBean;
import com.calrovel.mvp.model.bean.RoomBean;
import com.calrovel.mvp.view.activity.RoomDetailActivity;
import com.calrovel.util.StringUtils;
import com.calrovel.widget.LabelViews;

import java.util.ArrayList;
import java.util.List;

public class ConstellationRoomAdapter extends BaseQuickAdapter<RoomBean,BaseViewHolder> {

    Context context;

    public ConstellationRoomAdapter(Context context) {
        super(R.layout.item_constellation_room);
        this.context = context;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context,RoomDetailActivity.class);
                intent.putExtra("roomId",getData().get(position).getRoomId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        fillRoom(helper,item);
    }

    protected void fillRoom(BaseViewHolder helper, RoomBean item) {
        helper.setText(R.id.tv_title,item.getTitle()) ;
        helper.setText(R.id.tv_price,item.getPrice());
        helper.setText(R.id.tv_unit,item.getPriceUnit());
        helper.setText(R.id.tv_area,item.getAreaTxt());
        TextView tvDistance = helper.getView(R.id.tv_distance);
        // The distance view is hidden when StringUtils.isEmpty reports the text empty. Otherwise
        // it is made visible again, since a recycled row may have been hidden for an earlier item.
        if(StringUtils.isEmpty(item.getDistanceTxt())) {
            tvDistance.setVisibility(View.GONE);
        } else {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(item.getDistanceTxt());
        }
        ImageView iv = helper.getView(R.id.iv_image);
        ImageLoader.with(iv,item.getPic()).withDefaults().show();
        LabelViews labelViews = helper.getView(R.id.labelView);
        // A null or empty label list hides the widget. Otherwise each string becomes one LabelBean
        // with "#ffffff" as both font and background colour, so labels ["A","B"] give two beans
        // passed together to setLabels.
        if(item.getLabel() != null && item.getLabel().size() > 0) {
            labelViews.setVisibility(View.VISIBLE);
            List<LabelBean> labelBeans = new ArrayList<>();
            for(String label : item.getLabel()) {
                LabelBean bean = new LabelBean();
                bean.setFont(label);
                bean.setFontColor("#ffffff");
                bean.setBgColor("#ffffff");
                labelBeans.add(bean);
            }
            labelViews.setLabels(labelBeans,false,true);
        } else {
            labelViews.setVisibility(View.GONE);
        }
    }
}
