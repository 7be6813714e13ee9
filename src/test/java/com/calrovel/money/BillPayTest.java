/*
 * Follows a bill from the list through CouponPayActivity, where points and a coupon are chosen,
 * into PayActivity and on to PaySuccessActivity. Every test starts logged in. Each next screen is
 * opened with AppRun.next from the intent the previous one started, and results travel back
 * through finishing with RESULT_OK. PayTask.answerNext sets what the next Alipay call answers, and
 * wechatAnswers replays a WeChat response through WXPayEntryActivity. The pay page waits for the
 * payment's answer before it opens the result page.
 */
package com.calrovel.money;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.calrovel.AppRun;
import com.calrovel.AppTestCase;
import com.calrovel.app.R;
import com.calrovel.app.wxapi.WXPayEntryActivity;
import com.calrovel.mvp.model.bean.PayInfo;
import com.calrovel.mvp.view.activity.BillListActivity;
import com.calrovel.mvp.view.activity.CouponPayActivity;
import com.calrovel.mvp.view.activity.PayActivity;
import com.calrovel.mvp.view.activity.PaySuccessActivity;
import com.calrovel.util.PayHelper;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying: a bill's discounts, then WeChat, Alipay or the balance, and the result page. */
public class BillPayTest extends AppTestCase {

