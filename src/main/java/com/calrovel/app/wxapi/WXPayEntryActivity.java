/*
 * Receives WeChat's callback Intent and hands it to the SDK, which calls back onResp. A pay result
 * becomes a message on PayHelper's static handler, and then the page closes itself.
 */
package com.calrovel.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.calrovel.util.PayHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调: the WeChat app opens this page with the pay result, which goes on to PayHelper's waiting listener.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent returns false for an Intent the SDK cannot handle, so the page closes at
        // once instead of staying open and empty.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Maps the outcome to 1 for ERR_OK and -1 for any other errCode, so a user cancel and
            // a failure both arrive as -1.
            PayHelper.payResultHandler.sendEmptyMessage(resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : -1);
        }
        finish();
    }
}
