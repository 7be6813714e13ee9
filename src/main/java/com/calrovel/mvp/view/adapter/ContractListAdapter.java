/*
 * Shows contract rows built from ContractListResult.SignListBean items, each filled with text
 * fields and a picture, and opens ContractDetailActivity for the tapped row. The constructor fixes
 * the row layout and registers the click handler. The base adapter then calls convert for each
 * visible row, which passes the work to bindItem.
 */
package com.calrovel.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.imageloader.ImageLoader;
import com.calrovel.app.R;
import com.calrovel.mvp.model.result.ContractListResult;
import com.calrovel.mvp.view.activity.ContractDetailActivity;

public class ContractListAdapter extends BaseQuickAdapter<ContractListResult.SignListBean, BaseViewHolder> {

    /**
     * Set by the constructor and used both to build the detail Intent and to start it, so it must
     * be a context that can start activities.
     */
    Context context;

    public ContractListAdapter(Context context) {
        super(R.layout.item_contract);
        this.context = context;

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ContractListAdapter.this.context, ContractDetailActivity.class);
                // The position indexes the adapter's current data list, so the signId sent is the
                // one of the row as it is bound now.
                intent.putExtra("signId", getData().get(position).getSignId());
                ContractListAdapter.this.context.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractListResult.SignListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, final ContractListResult.SignListBean bean) {
        holder.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_roomNumber, bean.getRoomNumberTxt())
                .setText(R.id.tv_price, bean.getRentPriceTxt())
                .setText(R.id.tv_contract_state, bean.getSignStateTxt())
                .setText(R.id.tv_state, bean.getStateTxt());

        ImageView iv_image = holder.getView(R.id.iv_image);
        // withDefaults() applies the loader's default settings before show() loads the pic address
        // into iv_image.
        ImageLoader.with(iv_image, bean.getPic()).withDefaults().show();
    }
}
