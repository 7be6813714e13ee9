/*
 * Runs a four-step booking wizard for a rental room: pick a house and room, review lease terms,
 * view a web page, then enter tenant details and pay. The step field and showStep drive it.
 * showStep clears layoutContent, inflates that step's layout and looks up the view fields again,
 * so a field refers to a live view only after its step has been shown. btnSubmit advances the
 * wizard. Presenter results return through showRoomNumber, showLeaseInfo and showOrderInfo.
 * Payment runs in PayActivity, and a successful result closes this screen.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fei.arms.utils.ArmsUtils;
import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.BookingContract;
import com.calrovel.mvp.model.bean.LabelBean;
import com.calrovel.mvp.model.bean.RoomNumberBean;
import com.calrovel.mvp.model.result.LeaseInfoReulst;
import com.calrovel.mvp.model.result.OrderInfoResult;
import com.calrovel.mvp.model.result.RoomNumberResult;
import com.calrovel.mvp.presenter.BookingPresenter;
import com.calrovel.mvp.view.adapter.RoomNumberAdapter;
import com.calrovel.util.UserSession;
import com.calrovel.util.WebLoader;
import com.calrovel.widget.GridSpacingItemDecoration;
import com.calrovel.widget.LabelViews;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 在线预定界面
 */
public class BookingActivity extends BaseActivity implements BookingContract.View {
    TextView tvHouseTitle;
    TextView tvRoomNumber;
    LabelViews labelViews;

    TextView tvMonthRent;
    TextView tvDeposit0;
    TextView tvDepositDate;
    TextView tvPayDate;
    TextView tvPayCycle;
    TextView tvModemDeposit;
    TextView tvDeposit;
    TextView tvServiceFee;
    TextView tvWaterFee;
    TextView tvPowerFee;

    EditText etName;
    EditText etPhone;
    EditText etIdcard;
    EditText etCompany;

    RoomNumberAdapter roomNumberAdapter;

    /**
     * Both houseId and roomNumberId must be set before step 0 can advance. roomNumberId is cleared
     * whenever the house or search keyword changes, so a room from an earlier list cannot be
     * submitted.
     */
    String houseId;
    String keyword;
    String houseTitle;
    String roomNumberId;

    /**
     * These hold trimmed form values, captured by validateForm and sent with submitBooking.
     */
    String name;
    String idCard;
    String phone;
    String company;
    /**
     * Step 1 stores this result so step 3 can fill its own freshly inflated summary views from it.
     */
    LeaseInfoReulst leaseInfoResult;

    TextView tvChooseHouse;
    EditText etNumber;

    TextView tvStep0;
    TextView tvStep1;
    TextView tvStep2;
    TextView tvStep3;
    Button btnSubmit;
    FrameLayout layoutContent;

    RecyclerView recyclerView;
    /**
     * Holds the index of the visible step, 0 to 3, and is assigned only inside showStep.
     */
    int step = 0;

