/*
 * Binds room records into home-screen cards and opens the room detail screen when one is tapped.
 * Each bind fills the text fields, loads the picture, builds grey labels from the room's label
 * strings, and sets the card width from the total item count through computeItemWidth. The width
 * calculation casts the context to Activity, so the adapter must be built with an Activity.
 */
package com.calrovel.mvp.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.utils.ArmsUtils;
import com.fei.arms.imageloader.ImageLoader;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.LabelBean;
import com.calrovel.mvp.model.bean.RoomBean;
import com.calrovel.mvp.view.activity.RoomDetailActivity;
import com.calrovel.touch.ScaleTouchListener;
import com.calrovel.widget.LabelViews;

import java.util.ArrayList;
import java.util.List;

public class HomeRoomListAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    Context context;

    public HomeRoomListAdapter(Context context) {
        super(R.layout.item_home_room);
        this.context = context;

        // The handler reads the bean from the adapter's data at the tapped position and sends its
        // room id as the "roomId" extra.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HomeRoomListAdapter.this.context, RoomDetailActivity.class);
                RoomBean bean = (RoomBean) adapter.getData().get(position);
                intent.putExtra("roomId", bean.getRoomId());
                HomeRoomListAdapter.this.context.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        bindHomeRoom(helper, item);
    }

    protected void bindHomeRoom(BaseViewHolder helper, RoomBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_price, item.getPrice());
        helper.setText(R.id.tv_unit, item.getPriceUnit());
        ImageView image = helper.getView(R.id.iv_image);
        ImageLoader.with(image, item.getPic())
                .withDefaults()
                .show();
        LabelViews labelView = helper.getView(R.id.labelView);
        // A null or empty label list hides the label view, so a recycled card does not keep the
        // labels of an earlier room.
        if (item.getLabel() != null && item.getLabel().size() > 0) {
            labelView.setVisibility(View.VISIBLE);
            List<LabelBean> datas = new ArrayList<>();
            for (String label : item.getLabel()) {
                LabelBean labelBean = new LabelBean();
                labelBean.setFont(label);
                // Every label gets the same grey string for both its text colour and its
                // background colour.
                labelBean.setFontColor("#999999");
                labelBean.setBgColor("#999999");
                datas.add(labelBean);
            }
            labelView.setLabels(datas, false, true);
        } else {
            labelView.setVisibility(View.GONE);
        }

        // The width depends on the size of the whole list, not on this item, so cards already on
        // screen keep their old width until they are bound again.
        int itemWidth = computeItemWidth(getData().size());
        helper.itemView.getLayoutParams().width = itemWidth;
        // Each bind attaches a new ScaleTouchListener with factor 0.96, replacing the one set on
        // the earlier bind.
        helper.itemView.setOnTouchListener(new ScaleTouchListener(0.96f));
    }

    // A single item fills the row; otherwise each item takes about half the screen width
    private int computeItemWidth(int size) {
        // For example, on a 1080-pixel-wide screen with two items each card is 540 pixels minus
        // 25dp converted to pixels. With three or more items it is 540 minus 30dp.
        if (size == 1) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (size == 2) {
            // The cast throws ClassCastException if the context given to the constructor is not an
            // Activity.
            return ArmsUtils.getScreenWidth((Activity) context) / 2 - ArmsUtils.dpToPx(context, 25f);
        }

        return ArmsUtils.getScreenWidth((Activity) context) / 2 - ArmsUtils.dpToPx(context, 30f);
    }
}
