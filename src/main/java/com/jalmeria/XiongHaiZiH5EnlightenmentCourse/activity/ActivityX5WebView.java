/*
 * Hosts a full-screen X5 web view configured from a WebModel passed in the launching intent, and
 * relays commands sent by the page back to the caller. addWebView builds the view, can point it at
 * a local offline copy, loads the URL, overlays an LLWebviewStatus view when loading comes back
 * empty or fails, and registers one JS handler for each comma-separated command in the model's
 * data. Handled commands and the back key both go through webViewCallback, which appends to the
 * shared result list. Three commands also return the whole list through setResult and finish the
 * activity. Pause, resume and destroy are forwarded to the web view.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.R;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.customview.LLWebviewStatus;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.customview.OnLLWebviewStatusChangeListener;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.model.LLWebViewResult;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.model.WebModel;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.LogUtils;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview.CustomWebViewClient;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview.OnWebviewLoadStatusChange;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview.X5LogUtils;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview.X5WebView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ServiceWorkerController;
import com.tencent.smtt.sdk.WebSettings;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityX5WebView extends Activity implements OnLLWebviewStatusChangeListener {
    String cmd = "_listenMusic_,_playMusicGame_,_backToMusicList_,_courseReport_,_navigator_,_controls_";

    FrameLayout mRootView;
    private LLWebviewStatus llWebviewStatus;
    WebModel mWebModel;

    /**
     * Entries pile up for the activity's whole life and are never cleared, so the returned list
     * also holds every non-finishing command received before the finishing one.
     */
    ArrayList<LLWebViewResult> result = new ArrayList<>();//用来保存webview回调的数据，最终通过setResult返回给调用方

    private X5WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Comes after requestWindowFeature because window features must be requested before any
        // content is set.
        setContentView(R.layout.activity_test);
        // Must be assigned before addWebView, since both the web view and the status overlay are
        // added to this container.
        mRootView = findViewById(R.id.ll_layout);

        //从intent里面获取webmodel然后添加到webview
        addWebView((WebModel) getIntent().getSerializableExtra("mWebModel"));
    }

    /**
     * Expects a non-null model, because its fields are read at once. The URL it loads depends on
     * whether offLinePath is set.
     */
    private void addWebView(WebModel webModel) {
        X5LogUtils.d("addWebView, test" + webModel.toString());
        mWebModel = webModel;
        String webUrl = webModel.webUrl;
        String offLinePath = webModel.offLinePath;
        String objectName = webModel.objectName;
        String methodName = webModel.methodName;
        String data = webModel.data;

        // Runs before the X5WebView is constructed below, so the forced system core is in place
        // when the view is created.
        if (!mWebModel.enableX5Core) {
            X5LogUtils.d("app是否主动禁用了X5内核:" + QbSdk.getIsSysWebViewForcedByOuter());
            QbSdk.forceSysWebView();
        }

        // Builds the view only when none exists. A later call would reuse it and only reconfigure
        // and reload it.
        if (mWebView == null) {
            ServiceWorkerController swController = ServiceWorkerController.getInstance(this);
            // Service-worker fetches are restricted to file and content sources and the cache:
            // network loads are blocked, and the cache mode prefers cached data.
            if (swController != null && swController.getServiceWorkerWebSettings() != null) {
                swController.getServiceWorkerWebSettings()
                        .setAllowFileAccess(true);
                swController.getServiceWorkerWebSettings()
                        .setBlockNetworkLoads(true);
                swController.getServiceWorkerWebSettings()
                        .setAllowContentAccess(true);
                swController.getServiceWorkerWebSettings()
                        .setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            mWebView = new X5WebView(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(layoutParams);
            // Added first, so the status overlay that llAddView adds later sits on top of it in
            // the FrameLayout.
            mRootView.addView(mWebView);
            mWebView.setWebContentsDebuggingEnabled(true);
        }

        if (!TextUtils.isEmpty(offLinePath)) {
            webUrl = webUrl.replace("http://", "file://" + offLinePath + "/");
            mWebView.setWebViewClient(new CustomWebViewClient(mWebView, this, offLinePath, webUrl));
        }

        WebSettings websettings = mWebView.getSettings();
        String userAgentString = websettings.getUserAgentString();
        // The model's suffix is joined with no separator, so it must carry its own leading space
        // if one is wanted.
        websettings.setUserAgentString(userAgentString + webModel.webViewUseAgent);

        //离线页面可读取本地文件，不可跨域读取其他来源
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(true);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setMediaPlaybackRequiresUserGesture(false);

        //开启web debugging
        mWebView.setWebContentsDebuggingEnabled(true);

        mWebView.loadUrl(webUrl);//加载webview

        //添加一个网页加载状态变化回调
        mWebView.addOnLoadPageFinishListener(new OnWebviewLoadStatusChange() {
            @Override
            public void loadEmptyPage() {
                LogUtils.d("addOnLoadPageFinishListener loadEmptyPage");
                // One status view is created lazily and reused for both empty and error pages;
                // only its type changes between them.
                if (llWebviewStatus == null) {
                    llWebviewStatus = new LLWebviewStatus(ActivityX5WebView.this);
                    llWebviewStatus.setOnLLWebviewStatusChangeListener(ActivityX5WebView.this);
                }
                llWebviewStatus.setCurrentType(LLWebviewStatus.TYPE_EMPTY);
                llAddView(llWebviewStatus);
            }

            @Override
            public void loadPageError() {
                LogUtils.d("addOnLoadPageFinishListener loadPageError");
                if (llWebviewStatus == null) {
                    llWebviewStatus = new LLWebviewStatus(ActivityX5WebView.this);
                    llWebviewStatus.setOnLLWebviewStatusChangeListener(ActivityX5WebView.this);
                }
                llWebviewStatus.setCurrentType(LLWebviewStatus.TYPE_ERROR);
                llAddView(llWebviewStatus);
            }

            // Nothing happens on success, and an overlay that is already shown stays up until
            // onClickbg removes it.
            @Override
            public void loadPageFinish() {

            }
        });

        // Example: data "_listenMusic_,_courseReport_" registers two handlers. The pieces are not
        // trimmed, so spaces become part of the command names.
        if (!TextUtils.isEmpty(data)) {//如果有需要监听的命令
            String cmds[] = data.split(",");//把命令分割成数组
            for (final String command : cmds) {//遍历命令数组
                // Each handler captures its own command, which is passed on together with the
                // payload the page sends.
                mWebView.registerHandler(command, (data1, function) -> {//如果遇到web端指定的命令，回调这里
                    // Matches backBtnPress, so a back request from the page is ignored whenever
                    // the hardware back key would be.
                    if (command.equals("_backToMusicList_") && !mWebModel.allowedClickBackBtn) {//不允许返回时忽略该命令
                        return;
                    }
                    //这里可以把js的回传值通过webViewCallback回调给调用方
                    webViewCallback(objectName, methodName, command, data1);
                });
            }
        }
    }

    /**
     * The parent check lets repeated empty or error events reuse the attached overlay instead of
     * adding a view that already has a parent.
     */
    private void llAddView(View view) {
        if (view.getParent() == null) {
            mRootView.addView(view);
            X5LogUtils.d("mRootView getchild1 =" + mRootView.getChildCount());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//拦截返回按钮事件
            // Consumes the key only when back is blocked. Otherwise the default handling also runs
            // after the result has been recorded.
            if (backBtnPress()) return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true to block leaving. When back is allowed, it records _backToMusicList_, which
     * sets the result and finishes, and returns false. With no model it returns false and does
     * nothing.
     */
    private boolean backBtnPress() {
        if (mWebModel != null) {//点击返回按钮时按 _backToMusicList_ 命令处理
            if (!mWebModel.allowedClickBackBtn) {
                return true;
            }
            webViewCallback(mWebModel.objectName, mWebModel.methodName, "_backToMusicList_", "");
        }
        return false;
    }

    @Override
    public void onClickBackImg() {
        // The return value is unused, so this tap does nothing when back is disallowed.
        backBtnPress();
    }

    @Override
    public void onClickbg() {
        // Removes the overlay and reloads. If the load fails again, the listener adds the same
        // overlay back.
        mRootView.removeView(llWebviewStatus);
        mWebView.refresh();
    }

    /**
     * Stores {"cmd": command, "data": data} as a string inside an LLWebViewResult tagged with the
     * object and method names. Nothing is recorded when no web view exists.
     */
    private void webViewCallback(String objectName, String methodName, String command, String data) {
        if (mWebView != null) {
            X5LogUtils.d("webViewCallback" + objectName + " -- " + methodName + "--" + command + "--" + data);
            try {
                JSONObject object = new JSONObject();
                object.put("cmd", command);
                object.put("data", data);
                LLWebViewResult llWebViewResult = new LLWebViewResult();
                llWebViewResult.objectName = objectName;
                llWebViewResult.methodName = methodName;
                llWebViewResult.jsonObj = object.toString();
                result.add(llWebViewResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only these three commands end the activity. Any other command is just queued until
            // one of them arrives.
            if (command.equals("_listenMusic_") || command.equals("_playMusicGame_") ||
                    command.equals("_backToMusicList_")) {
                Intent intent = new Intent();
                intent.putExtra("result", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the web view once the activity is going away.
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

}