    public BookingPresenter createPresenter() {
        return new BookingPresenter(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_booking;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // A signed-out user is redirected and showStep is skipped, so the step views and adapter
        // stay unset.
        if (UserSession.redirectIfNotLoggedIn(this)) {
            return;
        }
        setTitle("在线预定");
        layoutContent = findViewById(R.id.layout_content);
        btnSubmit = (Button) findViewWithClick(R.id.btn_submit, true);
        tvStep0 = findViewById(R.id.tv_step0);
        tvStep1 = findViewById(R.id.tv_step1);
        tvStep2 = findViewById(R.id.tv_step2);
        tvStep3 = findViewById(R.id.tv_step3);

        showStep(step);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                // Step 0 asks the presenter for lease terms and waits for showLeaseInfo to move
                // on. Steps 1 and 2 advance directly. Step 3 submits only after validation, and
                // the order comes back through showOrderInfo.
                switch (step) {
                    case 0:
                        if (houseId == null || roomNumberId == null) {
                            showToast("请选择项目和房间号");
                        } else {
                            ((BookingPresenter) presenter).loadLeaseInfo(roomNumberId);
                        }
                        break;

                    case 1:
                        showStep(2);
                        break;
                    case 2:
                        showStep(3);
                        break;
                    case 3:
                        if (validateForm()) {
                            ((BookingPresenter) presenter).submitBooking(roomNumberId, name, idCard, phone, company);
                        }
                        break;
                }
                break;

            case R.id.tv_choose_house:
                // Request code 1 is matched in onActivityResult to receive the chosen house.
                Intent intent = new Intent(this, HouseChooseActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * All four inputs are trimmed into the fields. Name, ID number and phone must be non-empty,
     * while company may be blank. For example, a name of only spaces trims to an empty string and
     * triggers the toast.
     */
    private boolean validateForm() {
        name = etName.getText().toString().trim();
        idCard = etIdcard.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        company = etCompany.getText().toString().trim();
        if (name.length() == 0 || idCard.length() == 0 || phone.length() == 0) {
            showToast("请填写完整个人信息");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A cancelled pick or missing data keeps the previous house. On success the room
                // list is reloaded for the new house with the current keyword, which is still null
                // if nothing was typed, and the old room selection is dropped.
                if (resultCode == RESULT_OK && data != null) {
                    houseId = data.getStringExtra("houseId");
                    houseTitle = data.getStringExtra("houseTitle");
                    tvChooseHouse.setText(houseTitle);
                    ((BookingPresenter) presenter).loadRoomNumber(houseId, keyword);
                    roomNumberId = null;
                }
                break;

            // Code 14 is the payment screen started by showOrderInfo. A successful payment closes
            // the booking flow, and any other result leaves step 3 open.
            case 14:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void showRoomNumber(RoomNumberResult result) {
        // A null result clears the grid instead of keeping rooms from a previous house.
        if (result != null) {
            roomNumberAdapter.setNewData(result.getRoomNumberList());
        }else{
            roomNumberAdapter.setNewData(null);
        }
    }

    @Override
    public void showLeaseInfo(LeaseInfoReulst reulst) {
        // showStep(1) must run before the setText calls, because it inflates the step 1 layout and
        // assigns the TextViews they write to.
        leaseInfoResult = reulst;
        showStep(1);
        tvHouseTitle.setText(reulst.getLeaseInfo().getHouseTitle());
        tvRoomNumber.setText(reulst.getLeaseInfo().getRoomNumberTitle());

        tvMonthRent.setText(reulst.getLeaseInfo().getRoomNumberRentPrice());
        tvDeposit0.setText(reulst.getLeaseInfo().getRoomNumberLeasePrice());
        tvDepositDate.setText(reulst.getLeaseInfo().getValidityDate());
        tvPayDate.setText(reulst.getLeaseInfo().getPayForRentDate());

        tvPayCycle.setText(reulst.getLeaseInfo().getPayForRentCycle());
        tvModemDeposit.setText(reulst.getLeaseInfo().getLightCatDeposit());
        tvDeposit.setText(reulst.getLeaseInfo().getRoomNumberDepositPrice());

        tvServiceFee.setText(reulst.getLeaseInfo().getServiceFee());
        tvWaterFee.setText(reulst.getLeaseInfo().getWaterFee());
        tvPowerFee.setText(reulst.getLeaseInfo().getElectricityFee());

        List<LabelBean> labels = new ArrayList<>();
        LabelBean bean1 = new LabelBean();
        bean1.setFont(reulst.getLeaseInfo().getRoomTitle());
        bean1.setFontColor("#999999");
        bean1.setBgColor("#999999");
        labels.add(bean1);
        LabelBean bean2 = new LabelBean();
        bean2.setFont(reulst.getLeaseInfo().getRoomNumberArea());
        bean2.setFontColor("#999999");
        bean2.setBgColor("#999999");
        labels.add(bean2);

        labelViews.setLabels(labels, false, false);
    }

    @Override
    public void showOrderInfo(OrderInfoResult result) {
        // The order's pay info is handed to PayActivity, and its result returns under code 14.
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("data", result.getpayInfo());
        startActivityForResult(intent, 14);
    }

    /**
     * Every call deselects all four step indicators and swaps in the requested step's layout. A
     * value outside 0 to 3 leaves the content empty and every indicator off.
     */
    void showStep(int s) {
        layoutContent.removeAllViews();
        tvStep0.setSelected(false);
        tvStep1.setSelected(false);
        tvStep2.setSelected(false);
        tvStep3.setSelected(false);
        step = s;
        switch (step) {
            case 0:
                tvStep0.setSelected(true);
                View step0 = getLayoutInflater().inflate(R.layout.layout_booking_step0, layoutContent, false);
                layoutContent.addView(step0);

                // These lookups work only after step0 has been added to layoutContent, since they
                // search the activity's view tree.
                tvChooseHouse = (TextView) findViewWithClick(R.id.tv_choose_house, true);
                etNumber = findViewById(R.id.et_number);
                recyclerView = findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                // The grid has three columns, with 13 dp converted to pixels for the cell spacing.
                int spacing = ArmsUtils.dpToPx(this, 13.0F);
                GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(spacing, false, 1);
                recyclerView.addItemDecoration(itemDecoration);
                roomNumberAdapter = new RoomNumberAdapter(this);
                recyclerView.setAdapter(roomNumberAdapter);

                // Every edit of the search text reloads the room list for the current house and
                // clears the selected room.
                etNumber.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        keyword = etNumber.getText().toString().trim();
                        ((BookingPresenter) presenter).loadRoomNumber(houseId, keyword);
                        roomNumberId = null;
                    }
                });

                roomNumberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<RoomNumberBean> beans = adapter.getData();
                        // Only rooms with status 0 can be picked; any other status shows a toast
                        // and keeps the current selection.
                        if (beans.get(position).getStatus() != 0) {
                            showToast("不能选择该房间");
                            return;
                        }

                        // The tapped room is selected and every other room is cleared, so at most
                        // one is selected. For example, tapping position 2 of five free rooms sets
                        // roomNumberId to the id at index 2 and deselects indices 0, 1, 3 and 4.
                        for (int i = 0; i < beans.size(); i++) {
                            RoomNumberBean bean = beans.get(i);
                            if (i == position) {
                                if (bean.getStatus() == 0) {
                                    roomNumberId = bean.getRoomNumberId();
                                    bean.setSelect(true);
                                }
                            } else {
                                bean.setSelect(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                btnSubmit.setText("确定选择");
                break;

            case 1:
                tvStep1.setSelected(true);
                View step1 = getLayoutInflater().inflate(R.layout.layout_booking_step1, layoutContent, false);
                layoutContent.addView(step1);

                tvHouseTitle = findViewById(R.id.tv_houseTitle);
                tvRoomNumber = findViewById(R.id.tv_roomNumber);
                labelViews = findViewById(R.id.labelView);

                tvMonthRent = findViewById(R.id.tv_month_rent);
                tvDeposit0 = findViewById(R.id.tv_deposit0);
                tvDepositDate = findViewById(R.id.tv_deposit_date);
                tvPayDate = findViewById(R.id.tv_pay_date);
                tvPayCycle = findViewById(R.id.tv_pay_cycle);

                tvModemDeposit = findViewById(R.id.tv_modem_deposit);
                tvDeposit = findViewById(R.id.tv_deposit);
                tvServiceFee = findViewById(R.id.tv_service_fee);
                tvWaterFee = findViewById(R.id.tv_water_fee);
                tvPowerFee = findViewById(R.id.tv_power_fee);
                btnSubmit.setText("下一步");
                break;

            case 2:
                tvStep2.setSelected(true);
                View step2 = getLayoutInflater().inflate(R.layout.layout_booking_step2, layoutContent, false);
                layoutContent.addView(step2);
                WebView webView = findViewById(R.id.webView);
                // An UnsupportedEncodingException from WebLoader is printed, and the step is still
                // shown.
                try {
                    WebLoader.loadUrl(webView, "https://www.rental-app.example/mobile/main/illustrate?illustrateId=2");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                btnSubmit.setText("下一步");
                break;

            case 3:
                tvStep3.setSelected(true);
                View step3 = getLayoutInflater().inflate(R.layout.layout_booking_step3, layoutContent, false);
                layoutContent.addView(step3);

                // Step 3 has its own summary views, so the fields are rebound and refilled from
                // leaseInfoResult. Fields that exist only in step 1, such as tvPayDate, still
                // point at the removed step 1 views.
                tvHouseTitle = findViewById(R.id.tv_houseTitle);
                tvRoomNumber = findViewById(R.id.tv_roomNumber);
                labelViews = findViewById(R.id.labelView);

                tvMonthRent = findViewById(R.id.tv_month_rent);
                tvDeposit0 = findViewById(R.id.tv_deposit0);
                tvDepositDate = findViewById(R.id.tv_deposit_date);
                // These form fields exist only in this layout, so validateForm can run only while
                // step 3 is shown.
                etName = findViewById(R.id.et_name);
                etPhone = findViewById(R.id.et_phone);
                etIdcard = findViewById(R.id.et_idcard);
                etCompany = findViewById(R.id.et_company);

                tvHouseTitle.setText(leaseInfoResult.getLeaseInfo().getHouseTitle());
                tvRoomNumber.setText(leaseInfoResult.getLeaseInfo().getRoomNumberTitle());
                tvMonthRent.setText(leaseInfoResult.getLeaseInfo().getRoomNumberRentPrice());
                tvDeposit0.setText(leaseInfoResult.getLeaseInfo().getRoomNumberLeasePrice());
                tvDepositDate.setText(leaseInfoResult.getLeaseInfo().getValidityDate());

                List<LabelBean> labels = new ArrayList<>();
                LabelBean bean1 = new LabelBean();
                bean1.setFont(leaseInfoResult.getLeaseInfo().getRoomTitle());
                bean1.setFontColor("#999999");
                bean1.setBgColor("#999999");
                labels.add(bean1);
                LabelBean bean2 = new LabelBean();
                bean2.setFont(leaseInfoResult.getLeaseInfo().getRoomNumberArea());
                bean2.setFontColor("#999999");
                bean2.setBgColor("#999999");
                labels.add(bean2);
                labelViews.setLabels(labels, false, false);
                btnSubmit.setText("确认并支付");
                break;
        }
    }
}
