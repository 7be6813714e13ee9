/*
 * Lists point records. Each row shows the source title, its explanation and the point text, and
 * loads the source picture through the shared image loader with default settings. No click
 * handling is registered.
 */
package com.calrovel.mvp.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.imageloader.ImageLoader;
import com.calrovel.app.R;
import com.calrovel.mvp.model.result.PointListResult;

public class PointListAdapter extends BaseQuickAdapter<PointListResult.IntegralListBean, BaseViewHolder> {

    private Context context;

    public PointListAdapter(Context context) {
        super(R.layout.item_point);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointListResult.IntegralListBean item) {
        bindPoint(helper, item);
    }

    protected void bindPoint(BaseViewHolder helper, PointListResult.IntegralListBean item) {
        // These setText calls are chained, which relies on each call returning the same holder.
        helper.setText(R.id.tv_title, item.getSourceTitle())
                .setText(R.id.tv_des, item.getSourceExplain())
                .setText(R.id.tv_point, item.getIntegralTxt());
        ImageView image = helper.getView(R.id.iv_image);
        ImageLoader.with(image, item.getSourcePic())
                .withDefaults()
                .show();
    }
}
