/*
 * Shows one rental contract. initView takes the contract id from the "signId" extra, binds every
 * field view and asks the presenter to load the detail. showContractDetail copies each text field
 * of the sign info into its view and builds one key/value row per fee item in three fee sections.
 * It also shows the room title and room area as two grey labels. The contract button opens the
 * agreement page in WebActivity for the current user and this contract, and finishLoading hides
 * the loading indicator when the request ends.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fei.arms.mvp.ActivityInjector;
import com.calrovel.app.R;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.contract.ContractDetailContract;
import com.calrovel.mvp.model.bean.LabelBean;
import com.calrovel.mvp.model.bean.ObjectsDataBean;
import com.calrovel.mvp.model.bean.User;
import com.calrovel.mvp.model.result.ContractDetailResult;
import com.calrovel.mvp.presenter.ContractDetailPresenter;
import com.calrovel.util.UserSession;
import com.calrovel.widget.LabelViews;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同详情
 */
public class ContractDetailActivity extends BaseActivity<ContractDetailPresenter> implements ContractDetailContract.View {

    /**
     * Read once from the intent in initView. It is used both for the detail request and for the
     * agreement page link.
     */
    String signId; //合同id
    TextView houseTitleView;
    TextView roomNumberView;
    TextView rentView;
    TextView stateView;
    TextView signStateView;
    TextView nameView;
    TextView phoneView;
    TextView idCardView;
    TextView companyView;
    TextView startDateView;
    TextView endDateView;
    TextView payDateView;
    TextView payCycleView;
    TextView networkFeeView;
    TextView doorCardView;
    TextView pledgeView;
    TextView otherMattersView;
    LabelViews labelViews;
    LinearLayout objectLayout;
    LinearLayout depositLayout;
    LinearLayout otherLayout;

    @Override
    public ContractDetailPresenter createPresenter() {
        return new ContractDetailPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle("合同详情");
        signId = getIntent().getStringExtra("signId");
        houseTitleView = findViewById(R.id.tv_houseTitle);
        roomNumberView = findViewById(R.id.tv_roomNumber);
        rentView = findViewById(R.id.tv_month_rent);
        stateView = findViewById(R.id.tv_state);
        signStateView = findViewById(R.id.tv_signState);
        nameView = findViewById(R.id.tv_name);
        phoneView = findViewById(R.id.tv_phone);
        idCardView = findViewById(R.id.tv_idcard);
        companyView = findViewById(R.id.tv_company);
        startDateView = findViewById(R.id.tv_date_start);
        endDateView = findViewById(R.id.tv_date_end);
        payDateView = findViewById(R.id.tv_pay_date);
        payCycleView = findViewById(R.id.tv_pay_cycle);
        networkFeeView = findViewById(R.id.tv_network_fee);
        doorCardView = findViewById(R.id.tv_door_card);
        pledgeView = findViewById(R.id.tv_pledge_price);
        otherMattersView = findViewById(R.id.tv_other_matters);
        objectLayout = findViewById(R.id.layout_object);
        depositLayout = findViewById(R.id.layout_deposit);
        otherLayout = findViewById(R.id.layout_other);
        labelViews = findViewById(R.id.labelView);

        findViewWithClick(R.id.btn_contract, true);
        // The detail is requested only after every view is bound, because showContractDetail
        // writes into those views directly.
        presenter.loadDetail(signId);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_contract) {
            // A logged-in session is assumed: the user's id and session id are read below with no
            // null check.
            User user = UserSession.getUser();
            Intent intent = new Intent(this, WebActivity.class);
            // The query parameters are joined straight onto the base address, giving base +
            // "userId=…&sessionId=…&signId=…". The base must therefore already end where a
            // parameter can begin.
            intent.putExtra("url", Api.URL_AGREEMENT_SIGN + "userId=" + user.getUserId()
                    + "&sessionId=" + user.getSessionId() + "&signId=" + signId);
            startActivity(intent);
        }
    }

    @Override
    public void showContractDetail(ContractDetailResult result) {
        // Every displayed value comes from the sign info object. No other part of the result is
        // read.
        ContractDetailResult.SignInfoBean info = result.getSignInfo();
        houseTitleView.setText(info.getHouseTitle());
        roomNumberView.setText(info.getRoomNumberTitle());
        rentView.setText(info.getRentPrice());
        stateView.setText(info.getStateTxt());
        signStateView.setText(info.getSignStateTxt());
        nameView.setText(info.getFullName());
        phoneView.setText(info.getTelephone());
        idCardView.setText(info.getIdCard());
        companyView.setText(info.getCorporateName());
        startDateView.setText(info.getStartRentDate());
        endDateView.setText(info.getEndRentDate());
        payDateView.setText(info.getPayForRentDate());
        payCycleView.setText(info.getPayForRentCycle());
        networkFeeView.setText(info.getNetworkFee());
        doorCardView.setText(info.getDoorCard());
        pledgeView.setText(info.getPledgePrice());
        otherMattersView.setText(info.getOtherMatters());
        // One helper fills all three fee sections, each from its own list of title/price items.
        fillFeeLayout(objectLayout, info.getObjectsData());
        fillFeeLayout(depositLayout, info.getDepositData());
        fillFeeLayout(otherLayout, info.getOtherData());
        // The label list is rebuilt on every call. It holds one label for the room title and one
        // for the room area, and both use the same grey for text and background.
        List<LabelBean> labelBeanList = new ArrayList<>();
        LabelBean label = new LabelBean();
        label.setFont(info.getRoomTitle());
        label.setFontColor("#999999");
        label.setBgColor("#999999");
        labelBeanList.add(label);
        label = new LabelBean();
        label.setFont(info.getRoomNumberArea());
        label.setFontColor("#999999");
        label.setBgColor("#999999");
        labelBeanList.add(label);
        labelViews.setLabels(labelBeanList, false, false);
    }

    /**
     * Fills one fee section with one row per item, showing the item's title as the key and its
     * price text as the value.
     */
    private void fillFeeLayout(ViewGroup layout, List<ObjectsDataBean> list) {
        // Clearing first stops rows from an earlier call from piling up if the detail is shown
        // again.
        layout.removeAllViews();
        // A null or empty list hides the section's parent view, not just the section. For example,
        // a contract with no deposit items hides the whole container that holds the deposit rows.
        if (list == null || list.size() == 0) {
            ((View) layout.getParent()).setVisibility(View.GONE);
        } else {
            for (ObjectsDataBean objectsDataBean : list) {
                // Inflating with the section as parent but with attachToRoot false lets the row
                // take the parent's layout params. The row is then added explicitly a few lines
                // below.
                View view = getLayoutInflater().inflate(R.layout.layout_fee, layout, false);
                TextView tvKey = view.findViewById(R.id.tv_key);
                TextView tvValue = view.findViewById(R.id.tv_value);
                tvKey.setText(objectsDataBean.getTitle());
                tvValue.setText(objectsDataBean.getPriceTxt());
                layout.addView(view);
            }
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_contract_detail;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }
}
