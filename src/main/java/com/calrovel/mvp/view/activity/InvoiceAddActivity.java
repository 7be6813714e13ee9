/*
 * Collects invoice details for one bill and hands them to the presenter for submission. The bill
 * id and amount arrive as intent extras, and the bill id is written into the shared InvoiceParams
 * at start. The two selector pairs write quality and type into that same object as they are
 * tapped. On submit, checkAndFillForm validates the text fields against the current quality and
 * type and copies them into InvoiceParams before the presenter receives it. When the presenter
 * reports back, the screen returns RESULT_OK to its caller and closes.
 */
package com.calrovel.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.InvoiceSubmitContract;
import com.calrovel.mvp.model.params.InvoiceParams;
import com.calrovel.mvp.presenter.InvoiceAddPresenter;
import com.calrovel.util.UserSession;

public class InvoiceAddActivity extends BaseActivity implements InvoiceSubmitContract.View{

    TextView amountView, quality0View, quality1View, type0View, type1View;
    EditText titleInput, numberInput, noteInput, nameInput, phoneInput, emailInput, addressInput;
    /**
     * Both come from the launching intent; amount is only displayed and is never put into
     * invoiceParams.
     */
    String billId, amount;
    /**
     * One request object filled in stages: bill id in initView, quality and type on each
     * selection, and text fields only after validation passes.
     */
    InvoiceParams invoiceParams = new InvoiceParams();

    @Override
    public IPresenter createPresenter() {
        return newInvoiceAddPresenter();
    }

    public InvoiceAddPresenter newInvoiceAddPresenter() {
        return new InvoiceAddPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // If the user is redirected to log in, nothing below runs, so the views and the bill id
        // stay unset for this instance.
        if(UserSession.redirectIfNotLoggedIn(this)){return;}

        setTitle("开票");

        billId = getIntent().getStringExtra("billId");
        amount = getIntent().getStringExtra("amount");

        amountView = findViewById(R.id.tv_amount);

        quality0View = (TextView) findViewWithClick(R.id.tv_quality0, true);
        quality1View = (TextView) findViewWithClick(R.id.tv_quality1, true);

        type0View = (TextView) findViewWithClick(R.id.tv_type0, true);
        type1View = (TextView) findViewWithClick(R.id.tv_type1, true);

        titleInput = findViewById(R.id.et_title);

        numberInput = findViewById(R.id.et_number);
        noteInput = findViewById(R.id.et_note);

        nameInput = findViewById(R.id.et_name);
        phoneInput = findViewById(R.id.et_phone);
        emailInput = findViewById(R.id.et_email);
        addressInput = findViewById(R.id.et_address);

        findViewWithClick(R.id.btn_submit, true);

        amountView.setText(amount);
        invoiceParams.setBillId(billId);

        // Defaults go through the same selectors the taps use, so invoiceParams holds a quality
        // and type before the first submit and the highlighted views match them.
        selectQuality("0");
        selectType("1");
    }

    /**
     * Stores the value before updating the views; a value other than "0" or "1" would still be
     * stored but leave both views unchanged.
     */
    private void selectQuality(String quality) {
        invoiceParams.setQuality(quality);
        switch (quality) {
            case "0":
                quality0View.setSelected(true);
                quality1View.setSelected(false);
                break;
            case "1":
                quality0View.setSelected(false);
                quality1View.setSelected(true);
                break;
        }
    }

    private void selectType(String type) {
        invoiceParams.setType(type);
        switch (type) {
            case "0":
                type0View.setSelected(true);
                type1View.setSelected(false);
                break;

            case "1":
                type0View.setSelected(false);
                type1View.setSelected(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_quality0:
                selectQuality("0");
                break;
            case R.id.tv_quality1:
                selectQuality("1");
                break;
            case R.id.tv_type0:
                selectType("0");
                break;
            case R.id.tv_type1:
                selectType("1");
                break;
            case R.id.btn_submit:
                // invoiceParams is passed on only after validation succeeded and the inputs were
                // copied into it.
                if (checkAndFillForm()) {
                    ((InvoiceAddPresenter) presenter).submit(invoiceParams);
                }
                break;
        }
    }

    /**
     * Rules depend on the current selections: type "0" needs a title and a tax number; quality "0"
     * needs an email containing '@', and any other quality needs name, phone and address. For
     * example, quality "1" and type "1" with name, phone and address filled passes even with a
     * blank title, which is then sent as null. The first failing rule shows a toast and returns
     * false without touching invoiceParams.
     */
    private boolean checkAndFillForm() {

        String title = titleInput.getText().toString().trim();
        String number = numberInput.getText().toString().trim();
        String name = nameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        String address = addressInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        String note = noteInput.getText().toString().trim();

        if ("0".equals(invoiceParams.getType())) {
            if (title.length() == 0 || number.length() == 0) {
                showToast("请输入发票抬头和纳税人识别号");
                return false;
            }
        }

        if("0".equals(invoiceParams.getQuality())){
            if (!email.contains("@")) {
                showToast("请输入电子邮箱");
                return false;
            }
        }else{
            if (name.length() == 0 || phone.length() == 0 || address.length() == 0) {
                showToast("请输入完整收件人信息");
                return false;
            }
        }

        // Blank trimmed values are sent as null rather than as empty strings.
        invoiceParams.setTitle(title.length() <= 0 ? null : title);
        invoiceParams.setNumber(number.length() <= 0 ? null : number);
        invoiceParams.setNote(note.length() <= 0 ? null : note);
        invoiceParams.setContactsName(name.length() <= 0 ? null : name);
        invoiceParams.setContactsEmail(email.length() <= 0 ? null : email);
        invoiceParams.setContactsTelephone(phone.length() <= 0 ? null : phone);
        invoiceParams.setContactsAddress(address.length() <= 0 ? null : address);

        return true;
    }

    @Override
    public void showSubmitResult(boolean hasResult) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_invoice_add;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }
}
