/*
 * Shows bills as selectable rows, each with its bill id, amount, and an indicator that mirrors the
 * bean's select flag. Callers toggle the selection by changing the bean and rebinding the row.
 */
package com.calrovel.mvp.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.BillListBean;

public class InvoiceAddListAdapter extends BaseQuickAdapter<BillListBean, BaseViewHolder> {

    Context context;

    public InvoiceAddListAdapter(Context context) {
        super(R.layout.item_invoice_add);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListBean item) {
        bindInvoiceAdd(helper, item);
    }

    protected void bindInvoiceAdd(BaseViewHolder helper, BillListBean item) {
        helper.setText(R.id.tv_billId, item.getBillId())
                .setText(R.id.tv_amount, item.getAmount());
        // The selected state is set on every bind in both directions, so a recycled row never
        // keeps the state of a previous bill.
        helper.getView(R.id.iv_select).setSelected(item.isSelect());
    }
}
