/*
 * Shows one booking, identified by the "subscribeId" intent extra, and lets the user cancel it
 * while it is still open. initView binds the views and asks AppointDetailPresenter for the
 * details. showAppointDetail fills the views and decides whether the cancel button shows. The same
 * id is sent again when cancel is tapped.
 */
package com.calrovel.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fei.arms.imageloader.ImageLoader;
import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.AppointDetailContract;
import com.calrovel.mvp.model.result.AppointDetailResult;
import com.calrovel.mvp.presenter.AppointDetailPresenter;

public class AppointDetailActivity extends BaseActivity implements AppointDetailContract.View {

    TextView houseTitleView, priceView, unitView, addressView;
    TextView nameView, phoneView, timeView, timeInView, typeView, moneyView, stateView;
    ImageView imageView;
    Button cancelButton;

    /**
     * Read once in initView; both loadDetail and cancelAppoint take it, so both requests name the
     * same booking.
     */
    String subscribeId;


    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    public AppointDetailPresenter newPresenter() {
        return new AppointDetailPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle("约看详情");

        subscribeId = getIntent().getStringExtra("subscribeId");

        // The only clickable view, and the one case that onClick handles.
        cancelButton = (Button) findViewWithClick(R.id.btn_cancel, true);
        houseTitleView = findViewById(R.id.tv_houseTitle);
        priceView = findViewById(R.id.tv_price);
        unitView = findViewById(R.id.tv_unit);
        addressView = findViewById(R.id.tv_address);
        nameView = findViewById(R.id.tv_name);
        phoneView = findViewById(R.id.tv_phone);
        timeView = findViewById(R.id.tv_time);
        timeInView = findViewById(R.id.tv_time_in);
        typeView = findViewById(R.id.tv_type);
        moneyView = findViewById(R.id.tv_money);
        stateView = findViewById(R.id.tv_state);
        imageView = findViewById(R.id.iv_image);

        ((AppointDetailPresenter) presenter).loadDetail(subscribeId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Sends the cancel request for the stored id; the screen is not updated here.
            case R.id.btn_cancel:
                ((AppointDetailPresenter) presenter).cancelAppoint(subscribeId);
                break;
            default:
                break;
        }
    }

    @Override
    public void showAppointDetail(AppointDetailResult result) {
        // The content stays hidden until details arrive.
        findViewById(com.fei.arms.R.id.scrollView).setVisibility(View.VISIBLE);

        ImageLoader.with(imageView, result.getSubscribeInfo().getPic());
        houseTitleView.setText(result.getSubscribeInfo().getHouseTitle());
        priceView.setText(result.getSubscribeInfo().getPrice());
        unitView.setText(result.getSubscribeInfo().getPriceUnit());
        addressView.setText(result.getSubscribeInfo().getAddress());
        stateView.setText(result.getSubscribeInfo().getStateTxt());

        nameView.setText(result.getSubscribeInfo().getSubscribeName());
        phoneView.setText(result.getSubscribeInfo().getSubscribeMobile());
        timeView.setText(result.getSubscribeInfo().getSubscribeDate());
        timeInView.setText(result.getSubscribeInfo().getIntoDate());
        moneyView.setText(result.getSubscribeInfo().getBudgetPrice());
        typeView.setText(result.getSubscribeInfo().getRoomTitle());

        // The cancel button shows only when the state code is 0 and is GONE for every other code,
        // so it takes no space then.
        if (result.getSubscribeInfo().getState() == 0) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        // Loads the house picture with the loader's default settings.
        ImageLoader.with(imageView, result.getSubscribeInfo().getPic()).withDefaults().show();
    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_appoint_detail;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }
}
