/*
 * Drives the money screens of a logged-in user through Robolectric the way a user would: open a
 * screen, wait for its data, tap texts, then check toasts, dialogs and started activities. Each
 * test logs in afresh in start(), opens screens with open(), and waits on the whole window's texts
 * with waitForText(), because the screens fill in asynchronously. Moves between screens go through
 * AppRun.next. Where a screen returns a result, the intent that started it is kept with
 * peekNextStartedActivity and the result is handed back with receiveResult, since Robolectric does
 * not deliver results itself. Some steps post straight to the backend API to set up a paid bill or
 * a paid order.
 */
package com.calrovel.money;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.calrovel.AppRun;
import com.calrovel.AppTestCase;
import com.calrovel.app.R;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.model.bean.User;
import com.calrovel.mvp.view.activity.AccountActivity;
import com.calrovel.mvp.view.activity.BillListActivity;
import com.calrovel.mvp.view.activity.CouponListActivity;
import com.calrovel.mvp.view.activity.InvoiceAddActivity;
import com.calrovel.mvp.view.activity.InvoiceAddListActivity;
import com.calrovel.mvp.view.activity.InvoiceListActivity;
import com.calrovel.mvp.view.activity.PaySuccessActivity;
import com.calrovel.mvp.view.activity.PointActivity;
import com.calrovel.mvp.view.activity.PointListActivity;
import com.calrovel.mvp.view.activity.RechargeActivity;
import com.calrovel.mvp.view.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The money screens of the user tab: balance and top-up, coupons, points, invoices. */
public class MoneyListsTest extends AppTestCase {

    /**
     * The logged-in user; its profile info gives the balance and points the screens must show.
     */
    private User user;

    @Before
    public void start() {
        // Runs before every test, so each screen opens with this user's session.
        user = AppRun.loginAs("13800138000");
    }

    /**
     * Launches with a bare intent that carries no extras; a screen that needs extras, such as the
     * invoice form, is launched directly with AppRun.launch instead.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return AppRun.launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * The decor view covers the whole window, not just the content view, so text searches see
     * everything on screen.
     */
    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Polls until the text shows anywhere in the window; the screens fill in after their requests
     * return, so an immediate check could miss it.
     */
    private static void waitForText(Activity activity, String text) {
        AppRun.waitFor(() -> AppRun.texts(screen(activity)).contains(text));
    }

    /**
     * Tops up 500 through the pay dialog with Alipay, then checks that the backend notice raises
     * the shown balance and adds a history entry.
     */
    @Test
    public void balanceHistoryAndTopUpThroughThePayDialog() {
        String before = user.getUserInfo().getBalance();
        AccountActivity account = open(AccountActivity.class);
        // The balance must show exactly as the profile string holds it before the top-up.
        waitForText(account, before);
        waitForText(account, "+100.00");
        AppRun.clickText(screen(account), "充值");

        RechargeActivity recharge = AppRun.next(account, RechargeActivity.class);
        waitForText(recharge, "500元");
        assertTrue(AppRun.texts(screen(recharge)).contains("送60积分"));
        AppRun.clickText(screen(recharge), "500元");
        // Tapping the 500元 option opens the pay dialog, which is then the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppRun.clickText(dialog.getWindow().getDecorView(), "确认支付");
        // Confirming before a method is chosen only toasts, and the same dialog stays open for the
        // clicks that follow.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // The PayTask answer is set before the confirm click, because that click starts the
        // payment.
        PayTask.answerNext("9000", "");
        AppRun.clickText(dialog.getWindow().getDecorView(), "支付宝支付");
        AppRun.clickText(dialog.getWindow().getDecorView(), "确认支付");
        // The pay result arrives after the click returns, so the test waits until an activity has
        // been started before taking the success screen.
        AppRun.waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        assertTrue(AppRun.texts(screen(AppRun.next(recharge, PaySuccessActivity.class))).contains("恭喜您支付成功！"));
        assertFalse(dialog.isShowing());

        // Alipay's server tells the backend the order is paid: the balance and its history grow.
        String orderNo = PayTask.lastOrderInfo.replaceAll(".*out_trade_no=([^&]*).*", "$1");
        // The regex keeps the out_trade_no value of PayTask.lastOrderInfo:
        // "a=1&out_trade_no=R7&b=2" gives "R7". The balance is checked only after this notify
        // post, not right after the success screen.
        AppRun.post("/api/pay/notify", "orderNo", orderNo);
        AccountActivity again = open(AccountActivity.class);
        // Locale.ROOT keeps a dot as the decimal mark: a balance of "120.5" before gives "620.50"
        // after.
        waitForText(again, String.format(Locale.ROOT, "%.2f", Double.parseDouble(before) + 500));
        waitForText(again, "+500.00");
    }

