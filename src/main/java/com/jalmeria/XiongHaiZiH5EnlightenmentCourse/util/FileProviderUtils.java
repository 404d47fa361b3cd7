/*
 * Turns a file into a Uri that another app can open: a FileProvider content Uri on Android 7.0 and
 * later, a plain file Uri before that.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 7.0 开始文件交给其他应用要通过 FileProvider，authority 与 AndroidManifest.xml 中一致
 */
public class FileProviderUtils {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider"; FileProvider throws if the
            // file lies outside the roots configured for that authority.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
