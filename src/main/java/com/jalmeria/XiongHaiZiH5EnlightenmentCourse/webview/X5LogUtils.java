/*
 * Sends webview messages to LogUtils.d under the fixed tag X5WebView instead of LogUtils' own tag.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.LogUtils;

/**
 * webview 日志，跟随 LogUtils 的调试开关
 */
public class X5LogUtils {
    private static final String TAG = "X5WebView";

    public static void d(String msg) {
        LogUtils.d(TAG, msg);
    }
}
