/*
 * Renders invoice records with title, amount, type text and creation date, plus four optional
 * contact rows: email, name, phone and address. Each contact row is shown with its text only when
 * the matching field is non-empty, and hidden otherwise. The item click listener has an empty
 * body, so tapping a row does nothing.
 */
package com.calrovel.mvp.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrovel.app.R;
import com.calrovel.mvp.model.result.InvoiceListResult;

public class InvoiceListAdapter extends BaseQuickAdapter<InvoiceListResult.InvoiceListBean, BaseViewHolder> {

    Context context;

    public InvoiceListAdapter(Context context) {
        super(R.layout.item_invoice);
        this.context = context;

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceListResult.InvoiceListBean item) {
        bindInvoice(helper, item);
    }

    protected void bindInvoice(BaseViewHolder helper, InvoiceListResult.InvoiceListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_amount, item.getAmount());
        helper.setText(R.id.tv_type, item.getQualityTxt());
        helper.setText(R.id.tv_date, item.getCreateDate());

        LinearLayout layoutEmail = helper.getView(R.id.layout_email);
        LinearLayout layoutName = helper.getView(R.id.layout_name);
        LinearLayout layoutPhone = helper.getView(R.id.layout_phone);
        LinearLayout layoutAddress = helper.getView(R.id.layout_address);

        // TextUtils.isEmpty treats null and "" the same, so a missing email hides its row. Every
        // row's visibility is set in both branches because recycled views can carry the previous
        // invoice's state.
        if (TextUtils.isEmpty(item.getContactsEmail())) {
            layoutEmail.setVisibility(View.GONE);
        } else {
            layoutEmail.setVisibility(View.VISIBLE);
            // Text is written only in the visible branch. A hidden row keeps its old text, which
            // is never seen.
            helper.setText(R.id.tv_email, item.getContactsEmail());
        }
        if (TextUtils.isEmpty(item.getContactsName())) {
            layoutName.setVisibility(View.GONE);
        } else {
            layoutName.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_name, item.getContactsName());
        }
        if (TextUtils.isEmpty(item.getContactsTelephone())) {
            layoutPhone.setVisibility(View.GONE);
        } else {
            layoutPhone.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_phone, item.getContactsTelephone());
        }
        if (TextUtils.isEmpty(item.getContactsAddress())) {
            layoutAddress.setVisibility(View.GONE);
        } else {
            layoutAddress.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_address, item.getContactsAddress());
        }
    }
}
