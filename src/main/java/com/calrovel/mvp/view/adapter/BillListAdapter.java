/*
 * Binds BillListBean items into item_bill rows that show the bill's number, date, rent, points,
 * coupons, note, state, amount and a fee breakdown. Two child views take taps. btn_pay starts
 * CouponPayActivity with a PayInfo built from the bill. tv_comment starts CommentActivity with
 * sourceType "0" and the bill id. Both are started for result with request code 20 on the held
 * Activity. fillBill sets the texts and the visibility of the note, comment and pay areas, then
 * calls fillFees for the management, network, water and electric rows.
 */
package com.calrovel.mvp.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.BillListBean;
import com.calrovel.mvp.model.bean.PayInfo;
import com.calrovel.mvp.view.activity.CommentActivity;
import com.calrovel.mvp.view.activity.CouponPayActivity;

/**
 * 账单列表
 */
public class BillListAdapter extends BaseQuickAdapter<BillListBean,BaseViewHolder> {

    Activity activity;
    public BillListAdapter(Activity activity) {
        super(R.layout.item_bill);
        this.activity = activity;
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_pay://支付
                        Intent intent = new Intent(activity,CouponPayActivity.class);
                        // The PayInfo sent as the "data" extra carries the bill id, the bill's
                        // full amount as the real amount, and "0" for both the integral choice and
                        // the coupon id.
                        PayInfo info = new PayInfo();
                        info.setBillId(((BillListBean)adapter.getData().get(position)).getBillId());
                        info.setIntegralChoice("0");
                        info.setMyCouponId("0");
                        info.setRealAmount(((BillListBean)adapter.getData().get(position)).getAmount());
                        intent.putExtra("data",info);
                        activity.startActivityForResult(intent,20);
                        break;
                    case R.id.tv_comment:
                        Intent intent2 = new Intent(activity,CommentActivity.class);
                        intent2.putExtra("sourceType","0");
                        intent2.putExtra("sourceId",((BillListBean)adapter.getData().get(position)).getBillId());
                        activity.startActivityForResult(intent2,20);
                        break;
                }
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, BillListBean item) {
        fillBill(helper,item);
    }

    protected void fillBill(BaseViewHolder helper, BillListBean item) {
        helper.setText(R.id.tv_bill,item.getOrderId())
                .setText(R.id.tv_bill_date,item.getOrderDate())
                .setText(R.id.tv_rent_price,item.getRentPrice())
                .setText(R.id.tv_score,item.getIntegralCnt())
                .setText(R.id.tv_coupon,item.getCouponCnt())
                .setText(R.id.tv_note,item.getNote())
                .setText(R.id.tv_state,item.getStateTxt())
                .setText(R.id.tv_amount,item.getAmount())
        ;
        // Both child ids are registered on every bind because rows are recycled, so taps keep
        // reaching the listener set in the constructor.
        helper.addOnClickListener(R.id.btn_pay);
        helper.addOnClickListener(R.id.tv_comment);
        LinearLayout layoutNote = helper.getView(R.id.layout_note);
        LinearLayout payLayout = helper.getView(R.id.layout_pay);
        TextView tvComment = helper.getView(R.id.tv_comment);
        // TextUtils.isEmpty is true for both null and "", so a missing note hides the whole note
        // line.
        if(TextUtils.isEmpty(item.getNote())) {
            layoutNote.setVisibility(View.GONE);
        } else {
            layoutNote.setVisibility(View.VISIBLE);
        }
        // Uses the same commentState mapping as the appointment list: 1 gives an enabled black
        // prompt, 2 a grey disabled label, and anything else hides the view.
        if(item.getCommentState() == 1) {
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText("我要评论");
            tvComment.setTextColor(Color.BLACK);
            tvComment.setEnabled(true);
        } else if(item.getCommentState() == 2) {
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText("已评论");
            tvComment.setTextColor(Color.GRAY);
            tvComment.setEnabled(false);
        } else {
            tvComment.setVisibility(View.GONE);
        }
        // The pay area appears only for state 0; every other state hides it, and btn_pay with it.
        if(item.getState() == 0) {
            payLayout.setVisibility(View.VISIBLE);
        } else {
            payLayout.setVisibility(View.GONE);
        }

        fillFees(helper,item);

    }

    /**
     * Shows each fee row only when it has data, and hides the outer layout_fee when none of the
     * four rows is shown.
     */
    private void fillFees(BaseViewHolder helper, BillListBean item) {


        LinearLayout layout = helper.getView(R.id.layout_fee);
        LinearLayout layoutManage = helper.getView(R.id.layout_manage);
        LinearLayout layoutNetwork = helper.getView(R.id.layout_network);
        LinearLayout layoutWater = helper.getView(R.id.layout_water);
        LinearLayout layoutElectric = helper.getView(R.id.layout_electric);
        // The flag ends false only if the management row is hidden and no later row sets it back
        // to true. For example, an empty management price with a network fee present leaves it
        // true, so the fee block stays visible.
        boolean isVisible = true;
        if(!TextUtils.isEmpty(item.getManagePrice())) {
            layoutManage.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_manage,"管理费:"+item.getManagePrice());
            isVisible = true;
        } else {
            layoutManage.setVisibility(View.GONE);
            isVisible = false;
        }

        if(!TextUtils.isEmpty(item.getNetworkFeePrice())) {
            layoutNetwork.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_network,"网费:"+item.getNetworkFeePrice());
            isVisible = true;
        } else {
            layoutNetwork.setVisibility(View.GONE);

        }

        // Only the waterData object and its upperNum are checked before the four labelled readings
        // (previous, current, usage, price) are written.
        if(item.getWaterData() != null && item.getWaterData().getUpperNum() != null) {
            layoutWater.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_water1,"上次读数:"+item.getWaterData().getUpperNum())
            .setText(R.id.tv_water2,"本次读数:"+item.getWaterData().getNowNum())
            .setText(R.id.tv_water3,"用量:"+item.getWaterData().getUseNum())
            .setText(R.id.tv_water4,"水费:"+item.getWaterData().getPrice());
            isVisible = true;
        } else {
            layoutWater.setVisibility(View.GONE);

        }

        // The electric row follows the same rule as water, keyed on electricData and its upperNum.
        if(item.getElectricData() != null && item.getElectricData().getUpperNum() != null) {
            layoutElectric.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_electric1,"上次读数:"+item.getElectricData().getUpperNum())
                    .setText(R.id.tv_electric2,"本次读数:"+item.getElectricData().getNowNum())
                    .setText(R.id.tv_electric3,"用量:"+item.getElectricData().getUseNum())
                    .setText(R.id.tv_electric4,"电费:"+item.getElectricData().getPrice());
            isVisible = true;
        } else {
            layoutElectric.setVisibility(View.GONE);

        }
        if(isVisible) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}
