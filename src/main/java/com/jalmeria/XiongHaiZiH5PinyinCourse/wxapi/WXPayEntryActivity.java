/*
 * Receives WeChat's pay result when WeChat opens this activity, passes it on inside the app as a
 * broadcast, and closes. The IWXAPI built in onCreate with the app id from MainActivity parses
 * both the starting intent and any later one given to onNewIntent, and calls back onResp.
 */
package com.jalmeria.XiongHaiZiH5PinyinCourse.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Constants;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.activity.MainActivity;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调，结果以广播交给 MainActivity.WXPayReceiver
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, MainActivity.getWxAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled when the activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d("WXPayEntryActivity onResp errCode=" + resp.errCode + " errStr=" + resp.errStr);
        // Only pay responses are broadcast; other response types just close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(Constants.RECEIVER_WXPAY_ACTION);
            // setPackage keeps the broadcast inside this app.
            intent.setPackage(getPackageName());
            intent.putExtra(Constants.PAY_RESULT, resp.errCode);
            intent.putExtra(Constants.PAY_RESULT_MSG, resp.errStr);
            sendBroadcast(intent);
        }
        // The activity closes after every response, whatever its type.
        finish();
    }
}
