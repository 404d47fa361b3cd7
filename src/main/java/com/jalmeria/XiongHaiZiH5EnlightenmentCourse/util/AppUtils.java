/*
 * Answers whether a package is present and enabled by looking it up through the application's
 * PackageManager; the Taobao check is a fixed-name call into the same lookup.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.APP;

/**
 * 描述：APP相关工具集合
 */

public class AppUtils {

    /**
     * 检查app是否安装。
     */
    public static boolean isAppInstalled(String uri) {
        PackageManager pm = APP.getInstance().getPackageManager();
        boolean installed;
        try {
            ApplicationInfo info = pm.getApplicationInfo(uri, 0);
            // A package that is installed but disabled also yields false, because the result is
            // the enabled flag rather than mere presence.
            installed = info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static boolean checkTaobaoInstalled(){
        return isAppInstalled("com.taobao.taobao");
    }
}
