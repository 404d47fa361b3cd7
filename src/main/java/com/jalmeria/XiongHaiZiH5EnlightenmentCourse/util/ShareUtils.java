/*
 * Bridges Unity calls to the Umeng social SDK and to Taobao: it builds WeChat web or image shares,
 * runs WeChat login, or opens a URL in the Taobao app. Each public method returns at once with a
 * status from Constants, while the real outcome of sharing and login arrives later through SDK
 * listeners that push it to a Unity GameObject method with UnitySendMessage. For the WeChat paths
 * that returned status comes from weChatState, checked after the share or login has already been
 * handed to the SDK.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.APP;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Constants;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

/**
 * 友盟分享、微信登录、打开淘宝。返回值：-2 应用未安装，1 已交给对方应用
 */
public class ShareUtils {

    /**
     * shareType：1 朋友圈，其他为微信好友
     */
    private static SHARE_MEDIA getPlatform(int shareType) {
        return shareType == 1 ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
    }

    private static int weChatState(Activity activity) {
        // Only WEIXIN is checked, for moments shares too.
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)
                ? Constants.UNITY_SUCCESS : Constants.UNITY_ERROR_APK_NOT_INSTALLED;
    }

    public static int shareWeb(Activity activity, String title, String describe, String webUrl, String iconUrl, int shareType) {
        LogUtils.d("shareWeb " + title + " " + webUrl + " " + shareType);
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setDescription(describe);
        web.setThumb(new UMImage(activity, iconUrl));
        new ShareAction(activity).setPlatform(getPlatform(shareType)).withMedia(web)
                .setCallback(new UnityShareListener(null, null)).share();
        return weChatState(activity);
    }

    public static int shareImageUrl(Activity activity, String imageUrl, int shareType, String objectName, String methodName) {
        LogUtils.d("shareImageUrl " + imageUrl + " " + shareType);
        new ShareAction(activity).setPlatform(getPlatform(shareType)).withMedia(new UMImage(activity, imageUrl))
                .setCallback(new UnityShareListener(objectName, methodName)).share();
        return weChatState(activity);
    }

    public static int toTaobao(Activity activity, String url) {
        // The install check comes first, so nothing is started when Taobao is missing.
        if (!AppUtils.checkTaobaoInstalled()) {
            return Constants.UNITY_ERROR_APK_NOT_INSTALLED;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // setPackage pins the intent to the Taobao app, so the URL opens there instead of in a
        // browser.
        intent.setPackage("com.taobao.taobao");
        activity.startActivity(intent);
        return Constants.UNITY_SUCCESS;
    }

    /**
     * 微信登录，用户信息以 json 交给 Unity，出错时交给 Unity -1
     */
    public static int loginForWeChat(Activity activity, String objectName, String methodName) {
        // The profile map that arrives in onComplete is turned into JSON with the app's shared
        // Gson before going to Unity.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                UnityPlayer.UnitySendMessage(objectName, methodName, APP.getGson().toJson(data));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                LogUtils.e("loginForWeChat " + t.getMessage());
                UnityPlayer.UnitySendMessage(objectName, methodName, String.valueOf(Constants.UNITY_ERROR));
            }
        });
        // Returns right away; Unity learns the login outcome only through objectName.methodName.
        return weChatState(activity);
    }

    /**
     * 分享结果交给 Unity：1 成功，-1 失败；没有 Unity 对象时只记录
     */
    private static class UnityShareListener implements UMShareListener {
        /**
         * A null objectName marks a listener with no Unity target, as web shares use.
         */
        private final String objectName;
        private final String methodName;

        UnityShareListener(String objectName, String methodName) {
            this.objectName = objectName;
            this.methodName = methodName;
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            send(Constants.UNITY_SUCCESS);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.e("share " + platform + " " + t.getMessage());
            send(Constants.UNITY_ERROR);
        }

        private void send(int result) {
            // Only objectName is checked; methodName is passed on as given.
            if (objectName != null) {
                UnityPlayer.UnitySendMessage(objectName, methodName, String.valueOf(result));
            }
        }
    }
}
