/*
 * Extends the X5 WebView with a two-way message bridge and load-state forwarding. A call from Java
 * gets an id, is stored in responseCallbacks and is sent into the page as JSON; a call from the
 * page arrives on JsBridge, moves to the main thread, is looked up in messageHandlers, and its
 * answer travels back as a JSON message naming the page's callbackId. CustomWebViewClient reports
 * load outcomes to the package-private load methods, which pass them to the one registered
 * listener.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * X5 WebView 与页面之间的桥：
 * 页面通过 window.LLBridge.callHandler(handlerName, data, callbackId) 调用 registerHandler 注册的方法，
 * 通过 window.LLBridge.response(callbackId, data) 应答 callHandler；
 * java 通过 evaluateJavascript 调用页面的 window.LLBridgeReceive(message)，message 为
 * {handlerName, data, callbackId}（调用页面方法）或 {responseId, responseData}（应答页面的调用）。
 */
public class X5WebView extends WebView {
    public static final String BRIDGE_NAME = "LLBridge";
    public static final String JS_RECEIVE = "LLBridgeReceive";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * Each entry waits for the page's response and is removed when it arrives; a call the page
     * never answers stays here.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Ids start at java_cb_1 and grow by one per callHandler, so each is unique within this view.
     */
    private long uniqueId = 0;
    private OnWebviewLoadStatusChange loadStatusChange;

    public X5WebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsBridge(), BRIDGE_NAME);
        // Both offline arguments are null, so this view serves no offline files and every load
        // without error reports finished.
        setWebViewClient(new CustomWebViewClient(this, context, null, null));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    /**
     * 调用页面注册的方法，页面的应答交给 callBack
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String callbackId = "java_cb_" + (++uniqueId);
        // The callback is stored before sending, so the page's answer can find it.
        responseCallbacks.put(callbackId, callBack);
        try {
            JSONObject message = new JSONObject();
            message.put("handlerName", handlerName);
            // data goes in as a JSON string, so the page gets text and parses any JSON itself; a
            // null data leaves the key out.
            message.put("data", data);
            message.put("callbackId", callbackId);
            sendToPage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addOnLoadPageFinishListener(OnWebviewLoadStatusChange loadStatusChange) {
        // Only one listener is kept; a later call replaces it.
        this.loadStatusChange = loadStatusChange;
    }

    public void refresh() {
        reload();
    }

    void loadPageFinish() {
        if (loadStatusChange != null) {
            loadStatusChange.loadPageFinish();
        }
    }

    void loadEmptyPage() {
        if (loadStatusChange != null) {
            loadStatusChange.loadEmptyPage();
        }
    }

    void loadPageError() {
        if (loadStatusChange != null) {
            loadStatusChange.loadPageError();
        }
    }

    private void sendToPage(JSONObject message) {
        // JSONObject's text is a valid JavaScript object literal, so it becomes the argument
        // directly, e.g. window.LLBridgeReceive &&
        // LLBridgeReceive({"responseId":"7","responseData":"ok"}); the window check skips the call
        // while the page has not defined the receiver.
        evaluateJavascript("window." + JS_RECEIVE + " && " + JS_RECEIVE + "(" + message + ")", null);
    }

    /**
     * 注入页面的 java 对象，页面在 JavaBridge 线程调用，交回主线程处理
     */
    public class JsBridge {
        @JavascriptInterface
        public void callHandler(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(() -> {
                BridgeHandler handler = messageHandlers.get(handlerName);
                // An unknown handler name is only logged, and the page gets no answer.
                if (handler == null) {
                    X5LogUtils.d("no handler for " + handlerName);
                    return;
                }
                handler.handler(data, responseData -> {
                    // An empty callbackId means the page wants no answer; the handler still runs.
                    if (TextUtils.isEmpty(callbackId)) {
                        return;
                    }
                    try {
                        JSONObject message = new JSONObject();
                        message.put("responseId", callbackId);
                        message.put("responseData", responseData);
                        sendToPage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            mainHandler.post(() -> {
                // remove makes each callback fire at most once; an unknown or repeated id is
                // ignored.
                CallBackFunction function = responseCallbacks.remove(callbackId);
                if (function != null) {
                    function.onCallBack(data);
                }
            });
        }
    }
}
