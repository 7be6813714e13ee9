/*
 * Runs the booking form for one house: it reads the house and room ids from the launching intent,
 * asks AppointPresenter for the booking info, and shows it in showAppointInfo. The user then fills
 * the form through a date picker and three option dialogs, and on submit the collected fields go
 * back to the presenter. The appointParams object is shared by all these steps and collects the
 * request one field at a time. appointInfo must have arrived before the option dialogs can be
 * built, because they take their choices from it.
 */
package com.calrovel.mvp.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dragonpass.pickerview.builder.TimePickerBuilder;
import com.dragonpass.pickerview.listener.OnTimeSelectListener;
import com.fei.arms.imageloader.ImageLoader;
import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.dialog.ResultDialog;
import com.calrovel.dialog.SelectDialog;
import com.calrovel.mvp.contract.AppointContract;
import com.calrovel.mvp.model.params.AppointParams;
import com.calrovel.mvp.model.result.AppointInfoResult;
import com.calrovel.mvp.presenter.AppointPresenter;
import com.calrovel.util.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 预约
 */
public class AppointActivity extends BaseActivity implements AppointContract.View {


    TextView houseTitleView, priceView, unitView, addressView;
    TextView timeView, timeInView, typeView, moneyView;
    EditText nameEdit, phoneEdit;
    ImageView imageView;

