/*
 * Shows room numbers as selectable cells, each with status text, room number and price text. The
 * highlight of the cell, number and price follows each bean's select flag. The status label is
 * highlighted on its own rule, only when the status is 0.
 */
package com.calrovel.mvp.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.RoomNumberBean;

public class RoomNumberAdapter extends BaseQuickAdapter<RoomNumberBean, BaseViewHolder> {

    Context context;

    public RoomNumberAdapter(Context context) {
        super(R.layout.item_room_number);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomNumberBean item) {
        bindRoomNumber(helper, item);
    }

    protected void bindRoomNumber(BaseViewHolder helper, RoomNumberBean item) {
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tvPrice = helper.getView(R.id.tv_price);
        tvState.setText(item.getStatusTxt());
        tvNumber.setText(item.getTitle());
        tvPrice.setText(item.getPriceTxt());

        // Both branches set the row, number and price views, so a recycled cell never keeps the
        // highlight of a previous room. What "selected" looks like is decided by the layout
        // resources.
        if (item.isSelect()) {
            helper.itemView.setSelected(true);
            tvNumber.setSelected(true);
            tvPrice.setSelected(true);
        } else {
            helper.itemView.setSelected(false);
            tvNumber.setSelected(false);
            tvPrice.setSelected(false);
        }
        // Status 0 marks the status label selected, and every other status clears it.
        if (item.getStatus() == 0) {
            tvState.setSelected(true);
        } else {
            tvState.setSelected(false);
        }
    }
}
