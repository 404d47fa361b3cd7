/*
 * Starts WeChat and Alipay payments and reports status through Constants codes. wxPay runs
 * synchronously: it checks that WeChat is installed, reads the order fields from the JSON string
 * into a PayReq and hands it to the WeChat API. aliPay runs the blocking Alipay call on a new
 * thread and delivers the result map to the caller's Handler under Constants.ALI_PAY_FLAG, so its
 * return value only means the payment was launched.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Constants;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.activity.MainActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils {
    /**
     * 调用微信支付
     */
    public static int wxPay(Activity activity, String data) {
        LogUtils.d("微信支付订单详情：" + data);
        int result;
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            result = Constants.UNITY_ERROR_APK_NOT_INSTALLED;
        } else {
            boolean isPaySupported;
            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, MainActivity.wxAppId);
            // 微信支付所需的最低SDK版本
            isPaySupported = msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
            LogUtils.d("weixin isPaySupported:" + isPaySupported);

            // Error is returned here only when payment is unsupported and data is empty; any other
            // empty data reaches the parser, whose JSONException also gives UNITY_ERROR.
            if (!isPaySupported && TextUtils.isEmpty(data)) {
                result = Constants.UNITY_ERROR;
            } else {
                try {
                    JSONObject json = new JSONObject(data);
                    // A response carrying "retcode" is treated as an error; any missing order
                    // field makes getString throw and also yields UNITY_ERROR.
                    if (!json.has("retcode")) {
                        PayReq req = new PayReq();
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.packageValue = json.getString("package");
                        req.sign = json.getString("sign");
                        req.extData = "app data"; // optional
                        // Only this assignment takes effect, so extData is sent empty.
                        req.extData = "";
                        msgApi.sendReq(req);
                        // Success means the request was handed to WeChat; the payment outcome is
                        // not known here.
                        result = Constants.UNITY_SUCCESS;
                    } else {
                        result = Constants.UNITY_ERROR;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    result = Constants.UNITY_ERROR;
                }
            }
        }
        return result;
    }
    //支付宝
    public static int aliPay(final Activity activity, final Handler mHandler, final String orderInfo, boolean useBox) {
        LogUtils.d("ali支付订单详情：" + orderInfo);
        if (useBox) {
            // This switches the SDK environment; nothing here switches it back when a later call
            // passes false.
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        }
        final Runnable payRunnable = () -> {
            PayTask aliPay = new PayTask(activity);
            Map<String, String> result = aliPay.payV2(orderInfo, true);
            LogUtils.d("alipay " + ":" + result.toString());
            Message msg = new Message();
            // 支付宝支付结果消息
            msg.what = Constants.ALI_PAY_FLAG;
            msg.obj = result;
            // The message is handled on the Handler's own thread, so the caller reads the result
            // map there rather than on the payment thread.
            mHandler.sendMessage(msg);

        };
        new Thread(payRunnable).start();
        return Constants.UNITY_SUCCESS;
    }
}
