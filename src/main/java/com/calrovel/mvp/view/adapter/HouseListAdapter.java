/*
 * Binds house records into list rows using one of two layouts chosen by style, and opens the house
 * detail screen when a row is tapped. Each bind sets the title, price, unit and room count text,
 * shows the distance only when one is present, and loads the picture with the loader's defaults.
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
import com.calrovel.mvp.model.bean.HouseBean;
import com.calrovel.mvp.view.activity.HouseDetailActivity;
import com.calrovel.util.StringUtils;

public class HouseListAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {

    Context context;

    public HouseListAdapter(Context context, int style) {
        // Style 0 selects item_house0, and any other value, including negative ones, selects
        // item_house1.
        super(style == 0 ? R.layout.item_house0 : R.layout.item_house1);
        this.context = context;

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HouseListAdapter.this.context, HouseDetailActivity.class);
                // The bean comes from this adapter's own typed data list, so no cast is needed.
                // Its house id is sent as the "houseId" extra.
                HouseBean houseBean = HouseListAdapter.this.getData().get(position);
                intent.putExtra("houseId", houseBean.getHouseId());
                HouseListAdapter.this.context.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        bindHouse(helper, item);
    }

    protected void bindHouse(BaseViewHolder helper, HouseBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_price, item.getPrice());
        helper.setText(R.id.tv_unit, item.getPriceUnit());
        helper.setText(R.id.tv_count, item.getRoomNumber());

        TextView tvDistance = helper.getView(R.id.tv_distance);
        // The distance is hidden when StringUtils.isEmpty reports its text empty. The other branch
        // must set VISIBLE again, because a recycled row may have been hidden for an earlier
        // house.
        if (StringUtils.isEmpty(item.getDistanceTxt())) {
            tvDistance.setVisibility(View.GONE);
        } else {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(item.getDistanceTxt());
        }

        ImageView image = helper.getView(R.id.iv_image);
        ImageLoader.with(image, item.getPic())
                .withDefaults()
                .show();
    }
}
