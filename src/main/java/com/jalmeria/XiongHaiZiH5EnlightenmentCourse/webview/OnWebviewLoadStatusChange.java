/*
 * Receives the load outcomes that CustomWebViewClient detects, passed on by X5WebView.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview;

/**
 * 网页加载状态：完成、空页面（离线文件不存在）、加载出错
 */
public interface OnWebviewLoadStatusChange {
    void loadPageFinish();

    void loadEmptyPage();

    void loadPageError();
}
