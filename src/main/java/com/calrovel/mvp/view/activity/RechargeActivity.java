/*
 * Recharge screen showing the user's nickname and avatar above a grid of top-up options loaded by
 * the presenter. Tapping an option opens a PayDialog for that option's balanceId. A rules link
 * opens the points rules page. Visitors who are not logged in are redirected first.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.imageloader.ImageLoader;
import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.dialog.PayDialog;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.contract.RechargeContract;
import com.calrovel.mvp.model.bean.PayInfo;
import com.calrovel.mvp.model.bean.UserInfo;
import com.calrovel.mvp.model.result.RechargeResult;
import com.calrovel.mvp.presenter.RechargePresenter;
import com.calrovel.touch.ScaleTouchListener;
import com.calrovel.util.UserSession;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeContract.View {

    RecyclerView recyclerView;
    RechargeAdapter adapter;
    UserInfo userInfo;

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    public RechargePresenter newPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (UserSession.redirectIfNotLoggedIn(this)) {
            return;
        }
        setTitle("充值");
        findViewWithClick(R.id.tv_rule, true);
        TextView nameText = findViewById(R.id.tv_name);
        ImageView headImageView = findViewById(R.id.iv_head);
        recyclerView = findViewById(R.id.recyclerView);
        // Kept in a field after the login check, so getCurrentUser is expected to return a user
        // here.
        userInfo = getCurrentUser().getUserInfo();
        nameText.setText(userInfo.getNickName());
        ImageLoader.with(headImageView, userInfo.getHeadImg()).asAvatar().show();

        // Options are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RechargeAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter is attached before loading, so showRecharge always has an adapter to fill.
        presenter.loadList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_rule:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", Api.URL_ILLUSTRATE + "illustrateId=1");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showRecharge(RechargeResult result) {
        // Replaces any options shown before with the new config list.
        adapter.setNewData(result.getConfigList());
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_recharge;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }

    /**
     * Inner class that binds each top-up option to item_recharge_config and opens payment when an
     * option is tapped.
     */
    class RechargeAdapter extends BaseQuickAdapter<RechargeResult.ConfigListBean, BaseViewHolder> {
        public RechargeAdapter() {
            super(R.layout.item_recharge_config);
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PayInfo payInfo = new PayInfo();
                    // position indexes the adapter's current data, the list set by showRecharge;
                    // only balanceId is copied into the PayInfo.
                    payInfo.setBalanceId(getData().get(position).getBalanceId());
                    PayDialog dialog = new PayDialog(context, payInfo);
                    // Payment runs inside the dialog; this activity handles no result from it.
                    dialog.show();
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, RechargeResult.ConfigListBean item) {
            // Each cell shows the option's price text and its points text.
            helper.setText(R.id.tv_value, item.getPriceTxt())
                    .setText(R.id.tv_des, item.getIntegralTxt());
            // setOnTouchListener replaces any earlier listener, so a recycled row keeps a single
            // press-scale effect of 0.95.
            helper.itemView.setOnTouchListener(new ScaleTouchListener(0.95f));
        }
    }
}
