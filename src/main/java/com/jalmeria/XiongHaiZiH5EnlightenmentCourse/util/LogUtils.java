/*
 * Wraps android.util.Log behind one static switch that starts on; setIsDebug(false) silences every
 * method here.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.util.Log;

/**
 * 日志工具，只在调试开关打开时输出
 */
public class LogUtils {
    private static final String TAG = "LogUtils";
    private static boolean isDebug = true;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            // String.valueOf lets a null message print as "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