    @Before
    public void start() {
        // Bills, balance and payments all belong to a user, so each test logs in first.
        AppRun.loginAs("13800138000");
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The bill list row showing the order number. */
    private static View row(Activity list, String orderId) {
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // Waits until the order number is bound, then scans only the attached child views; a row
        // scrolled off screen is not found.
        AppRun.waitFor(() -> AppRun.texts(recycler).contains(orderId));
        for (int i = 0; i < recycler.getChildCount(); i++)
            if (AppRun.texts(recycler.getChildAt(i)).contains(orderId))
                return recycler.getChildAt(i);
        throw new AssertionError(orderId);
    }

    /** The pay page as CouponPayActivity opens it for bill 2 with no discount. */
    private static PayActivity payBill2() {
        PayInfo info = new PayInfo();
        info.setBillId("2");
        info.setIntegralChoice("0");
        info.setMyCouponId("0");
        // 5491.00 is the full total of bill B202612001, which is also the amount later checked in
        // the Alipay order info.
        info.setRealAmount("5491.00");
        return AppRun.launch(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("data", info));
    }

    /** Waits for the result page the pay page opens and shows it. */
    private static PaySuccessActivity result(Activity pay) {
        // The result page is started only once the payment answer has arrived, so the test waits
        // for that start.
        AppRun.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return AppRun.next(pay, PaySuccessActivity.class);
    }

    @Test
    public void billWithCouponOpensPayWithTheRealAmount() {
        BillListActivity list = AppRun.launch(BillListActivity.class, new Intent(RuntimeEnvironment.getApplication(), BillListActivity.class));
        View bill = row(list, "B202612001");
        // The unpaid bill shows its total, status and fee breakdown, while the paid bill hides its
        // whole pay area.
        assertTrue(AppRun.texts(bill).contains("5491.00"));
        assertTrue(AppRun.texts(bill).contains("待支付"));
        assertTrue(AppRun.texts(bill).contains("水费:45"));
        assertEquals(View.GONE, row(list, "B202611001").findViewById(R.id.layout_pay).getVisibility());
        bill.findViewById(R.id.btn_pay).performClick();

        CouponPayActivity coupons = AppRun.next(list, CouponPayActivity.class);
        // The points line offers 300 points for 3.00, and loading is done once it shows.
        AppRun.waitFor(() -> AppRun.texts(screen(coupons)).contains("使用300积分抵扣3.00元"));
        // Choosing the coupon shown as 100 and confirming returns RESULT_OK. The pay page then
        // shows 5491.00 minus 100.00, which is 5391.00.
        AppRun.clickText(screen(coupons), "100");
        AppRun.clickText(screen(coupons), "确定");
        AppRun.waitFor(coupons::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        PayActivity pay = AppRun.next(coupons, PayActivity.class);
        assertEquals("5391.00", ((android.widget.TextView) pay.findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void balancePaysTheBillAndTheListShowsItPaid() {
        BillListActivity list = AppRun.launch(BillListActivity.class, new Intent(RuntimeEnvironment.getApplication(), BillListActivity.class));
        row(list, "B202612002").findViewById(R.id.btn_pay).performClick();
        // Keeps the intent that opened the coupon screen, because the list's result arrives
        // against that request.
        Intent toCoupons = shadowOf(list).peekNextStartedActivity();
        CouponPayActivity coupons = AppRun.next(list, CouponPayActivity.class);
        AppRun.waitFor(() -> AppRun.texts(screen(coupons)).contains("不使用"));
        AppRun.clickText(screen(coupons), "不使用");
        AppRun.clickText(screen(coupons), "确定");
        AppRun.waitFor(coupons::isFinishing);
        PayActivity pay = AppRun.next(coupons, PayActivity.class);
        // The bill's 50.00 shows at once, while the balance of 150.00 arrives later from the
        // server.
        assertTrue(AppRun.texts(screen(pay)).contains("50.00"));
        AppRun.waitFor(() -> AppRun.texts(screen(pay)).contains("150.00"));

        AppRun.clickText(screen(pay), "余额支付");
        AppRun.clickText(screen(pay), "支付");
        assertTrue(AppRun.texts(screen(result(pay))).contains("恭喜您支付成功！"));
        // A successful payment finishes the pay page with RESULT_OK, so its caller can reload.
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());

        // Back on the list: the bill is paid; a new pay page shows the balance the stand-in now holds.
        shadowOf(list).receiveResult(toCoupons, Activity.RESULT_OK, null);
        // The list reloads and now counts two paid bills.
        AppRun.waitFor(() -> Collections.frequency(AppRun.texts(screen(list)), "已支付") == 2);
        assertEquals(View.GONE, row(list, "B202612002").findViewById(R.id.layout_pay).getVisibility());
        PayActivity next = payBill2();
        // The balance dropped from 150.00 to 100.00 after the 50.00 payment.
        AppRun.waitFor(() -> AppRun.texts(screen(next)).contains("100.00"));
    }

    @Test
    public void noWayShortBalanceAndUnpaidAlipayKeepThePayPage() {
        PayActivity pay = payBill2();
        // With no payment way chosen, paying only raises a toast.
        AppRun.clickText(screen(pay), "支付");
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // The balance is below 5491.00, so the result page shows failure and the pay page stays
        // open for another try.
        AppRun.clickText(screen(pay), "余额支付");
        AppRun.clickText(screen(pay), "支付");
        assertTrue(AppRun.texts(screen(result(pay))).contains("抱歉，支付失败"));
        assertFalse(pay.isFinishing());

        AppRun.clickText(screen(pay), "支付宝");
        AppRun.clickText(screen(pay), "支付");
        // With no answer queued, the Alipay call reports cancelled, and its memo follows the
        // failure text in the toast.
        AppRun.waitFor(() -> "支付失败，cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppRun.texts(screen(result(pay))).contains("抱歉，支付失败"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void alipayPaidShowsSuccess() {
        PayActivity pay = payBill2();
        // Queues status 9000 for the next Alipay call, which the pay page reads as paid.
        PayTask.answerNext("9000", "");
        AppRun.clickText(screen(pay), "支付宝");
        AppRun.clickText(screen(pay), "支付");
        assertTrue(AppRun.texts(screen(result(pay))).contains("恭喜您支付成功！"));
        // The order info sent to Alipay carries the bill's full amount.
        assertTrue(PayTask.lastOrderInfo.contains("total_amount=5491.00"));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void aBalancePaymentGetsItsResultAfterAnotherPaymentsAnswer() {
        PayActivity pay = payBill2();
        AppRun.clickText(screen(pay), "余额支付");
        pay.findViewById(R.id.btn_submit).performClick();
        // Whatever the early -1 message does, the pay page must still open a result page for the
        // balance payment, which fails because the balance is short.
        PayHelper.payResultHandler.sendEmptyMessage(-1);   // an earlier WeChat payment's answer arrives first
        assertTrue(AppRun.texts(screen(result(pay))).contains("抱歉，支付失败"));
    }

    /** Plays the WeChat app: it answers the pay request by opening the app's WXPayEntryActivity with a PayResp. */
    private static void wechatAnswers(int errCode) {
        // The response is written into a bundle in the SDK's field layout, with the token key the
        // SDK checks on arrival.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // send starts the named entry activity in the app's package and passes the bundle along.
        args.targetPkgName = "com.calrovel.app";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The entry activity hands on the response and finishes at once.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
        // Idling the main looper runs the work the entry activity queued, so the pay page sees the
        // answer.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void wechatAnswerComesBackThroughWXPayEntryActivity() {
        PayActivity pay = payBill2();
        AppRun.clickText(screen(pay), "微信支付");
        AppRun.clickText(screen(pay), "支付");
        // The request is out once the progress dialog has closed, and only then can WeChat answer.
        AppRun.waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // A user cancel leads to a failure toast and a failure result page, and the pay page stays
        // open.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(screen(result(pay))).contains("抱歉，支付失败"));

        AppRun.clickText(screen(pay), "支付");
        AppRun.waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Paying again and answering OK shows success and finishes the pay page.
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        assertTrue(AppRun.texts(screen(result(pay))).contains("恭喜您支付成功！"));
        assertTrue(pay.isFinishing());
    }
}
