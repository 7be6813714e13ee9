/*
 * Lets the user apply either points or one coupon to a bill before paying. initView reads the
 * PayInfo passed as "data" and asks the presenter for the bill's discount options.
 * showCouponPayment then shows the points row and the coupon grid only when each one is offered.
 * Choices are written into the shared payInfo, and points and a coupon exclude each other. Submit
 * asks the presenter for the amount, and showOrderInfo stores the real amount, forwards payInfo to
 * PayActivity and closes with RESULT_OK.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.mvp.ActivityInjector;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.CouponPayContract;
import com.calrovel.mvp.model.bean.PayInfo;
import com.calrovel.mvp.model.result.CouponPayResult;
import com.calrovel.mvp.model.result.OrderInfoResult;
import com.calrovel.mvp.presenter.CouponPayPresenter;
import com.calrovel.touch.ScaleTouchListener;

/**
 * 优惠抵扣
 */

public class CouponPayActivity extends BaseActivity<CouponPayPresenter> implements CouponPayContract.View {

    TextView noUseView;
    TextView pointView;
    RecyclerView recyclerView;
    LinearLayout pointLayout;
    LinearLayout couponLayout;
    NestedScrollView scrollView;

    /**
     * Passed in as the "data" extra and changed in place by every choice on this screen. The same
     * object goes to the presenter and then on to PayActivity.
     */
    PayInfo payInfo;
    CouponListAdapter couponAdapter;

    @Override
    public CouponPayPresenter createPresenter() {
        return new CouponPayPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle("积分抵扣与优惠券");
        payInfo = (PayInfo) getIntent().getSerializableExtra("data");
        pointView = findViewWithClick(R.id.tv_point, true);
        noUseView = findViewWithClick(R.id.tv_no_use, true);
        findViewWithClick(R.id.btn_submit, true);
        couponLayout = findViewById(R.id.layout_coupon);
        pointLayout = findViewById(R.id.layout_point);
        scrollView = findViewById(com.fei.arms.R.id.scrollView);
        // Kept invisible until showCouponPayment has the options, so the empty layout is never
        // shown first.
        scrollView.setVisibility(View.INVISIBLE);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        couponAdapter = new CouponListAdapter();
        recyclerView.setAdapter(couponAdapter);
        // Only the bill id is sent here. The user's choices are applied later through loadAmount.
        presenter.loadCoupons(payInfo.getBillId());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.btn_submit) {
            presenter.loadAmount(payInfo);
        } else if (id == R.id.tv_no_use) {
            pointView.setSelected(false);
            noUseView.setSelected(true);
            // "0" means no points and "1" means use points. Picking either one also drops any
            // selected coupon.
            payInfo.setIntegralChoice("0");
            clearCouponSelection();
        } else if (id == R.id.tv_point) {
            pointView.setSelected(true);
            noUseView.setSelected(false);
            payInfo.setIntegralChoice("1");
            clearCouponSelection();
        }
    }

    /**
     * Resets the coupon id to "0", unmarks every coupon and redraws the grid so the selection
     * icons update.
     */
    private void clearCouponSelection() {
        payInfo.setMyCouponId("0");
        if (couponAdapter != null && couponAdapter.getData() != null) {
            for (int i = 0; i < couponAdapter.getData().size(); i++) {
                couponAdapter.getData().get(i).setSelect(false);
            }
            couponAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCouponPayment(CouponPayResult result) {
        scrollView.setVisibility(View.VISIBLE);
        // With no points option and no coupons there is nothing to choose. The amount is therefore
        // requested at once, with payInfo unchanged.
        if (result.getIntegralChoice() == 0 && result.getCouponList().size() == 0) {
            presenter.loadAmount(payInfo);
        }
        if (result.getIntegralChoice() == 0) {
            pointLayout.setVisibility(View.GONE);
        } else {
            pointLayout.setVisibility(View.VISIBLE);
            pointView.setText(result.getIntegralDiscountTxt());
        }
        if (result.getCouponList().size() == 0) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            couponAdapter.setNewData(result.getCouponList());
        }
    }

    @Override
    public void showOrderInfo(OrderInfoResult result) {
        // Only the real amount is taken from the result. All other payInfo fields hold the choices
        // made on this screen.
        payInfo.setRealAmount(result.getpayInfo().getRealAmount());
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("data", payInfo);
        startActivity(intent);
        // The result is set before finishing so the caller learns this step is done, even though
        // payment continues in PayActivity.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_coupon_pay;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }

    /**
     * This is an inner class so that item clicks can update payInfo and the points views of the
     * enclosing activity.
     */
    public class CouponListAdapter extends BaseQuickAdapter<CouponPayResult.CouponListBean, BaseViewHolder> {

        public CouponListAdapter() {
            super(R.layout.item_coupon_pay);
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picking a coupon marks only the clicked item, stores its id in payInfo, sets
                    // points to "0" and deselects both point options. For example, tapping item 2
                    // of 4 leaves items 0, 1 and 3 unmarked.
                    for (int i = 0; i < getData().size(); i++) {
                        CouponPayResult.CouponListBean bean = getData().get(i);
                        if (i == position) {
                            bean.setSelect(true);
                            payInfo.setMyCouponId(bean.getMyCouponId());
                            payInfo.setIntegralChoice("0");
                            noUseView.setSelected(false);
                            pointView.setSelected(false);
                        } else {
                            bean.setSelect(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CouponPayResult.CouponListBean couponListBean) {
            bindCoupon(baseViewHolder, couponListBean);
        }

        protected void bindCoupon(BaseViewHolder holder, CouponPayResult.CouponListBean bean) {
            holder.setText(R.id.tv_amount, bean.getCouponCnt())
                    .setText(R.id.tv_date, bean.getValidityDate());
            ImageView ivSelect = holder.getView(R.id.iv_select);
            // The icon's selected state mirrors the bean's flag, so the redraw after each click
            // updates every item's mark.
            if (bean.isSelect()) {
                ivSelect.setSelected(true);
            } else {
                ivSelect.setSelected(false);
            }
            // A new touch listener is set on every bind, replacing the previous one on a recycled
            // row.
            holder.itemView.setOnTouchListener(new ScaleTouchListener(0.98f));
        }
    }
}
