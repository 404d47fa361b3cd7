package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview;

/**
 * 页面按名称调用的 java 方法，function 把应答交回页面
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
