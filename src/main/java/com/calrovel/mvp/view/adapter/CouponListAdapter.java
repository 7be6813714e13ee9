/*
 * Fills coupon rows with an amount and a validity date, and styles every row by one state given at
 * construction, so one adapter instance shows coupons of a single state. The tv_use button is
 * registered as a child click, which goes to whatever child listener the owner sets.
 */
package com.calrovel.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrovel.app.R;
import com.calrovel.mvp.model.result.CouponPayResult;

public class CouponListAdapter extends BaseQuickAdapter<CouponPayResult.CouponListBean, BaseViewHolder> {

    Context context;
    /**
     * Fixed for the adapter's life and read by bindCoupon on every bind.
     */
    int couponState;

    public CouponListAdapter(Context context, int couponState) {
        super(R.layout.item_coupon);
        this.context = context;
        this.couponState = couponState;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponPayResult.CouponListBean item) {
        bindCoupon(helper, item);
    }

    protected void bindCoupon(final BaseViewHolder holder, final CouponPayResult.CouponListBean bean) {
        holder.setText(R.id.tv_amount, bean.getCouponCnt())
                .setText(R.id.tv_date, bean.getValidityDate())
                .addOnClickListener(R.id.tv_use);

        TextView tv_use = holder.getView(R.id.tv_use);

        // State 0 shows the active background with tv_use visible. States 1 and 2 both show the
        // disabled background and hide tv_use while keeping its space, since INVISIBLE is not
        // GONE. Any other value changes neither, so a recycled row keeps its earlier styling.
        switch (couponState) {
            case 0:
                holder.itemView.setBackgroundResource(R.mipmap.coupon);
                tv_use.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.itemView.setBackgroundResource(R.mipmap.coupon_disable);
                tv_use.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.itemView.setBackgroundResource(R.mipmap.coupon_disable);
                tv_use.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
