// Stand-in for the Alipay SDK's PayTask: billing answers unpaid (resultStatus 6001, cancelled) unless a test sets the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextStatus, nextResult;
    /** The order string of the last pay call. */
    public static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next pay call answers this resultStatus (e.g. "9000" paid, "8000" pending, "4000" failed) and result. */
    public static synchronized void answerNext(String resultStatus, String result) {
        nextStatus = resultStatus;
        nextResult = result;
    }

    /** Returns the raw "resultStatus={..};memo={..};result={..}" string; each answer is used once. */
    public String pay(String orderInfo, boolean showLoading) {
        // Answers at once with no payment screen; Alipay's pay blocks until the user finishes
        // paying.
        String status, result;
        synchronized (PayTask.class) {
            lastOrderInfo = orderInfo;
            status = nextStatus != null ? nextStatus : "6001";
            result = nextResult != null ? nextResult : "";
            nextStatus = null;
            nextResult = null;
        }
        String memo = status.equals("6001") ? "cancelled" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
