package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview;

/**
 * 页面与 java 之间一次调用的应答
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
