package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 把加载状态交给 X5WebView 的监听；有离线目录时，http:// 请求从离线目录读取（http:// -> file://offLinePath/），
 * 离线页面文件不存在即为空页面。
 */
public class CustomWebViewClient extends WebViewClient {
    private final X5WebView webView;
    private final String offLinePath;
    private final String webUrl;
    private boolean loadError;

    public CustomWebViewClient(X5WebView webView, Context context, String offLinePath, String webUrl) {
        this.webView = webView;
        this.offLinePath = offLinePath;
        this.webUrl = webUrl;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadError = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (loadError) {
            return;
        }
        // With an offline folder, whether the file for webUrl exists decides between empty and
        // finished; without one, every load without error counts as finished.
        if (!TextUtils.isEmpty(offLinePath) && !localFile(webUrl).exists()) {
            webView.loadEmptyPage();
        } else {
            webView.loadPageFinish();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        X5LogUtils.d("onReceivedError " + errorCode + " " + description + " " + failingUrl);
        loadError = true;
        webView.loadPageError();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (TextUtils.isEmpty(offLinePath) || !url.startsWith("http://")) {
            return super.shouldInterceptRequest(view, url);
        }
        File file = localFile(url.replace("http://", "file://" + offLinePath + "/"));
        if (!file.isFile()) {
            return super.shouldInterceptRequest(view, url);
        }
        try {
            // The MIME type comes from the URL's extension, for example html gives text/html; the
            // opened stream is handed to the WebView to read.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
            return new WebResourceResponse(mimeType, "UTF-8", new FileInputStream(file));
        } catch (FileNotFoundException e) {
            // The file can vanish between the isFile check and opening it; then the network load
            // is used.
            return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * file:// 地址对应的本地文件，去掉参数和锚点
     */
    private static File localFile(String fileUrl) {
        String path = fileUrl.replace("file://", "");
        int end = path.length();
        // Cuts at whichever of ? or # comes first, since the end only moves earlier: a.html#top?x
        // keeps a.html.
        for (char c : new char[]{'?', '#'}) {
            int index = path.indexOf(c);
            if (index >= 0 && index < end) {
                end = index;
            }
        }
        return new File(path.substring(0, end));
    }
}
