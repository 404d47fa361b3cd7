/*
 * Hands the apk at a file path to the system installer through an ACTION_VIEW intent, using the
 * Uri that FileProviderUtils builds for it.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

/**
 * 打开系统安装器安装 apk
 */
public class InstallerHelper {

    public static void installApk(Activity activity, String filePath, String packName) {
        LogUtils.d("installApk " + packName + " : " + filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProviderUtils.getUriForFile(activity, new File(filePath)),
                "application/vnd.android.package-archive");
        // The read grant lets the installer open the content Uri used on 7.0 and later; packName
        // is only logged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
