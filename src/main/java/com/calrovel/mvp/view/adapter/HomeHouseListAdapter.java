/*
 * Feeds the horizontal house gallery on the home screen. Each card shows a title, price, unit,
 * room count, an optional distance and a picture, and a tap opens HouseDetailActivity with the
 * house id. Card width depends on how many houses the list holds: a single card fills the row, and
 * otherwise each card is the screen width minus 45dp.
 */
package com.calrovel.mvp.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.imageloader.ImageLoader;
import com.fei.arms.utils.ArmsUtils;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.HouseBean;
import com.calrovel.mvp.view.activity.HouseDetailActivity;
import com.calrovel.touch.ScaleTouchListener;
import com.calrovel.util.StringUtils;

public class HomeHouseListAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {

    /**
     * Must be an Activity, because calcItemWidth casts it to one to read the screen width.
     */
    Context context;

    public HomeHouseListAdapter(Context context) {
        super(R.layout.item_home_house);
        this.context = context;

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HomeHouseListAdapter.this.context, HouseDetailActivity.class);
                intent.putExtra("houseId", getData().get(position).getHouseId());
                HomeHouseListAdapter.this.context.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        bindHouse(helper, item);
    }

    protected void bindHouse(final BaseViewHolder holder, final HouseBean bean) {
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_price, bean.getPrice());
        holder.setText(R.id.tv_unit, bean.getPriceUnit());
        holder.setText(R.id.tv_count, bean.getRoomNumber());

        TextView tv_distance = holder.getView(R.id.tv_distance);
        // The distance is shown only when its text is not empty; otherwise GONE drops it from the
        // card's layout.
        if (StringUtils.isEmpty(bean.getDistanceTxt())) {
            tv_distance.setVisibility(View.GONE);
        } else {
            tv_distance.setVisibility(View.VISIBLE);
            tv_distance.setText(bean.getDistanceTxt());
        }

        ImageView iv_image = holder.getView(R.id.iv_image);
        ImageLoader.with(iv_image, bean.getPic()).withDefaults().show();

        // The width is recomputed on every bind from the full data size and written into the
        // recycled view's LayoutParams, so it follows the list after setNewData.
        int width = calcItemWidth(getData().size());
        holder.itemView.getLayoutParams().width = width;
        holder.itemView.setOnTouchListener(new ScaleTouchListener(0.96f));
    }

    // a single item fills the row, otherwise the screen width minus 45dp
    private int calcItemWidth(int size) {
        if (size == 1) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Example: a screen 1080 px wide at a density of 3 turns 45dp into 135 px, so each card is
        // 945 px wide.
        int width = ArmsUtils.getScreenWidth((Activity) context);
        width = width - ArmsUtils.dpToPx(context, 45.0F);
        return width;
    }
}
