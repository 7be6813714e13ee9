/*
 * Lists water and electricity readings. Each row shows the title, date, this month's reading, last
 * month's reading and the usage, all as supplied by the bean. The registered item click listener
 * is empty, so tapping a row does nothing.
 */
package com.calrovel.mvp.view.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrovel.app.R;
import com.calrovel.mvp.model.result.WaterListResult;

public class WaterListAdapter extends BaseQuickAdapter<WaterListResult.WaterElectricListBean, BaseViewHolder> {

    Context context;

    public WaterListAdapter(Context context) {
        super(R.layout.item_water);
        this.context = context;

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, WaterListResult.WaterElectricListBean item) {
        bindWater(helper, item);
    }

    /**
     * No arithmetic is done here. The usage comes from the bean rather than being computed as this
     * month minus last month, so the three numbers agree only if the data does.
     */
    protected void bindWater(BaseViewHolder helper, WaterListResult.WaterElectricListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_date, item.getDate());
        helper.setText(R.id.tv_this_month, item.getThisMonthNumber());
        helper.setText(R.id.tv_pre_month, item.getPrevMonthNumber());
        helper.setText(R.id.tv_use, item.getUseNumber());
    }
}
