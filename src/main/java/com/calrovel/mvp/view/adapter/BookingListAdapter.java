/*
 * Binds BookingListResult.BookListBean items into item_booking rows. Each row shows the title,
 * rent price and unit, address, and the picture loaded through ImageLoader with its default
 * settings. The constructor stores the context and installs the row click listener. convert hands
 * each bind to fillBooking.
 */
package com.calrovel.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.imageloader.ImageLoader;
import com.calrovel.app.R;
import com.calrovel.mvp.model.result.BookingListResult;

public class BookingListAdapter extends BaseQuickAdapter<BookingListResult.BookListBean,BaseViewHolder> {

    Context context;

    public BookingListAdapter(Context context) {
        super(R.layout.item_booking);
        this.context = context;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, BookingListResult.BookListBean item) {
        fillBooking(holder,item);
    }

    /**
     * Every field is written on each bind so a recycled row always shows the current item's data.
     */
    protected void fillBooking(BaseViewHolder helper, BookingListResult.BookListBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_price,item.getRentPrice());
        helper.setText(R.id.tv_unit,item.getRentPriceUnit());
        helper.setText(R.id.tv_address,item.getAddress());
        ImageView iv = helper.getView(R.id.iv_image);
        ImageLoader.with(iv,item.getPic()).withDefaults().show();
    }
}
