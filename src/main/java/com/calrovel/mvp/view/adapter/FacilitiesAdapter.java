/*
 * Shows facility items as a name plus a picture loaded through the image loader, with no click
 * handling. convert passes each visible item to bindFacility.
 */
package com.calrovel.mvp.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.imageloader.ImageLoader;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.BaseFacilityBean;

public class FacilitiesAdapter extends BaseQuickAdapter<BaseFacilityBean, BaseViewHolder> {

    public FacilitiesAdapter() {
        super(R.layout.item_facilities);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseFacilityBean item) {
        bindFacility(helper, item);
    }

    /**
     * The title goes to tv_name and pic goes to iv_image, so both view ids must exist in
     * item_facilities.
     */
    protected void bindFacility(final BaseViewHolder holder, final BaseFacilityBean bean) {
        holder.setText(R.id.tv_name, bean.getTitle());

        ImageView iv_image = holder.getView(R.id.iv_image);
        ImageLoader.with(iv_image, bean.getPic()).withDefaults().show();
    }
}