    /**
     * Each coupon tab lists the amounts of its own state, only the unused tab offers 使用, and 使用
     * opens the bill list.
     */
    @Test
    public void couponTabsListByStateAndUseOpensTheBills() {
        CouponListActivity coupons = open(CouponListActivity.class);
        List<Fragment> tabs = coupons.getSupportFragmentManager().getFragments();
        // Indexed by the tab's "type" argument: type 0 lists 100 and 50, type 1 lists 80, type 2
        // lists 30.
        String[][] expected = {{"100", "50"}, {"80"}, {"30"}};
        for (Fragment tab : tabs) {
            String[] amounts = expected[tab.getArguments().getInt("type")];
            // Waits for the first amount only; once it shows, the tab's list has loaded and the
            // other amounts are checked at once.
            AppRun.waitFor(() -> AppRun.texts(tab.getView()).contains(amounts[0]));
            for (String amount : amounts)
                assertTrue(AppRun.texts(tab.getView()).contains(amount));
            // 使用 must appear on the type 0 tab and on no other tab.
            assertEquals(tab.getArguments().getInt("type") == 0, AppRun.texts(tab.getView()).contains("使用"));
        }
        Fragment unused = tabs.stream().filter(t -> t.getArguments().getInt("type") == 0).findFirst().get();
        AppRun.clickText(unused.getView(), "使用");
        assertEquals(BillListActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Checks the points balance, that 兑换 opens the exchange web page with its title and record
     * URL, and the points history.
     */
    @Test
    public void pointsShowTheBalanceExchangeAndHistory() {
        PointActivity points = open(PointActivity.class);
        waitForText(points, user.getUserInfo().getIntegral());
        AppRun.clickText(screen(points), "兑换");
        // getNextStartedActivity takes this intent off Robolectric's queue, so it is not left
        // ahead of the intent that the 积分明细 click starts.
        Intent exchange = shadowOf(points).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), exchange.getComponent().getClassName());
        assertEquals("积分兑换", exchange.getStringExtra("title"));
        assertTrue(exchange.getStringExtra("rightUrl").startsWith(Api.APP_DOMAIN + "/"));   // the record page gets the session too

        AppRun.clickText(screen(points), "积分明细");
        PointListActivity list = AppRun.next(points, PointListActivity.class);
        waitForText(list, "签约奖励");
        assertTrue(AppRun.texts(screen(list)).contains("+200"));
    }

    @Test
    public void invoiceForAPaidBillIsAddedToTheList() {
        // Pays bill 3 through the API (payWay "ye") before the list opens, so a paid bill is there
        // to invoice.
        AppRun.post("/api/user/goBillPay", "userId", user.getUserId(), "sessionId", user.getSessionId(), "billId", "3", "payWay", "ye");
        InvoiceListActivity invoices = open(InvoiceListActivity.class);
        waitForText(invoices, "5480.00");
        AppRun.clickText(screen(invoices), "申请发票");
        // Peeking leaves the intent queued for AppRun.next and keeps it, so the picker's result
        // can be delivered to the list later.
        Intent toPicker = shadowOf(invoices).peekNextStartedActivity();

        InvoiceAddListActivity picker = AppRun.next(invoices, InvoiceAddListActivity.class);
        waitForText(picker, "50.00");
        AppRun.clickText(screen(picker), "下一步");
        // Pressing 下一步 with no bill chosen only toasts.
        assertEquals("请选择一个账单", ShadowToast.getTextOfLatestToast());
        AppRun.clickText(screen(picker), "50.00");
        AppRun.clickText(screen(picker), "下一步");
        // Kept so the form's result can be handed back to the picker.
        Intent toForm = shadowOf(picker).peekNextStartedActivity();

        InvoiceAddActivity form = AppRun.next(picker, InvoiceAddActivity.class);
        ((EditText) form.findViewById(R.id.et_email)).setText("me@mail.example");
        AppRun.clickText(screen(form), "提交");
        // Submitting is asynchronous, and the form finishes itself on success.
        AppRun.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Robolectric does not return results on its own. The form's RESULT_OK goes to the picker,
        // which then drops the invoiced 50.00 bill.
        shadowOf(picker).receiveResult(toForm, Activity.RESULT_OK, null);
        AppRun.waitFor(() -> !AppRun.texts(screen(picker)).contains("50.00"));
        // The picker's own result code is passed on to the list, which then shows the new invoice
        // with its amount and email.
        shadowOf(invoices).receiveResult(toPicker, shadowOf(picker).getResultCode(), null);
        waitForText(invoices, "50.00");
        assertTrue(AppRun.texts(screen(invoices)).contains("me@mail.example"));
    }

    /**
     * Submits the form again and again, filling in one more piece each time, and checks which
     * field is asked for next.
     */
    @Test
    public void invoiceFormChecksTheFieldsOfTheChosenKind() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceAddActivity.class)
                .putExtra("billId", "1").putExtra("amount", "5480.00");
        InvoiceAddActivity form = AppRun.launch(InvoiceAddActivity.class, intent);
        AppRun.clickText(screen(form), "提交");
        // With nothing filled in, the email is asked for first.
        assertEquals("请输入电子邮箱", ShadowToast.getTextOfLatestToast());

        AppRun.clickText(screen(form), "企业");
        ((EditText) form.findViewById(R.id.et_title)).setText("某某公司");
        AppRun.clickText(screen(form), "提交");
        // No email has been entered, yet the toast names the title and tax number instead.
        assertEquals("请输入发票抬头和纳税人识别号", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_number)).setText("91310000");
        AppRun.clickText(screen(form), "纸质发票");
        ((EditText) form.findViewById(R.id.et_name)).setText("王小栖");
        AppRun.clickText(screen(form), "提交");
        // Title and number now pass, but a paper invoice also needs the full recipient, and a name
        // alone is not enough.
        assertEquals("请输入完整收件人信息", ShadowToast.getTextOfLatestToast());
        // A failed check leaves the form open.
        assertFalse(form.isFinishing());
    }
}
