/*
 * Starts a payment for a PayInfo by posting to one of three server endpoints, then reads the JSON
 * reply's "payAct" to hand off to Alipay or WeChat, or to finish a balance payment at once. Alipay
 * runs on a worker thread and posts its raw result string back to alipayHandler, which parses it
 * with PayResult. Other code can post results to the public static payResultHandler. Both handlers
 * report through invokeCallback, which uses the static callback set by the most recently built
 * PayHelper, so a newer helper replaces an older one's listener.
 */
package com.calrovel.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.fei.arms.base.AppManager;
import com.fei.arms.http.request.ApiRequest;
import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.IView;
import com.fei.arms.utils.RxUtils;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.dialog.ActivityHelper;
import com.calrovel.mvp.model.bean.PayInfo;
import com.calrovel.mvp.model.bean.PayInfoWechat;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class PayHelper {
    /**
     * Shared by every instance and by the static payResultHandler; each constructor overwrites it
     * and invokeCallback clears it after one result.
     */
    private static PayCallback callback;
    /**
     * Created on the thread that builds the helper, so payWithAlipay's worker thread can hand its
     * result back to that thread's looper.
     */
    private Handler alipayHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // PayResult splits the raw string on ";" and pulls each value out of its
                    // "name={...}" piece.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 同步获取结果
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        invokeCallback(true);
                    } else if  (TextUtils.equals(resultStatus, "8000")) {
                        // "支付结果确认中"
                        Toast.makeText(AppManager.getInstance().getApplication(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                        // A result still being confirmed is reported to the listener as false, the
                        // same as a failure.
                        invokeCallback(false);
                    } else {
                        // "支付失败"
                        Toast.makeText(AppManager.getInstance().getApplication(), "支付失败，" + payResult.getMemo(), Toast.LENGTH_SHORT).show();
                        invokeCallback(false);
                    }
                }
                break;
                // Any message with what 2 counts as success, with no result string to parse.
                case 2:
                    invokeCallback(true);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Public and static so other code can post a result: what 1 means success, -1 shows a failure
     * toast and reports false, and any other value is ignored without touching the callback.
     */
    public static Handler payResultHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    invokeCallback(true);
                    break;
                case -1:
                    Toast.makeText(AppManager.getInstance().getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                    invokeCallback(false);
                    break;
                default:
                    break;
            }
        }
    };
    private Activity activity;
    private PayCallback listener;
    private IWXAPI wxApi; // 微信 api

    public PayHelper(Activity activity, PayCallback listener) {
        this.activity = activity;
        this.listener = listener;
        // Also stored statically so the Alipay and static result handlers can reach it; the latest
        // helper built wins.
        callback = listener;
    }

    /**
     * Picks the endpoint from whichever id is set, checking payId, then billId, then balanceId;
     * e.g. an info with both billId and balanceId goes to "/api/user/goBillPay". All five ids and
     * payWay are still sent as params.
     */
    public void pay(PayInfo info, String payWay) {
        String payType = null;
        if (info.getPayId() != null) {
            payType = "/api/book/goPay";
        } else if (info.getBillId() != null) {
            payType = "/api/user/goBillPay";
        } else if (info.getBalanceId() != null) {
            payType = "/api/balance/createOrder";
        }
        ApiRequest request = RequestFactory.createApiRequest(payType)
                .params("billId", info.getBillId())
                .params("integralChoice", info.getIntegralChoice())
                .params("myCouponId", info.getMyCouponId())
                .params("payId", info.getPayId())
                .params("balanceId", info.getBalanceId())
                .params("payWay", payWay);
        // Binding to the lifecycle needs the activity to implement IView; any other activity makes
        // this cast throw ClassCastException.
        request.execute(Object.class)
                .compose(RxUtils.bindToLifecycle((IView) activity))
                .subscribe(new BaseSubscriber<Object>(activity, new ActivityHelper(activity)) {
                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        try {
                            // The response object is turned back into text and reparsed; a reply
                            // that is not a JSON object is only logged and no callback fires.
                            JSONObject result = new JSONObject(response.toString());
                            handlePayAction(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void handlePayAction(JSONObject result) {
        String payAction = result.optString("payAct", null);
        switch (payAction) {
            case "goPayZfb":
                // Alipay needs payInfo.payStr; without a payInfo key nothing happens and the
                // listener is never called.
                if (result.has("payInfo")) {
                    try {
                        String payStr = result.getJSONObject("payInfo").getString("payStr");
                        payWithAlipay(payStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "goPayWx":
                try {
                    // For WeChat the payInfo value is read as a string and mapped onto
                    // PayInfoWechat before the request is built.
                    PayInfoWechat payInfo = JsonUtil.fromJson(result.getString("payInfo"), PayInfoWechat.class);
                    payWithWechat(payInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "yeSuccess":
                // Balance payments end here directly, without invokeCallback, so the shared listener
                // stays set; they answer this helper's own listener, which an earlier result cannot clear.
                listener.onPayResult(true);
                break;
            case "yeFail":
                listener.onPayResult(false);
                break;
            default: //ignore
        }
    }

    /**
     * The Alipay call runs on its own thread, and its result string is posted as message 1 to
     * alipayHandler, which parses it on the handler's thread.
     */
    public void payWithAlipay(final String payStr) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(payStr, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    public void payWithWechat(final PayInfoWechat payInfo) {
        // 根据服务器返回的json信息，微信支付
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    PayReq req = new PayReq();
                    req.appId = payInfo.getAppId();
                    req.partnerId = payInfo.getPartnerId();
                    req.prepayId = payInfo.getPrepayId();
                    req.packageValue = payInfo.getPackageVal();
                    req.nonceStr = payInfo.getNonceStr();
                    req.timeStamp = payInfo.getTimeStamp();
                    req.sign = payInfo.getSign();
                    // The WeChat api object is created once per helper and reused by later
                    // payments.
                    if (wxApi == null) {
                        wxApi = WXAPIFactory.createWXAPI(activity, null);
                    }
                    wxApi.registerApp("YOUR_WECHAT_APP_ID"); // 将该app注册到微信
                    // Only the request is sent here; within this class a WeChat outcome can reach
                    // the listener only through payResultHandler.
                    wxApi.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Success and failure both reach the listener. The listener is cleared after any result, so a
     * second result is dropped.
     */
    private static void invokeCallback(boolean result) {
        if (callback != null) {
            callback.onPayResult(result);
        }
        callback = null;
    }

    /**
     * Parses the Alipay result string of ";"-separated name={value} pieces; a null or empty string
     * leaves all three fields null, so resultStatus matches neither "9000" nor "8000" and counts
     * as failure.
     */
    class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        public PayResult(String rawResult) {
            if (TextUtils.isEmpty(rawResult)) {
                return;
            } else {
                String[] resultParams = rawResult.split(";");
                for (String resultParam : resultParams) {

                    if (resultParam.startsWith("resultStatus")) {
                        resultStatus = extractField(resultParam, "resultStatus");
                    }

                    if (resultParam.startsWith("result")) {
                        result = extractField(resultParam, "result");
                    }

                    if (resultParam.startsWith("memo")) {
                        memo = extractField(resultParam, "memo");
                    }
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
        }

        private String extractField(String resultParam, String field) {
            String mark = field + "={";
            // Takes the text between the field's "name={" and the last "}" in the piece; e.g.
            // "memo={ok}" gives "ok".
            return resultParam.substring(resultParam.indexOf(mark)
                    + mark.length(), resultParam.lastIndexOf("}"));
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }
    }

    /**
     * Receives true for success and false for every other outcome.
     */
    public interface PayCallback {
        void onPayResult(boolean success);
    }
}