    /**
     * Filled by showAppointInfo; the into-date, room-type and budget dialogs in onClick read their
     * options from it.
     */
    AppointInfoResult appointInfo;
    /**
     * Built once per screen and changed in place by each picker, dialog and checkInput, so the
     * submitted object holds the latest choice for each field.
     */
    AppointParams appointParams = new AppointParams();

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the concrete type so initView and onClick can call loadInfo and submitAppoint; their
     * casts assume presenter holds this object.
     */
    public AppointPresenter newPresenter() {
        return new AppointPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // When the check redirects, initView stops here: no views are bound and no info request is
        // sent.
        if (UserSession.redirectIfNotLoggedIn(this)) return;
        setTitle("在线预约");

        // getStringExtra yields null for a missing extra, and that null is stored in the params
        // and passed to loadInfo unchanged.
        String houseId = getIntent().getStringExtra("houseId");
        String roomId = getIntent().getStringExtra("roomId");
        appointParams.setHouseId(houseId);
        appointParams.setRoomId(roomId);

        imageView = findViewById(R.id.iv_image);
        houseTitleView = findViewById(R.id.tv_houseTitle);
        priceView = findViewById(R.id.tv_price);
        unitView = findViewById(R.id.tv_unit);
        addressView = findViewById(R.id.tv_address);
        nameEdit = findViewById(R.id.et_name);
        phoneEdit = findViewById(R.id.et_phone);
        // These four views and the submit button are the ids that onClick switches on; the other
        // views only display data.
        timeView = (TextView) findViewWithClick(R.id.tv_time, true);
        timeInView = (TextView) findViewWithClick(R.id.tv_time_in, true);
        typeView = (TextView) findViewWithClick(R.id.tv_type, true);
        moneyView = (TextView) findViewWithClick(R.id.tv_money, true);
        // The info request is sent last, after every view field is bound, so showAppointInfo can
        // fill them when it returns.
        findViewWithClick(R.id.btn_submit, true);

        ((AppointPresenter) presenter).loadInfo(houseId, roomId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_time:
                showDatePicker();
                break;
            case R.id.tv_time_in: {
                // Offers the into-date choices from the loaded info; the picked text is stored as
                // is and also shown in timeInView.
                SelectDialog dialog = new SelectDialog(this, "期望入住时间", appointInfo.getIntoDate());
                dialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String text) {
                        appointParams.setIntoDate(text);
                        timeInView.setText(text);
                    }
                });
                dialog.show();
            }
            break;
            case R.id.tv_type: {
                // The dialog lists only room titles, so the pick has to be mapped back to a room
                // id below.
                List<String> data = new ArrayList();
                for (AppointInfoResult.RoomListBean rlb : appointInfo.getRoomList()) {
                    data.add(rlb.getTitle());
                }
                SelectDialog dialog = new SelectDialog(this, "意思户型", data);
                dialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String text) {
                        // Finds the room by comparing titles; with duplicate titles the first
                        // match wins because of the break. If nothing matches, roomId keeps its
                        // previous value.
                        for (AppointInfoResult.RoomListBean rlb : appointInfo.getRoomList()) {
                            if (rlb.getTitle().equals(text)) {
                                appointParams.setRoomId(rlb.getRoomId());
                                typeView.setText(rlb.getTitle());
                                break;
                            }
                        }
                    }
                });
                dialog.show();
            }
            break;
            case R.id.tv_money: {
                // The picked budget text goes into the params unchanged; no parsing into a number
                // happens here.
                SelectDialog dialog = new SelectDialog(this, "租房预算", appointInfo.getBudgetDate());
                dialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String text) {
                        appointParams.setBudgetPrice(text);
                        moneyView.setText(text);
                    }
                });
                dialog.show();
            }
            break;
            case R.id.btn_submit:
                // Submits only when the three required fields are filled; checkInput also copies
                // them into appointParams first.
                if (checkInput()) {
                    ((AppointPresenter) presenter).submitAppoint(appointParams);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Trims name, phone and visit time and rejects the form with a toast if any of them is empty.
     * For example, "  Li " is stored as "Li", and a phone of only spaces fails. The into-date,
     * type and budget fields are optional here.
     */
    private boolean checkInput() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String time = timeView.getText().toString().trim();

        if (name.length() <= 0 || phone.length() <= 0 || time.length() <= 0) {
            showToast("请填写完基本信息");
            return false;
        }
        appointParams.setSubscribeName(name);
        appointParams.setSubscribeMobile(phone);
        // Copies the visit time back from timeView, which holds the same "yyyy-MM-dd HH:mm" text
        // the picker already stored.
        appointParams.setSubscribeDate(time);
        return true;
    }

    @Override
    public void showAppointInfo(AppointInfoResult result) {
        this.appointInfo = result;
        // The scroll view stays hidden until booking info arrives, so an empty form is not shown.
        findViewById(com.fei.arms.R.id.scrollView).setVisibility(View.VISIBLE);
        ImageLoader.with(imageView, result.getHouseInfo().getPic()).withDefaults().show();

        houseTitleView.setText(result.getHouseInfo().getTitle());
        priceView.setText(result.getHouseInfo().getPrice());
        unitView.setText(result.getHouseInfo().getPriceUnit());
        addressView.setText(result.getHouseInfo().getAddress());

        // A mobile number on file is filled in and locked, so the submitted phone is the
        // account's. Without one, the user types it in.
        if (!TextUtils.isEmpty(result.getUserInfo().getMobile())) {
            phoneEdit.setText(result.getUserInfo().getMobile());
            phoneEdit.setEnabled(false);
        } else {
            phoneEdit.setEnabled(true);
        }

        // Only the label is set here; appointParams keeps the room id from the intent until the
        // user picks a type.
        if (result.getDefaultRoom() != null) {
            typeView.setText(result.getDefaultRoom().getTitle());
        }
    }

    @Override
    public void showAppointResult(boolean result) {
        // On success, a ResultDialog is set up whose confirm button closes this screen; a false
        // result does nothing here.
        if (result) {
            ResultDialog dialog = new ResultDialog(this);
            dialog.getMessageView().setText("恭喜您预约成功！");
            dialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * The selectable range runs from now to the same moment one year later, and the picker opens
     * on the current time.
     */
    private void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 1);
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(AppointActivity.this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Minutes are the finest unit because the picker hides seconds, so a 9:05
                        // pick gives text ending in " 09:05".
                        String rpDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                        timeView.setText(rpDate);
                        appointParams.setSubscribeDate(rpDate);
                    }
                });
        // The six flags map to year, month, day, hour, minute and second; only seconds are turned
        // off.
        pickerBuilder.setType(new boolean[]{true, true, true, true, true, false})//年月日时分秒
                .setSubmitText(getString(R.string.dialog_ok))//确定按钮
                .setCancelText(getString(R.string.cancel))//取消按钮
                .setSubmitTextSize(20)//确定按钮文字大小
                .setCancelTextSize(18)//取消按钮文字大小
                .setTitleText("")//标题
                .setCancelable(true)//是否可以点击外面区域隐藏
                .setCyclic(false)//是否循环显示
                .setDividerColor(Color.BLACK)//分割线颜色
                .setBgColor(Color.WHITE)//背景颜色
                .setDate(selectedDate)// 起始选中的日期
                .setRangeDate(startDate, endDate)//可选日期的起止范围
                .setLabels("年", "月", "日", "时", "分", "秒")//单位
                .setLineSpacingMultiplier(2.0F)//行间距
                .build()
                .show();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_appoint;
    }

    @Override
    public void finishLoading() {
        // Runs when a presenter request ends and removes the loading indicator added for this
        // activity.
        ActivityInjector.hideLoading(this);
    }
}
