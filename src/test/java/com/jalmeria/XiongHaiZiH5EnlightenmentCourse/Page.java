package com.jalmeria.XiongHaiZiH5EnlightenmentCourse;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview.X5WebView;

import org.robolectric.shadows.ShadowWebView;

/** Plays the page's part: the system WebView inside the X5 view, and its JavaScript bridge. */
public final class Page {
    public final WebView webView;
    public final ShadowWebView shadow;

    public Page(X5WebView x5) {
        webView = (WebView) x5.getView();
        shadow = shadowOf(webView);
    }

    /** The page calls a registered handler through the bridge. */
    public void call(String handlerName, String data) throws Exception {
        bridge("callHandler", handlerName, data, "");
    }

    /** The page answers a call that Java made to it. */
    public void answer(String callbackId, String data) throws Exception {
        bridge("response", callbackId, data);
    }

    private void bridge(String method, String... args) throws Exception {
        Object bridge = shadow.getJavascriptInterface(X5WebView.BRIDGE_NAME);
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void finished() {
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
    }

    @SuppressWarnings("deprecation")
    public void failed() {
        shadow.getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", shadow.getLastLoadedUrl());
    }
}
