/*
 * Lists rooms with title, price, unit, owning house title, explanation, area text and picture, and
 * opens the room detail screen when a row is tapped. The tapped row's bean is looked up in the
 * adapter's data, and its room id is sent as the "roomId" extra, the same key the home room cards
 * use.
 */
package com.calrovel.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.imageloader.ImageLoader;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.RoomBean;
import com.calrovel.mvp.view.activity.RoomDetailActivity;

public class RoomListAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    Context context;

    public RoomListAdapter(Context context) {
        super(R.layout.item_room);
        this.context = context;

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RoomListAdapter.this.context, RoomDetailActivity.class);
                // The cast is needed because the listener receives the raw adapter type. The
                // position is used directly as an index into the data list.
                RoomBean bean = (RoomBean) adapter.getData().get(position);
                intent.putExtra("roomId", bean.getRoomId());
                RoomListAdapter.this.context.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        bindRoom(helper, item);
    }

    protected void bindRoom(BaseViewHolder helper, RoomBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_price, item.getPrice());
        helper.setText(R.id.tv_unit, item.getPriceUnit());
        helper.setText(R.id.tv_Housetitle, item.getHouseTitle());
        helper.setText(R.id.tv_type, item.getExplain());
        helper.setText(R.id.tv_area, item.getAreaTxt());
        // Each bind starts an image load for the picture of the room now shown in this row, using
        // the loader's default settings.
        ImageView image = helper.getView(R.id.iv_image);
        ImageLoader.with(image, item.getPic())
                .withDefaults()
                .show();
    }
}
