/*
 * Stand-in for Umeng's share action (a share service, not served). share() hands the content to
 * the platform's app with ACTION_SEND when it is installed, else reports an error through the
 * listener.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private final Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        intent.putExtra(Intent.EXTRA_SUBJECT, web.title);
        intent.putExtra(Intent.EXTRA_TEXT, web.description + "\n" + web.url);
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        intent.putExtra(Intent.EXTRA_TEXT, image.url);
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            if (listener != null) {
                listener.onError(platform, new Throwable(platform + " is not installed"));
            }
            return;
        }
        // This stub sends plain-text ACTION_SEND and calls onResult at once; Umeng's own
        // ShareAction shares through the platform's SDK and reports when that app answers.
        activity.startActivity(intent.setPackage(platform.getPackageName()));
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
