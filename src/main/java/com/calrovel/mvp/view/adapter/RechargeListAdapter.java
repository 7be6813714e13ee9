/*
 * Lists balance records, and each row shows the balance in the amount field together with its
 * creation date. No click behaviour is attached to the rows.
 */
package com.calrovel.mvp.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrovel.app.R;
import com.calrovel.mvp.model.result.RechargeListResult;

public class RechargeListAdapter extends BaseQuickAdapter<RechargeListResult.BalanceListBean, BaseViewHolder> {

    Context context;

    public RechargeListAdapter(Context context) {
        super(R.layout.item_recharge);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeListResult.BalanceListBean item) {
        bindRecharge(helper, item);
    }

    protected void bindRecharge(BaseViewHolder helper, RechargeListResult.BalanceListBean item) {
        // The balance goes into the text view exactly as the bean returns it, with no formatting
        // here.
        helper.setText(R.id.tv_amount, item.getBalance())
                .setText(R.id.tv_date, item.getCreateDate());
    }
}
