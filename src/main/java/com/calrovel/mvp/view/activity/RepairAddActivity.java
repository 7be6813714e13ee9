/*
 * Form for filing a repair request. The house comes back from HouseChooseActivity, the date from a
 * picker, and the room number and description are typed in. Submit validates all four before
 * calling presenter.submit. showSubmitResult then returns RESULT_OK to the caller and closes.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dragonpass.pickerview.builder.TimePickerBuilder;
import com.dragonpass.pickerview.listener.OnTimeSelectListener;
import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.RepairSubmitContract;
import com.calrovel.mvp.presenter.RepairAddPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 添加报修
 */
public class RepairAddActivity extends BaseActivity<RepairAddPresenter> implements RepairSubmitContract.View {

    TextView houseText;
    TextView dateText;
    EditText roomNumberEdit;
    EditText contentEdit;
    /**
     * houseId and date stay null until chosen, and checkInput treats null as "not chosen".
     */
    String houseId;
    /**
     * roomNumber and content are filled only by checkInput, on each submit attempt.
     */
    String roomNumber;
    String content;
    String date;

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    public RepairAddPresenter newPresenter() {
        return new RepairAddPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle("报修");
        houseText = findViewWithClick(R.id.tv_house, true);
        dateText = findViewWithClick(R.id.tv_date, true);
        roomNumberEdit = findViewById(R.id.et_roomNumber);
        contentEdit = findViewById(R.id.et_content);
        findViewWithClick(R.id.btn_submit, true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_house:
                Intent intent = new Intent(this, HouseChooseActivity.class);
                // Request code 1 is matched in onActivityResult; type 2 is passed to the chooser
                // unchanged.
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_date:
                showDatePicker();
                break;
            case R.id.btn_submit:
                // checkInput also stores roomNumber and content, so it must run before submit
                // reads them.
                if (checkInput()) {
                    presenter.submit(houseId, roomNumber, content, date);
                }
                break;
        }
    }

    private boolean checkInput() {
        roomNumber = roomNumberEdit.getText().toString().trim();
        content = contentEdit.getText().toString().trim();
        // All four values are required. For example, a room number of only spaces trims to empty
        // and shows the toast without submitting.
        if (houseId == null || roomNumber.length() == 0 || content.length() == 0 || date == null) {
            showToast("请填写完整报修信息");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, or one that returns no data, keeps the previous house choice.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            houseId = data.getStringExtra("houseId");
            String houseTitle = data.getStringExtra("houseTitle");
            houseText.setText(houseTitle);
        }
    }

    @Override
    public void showSubmitResult(boolean isOk) {
        // Closes with RESULT_OK whatever isOk holds.
        setResult(RESULT_OK);
        finish();
    }

    private void showDatePicker() {
        //时间选择器
        Calendar calendar = Calendar.getInstance();
        //设置可选时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The picker allows dates from now up to one year later; earlier or later dates cannot be
        // chosen.
        endDate.add(Calendar.YEAR, 1);

        // The type array shows only year, month and day, matching the yyyy-MM-dd text stored in
        // date.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // The listener's date parameter hides the field, so the field has to be reached
                // through RepairAddActivity.this.
                RepairAddActivity.this.date = format.format(date);
                dateText.setText(RepairAddActivity.this.date);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setSubmitText(getString(R.string.dialog_ok))// 确认按钮文字
                .setCancelText(getString(R.string.cancel))// 取消按钮文字
                .setSubmitTextSize(20)
                .setCancelTextSize(18)
                .setTitleText("")
                .setCancelable(true)
                .setCyclic(false)
                .setDividerColor(0xFF000000)
                .setBgColor(0xFFFFFFFF)
                .setDate(calendar)// 默认显示时间
                .setRangeDate(startDate, endDate)// 可选时间范围
                .setLabels("年", "月", "日", "时", "分", "秒") // 单位
                .setLineSpacingMultiplier(2.0f)
                .build()
                .show();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_repair_add;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }
}
