package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Page;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.R;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Unity;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview.X5WebView;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityWebViewTest {
    private MainActivity main;
    private ViewGroup rootView;

    @Before
    public void setUp() {
        main = Robolectric.setupActivity(MainActivity.class);
        rootView = main.findViewById(R.id.rootView);
    }

    private Page show(boolean allowedClickBackBtn) {
        assertEquals(1, main.showWebView("https://example.com/course.html", "Course", "OnWeb", "",
                "_listenMusic_,_courseReport_", allowedClickBackBtn, " LLUA", true));
        shadowOf(Looper.getMainLooper()).idle();
        return new Page((X5WebView) rootView.getChildAt(rootView.getChildCount() - 1));
    }

    @Test
    public void pageReplacesUnityViewTalksToUnityAndExitGivesTheViewBack() throws Exception {
        main.setRemoveUnityView(true);
        Page page = show(true);
        assertEquals(1, rootView.getChildCount());
        assertEquals("https://example.com/course.html", page.shadow.getLastLoadedUrl());
        assertTrue(page.webView.getSettings().getUserAgentString().endsWith(" LLUA"));
        assertFalse(page.webView.getSettings().getAllowUniversalAccessFromFileURLs());

        page.finished();
        page.call("_courseReport_", "90");
        page.call("_listenMusic_", "");
        assertEquals(Arrays.asList(
                "Course.OnWeb: {\"cmd\":\"LL_onPageFinished\",\"data\":\"\"}",
                "Course.OnWeb: {\"cmd\":\"_courseReport_\",\"data\":\"90\"}",
                "Course.OnWeb: {\"cmd\":\"_listenMusic_\",\"data\":\"\"}"), Unity.messages());
        assertEquals(1, rootView.getChildCount());
        assertTrue(rootView.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void javaCallsThePageAndAnswersGoToUnityUntilRemoved() throws Exception {
        Page page = show(false);
        assertEquals(2, rootView.getChildCount());

        main.callJsMethod("Course", "OnScore", "getScore", "lesson1");
        String script = page.shadow.getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"handlerName\":\"getScore\"") && script.contains("\"data\":\"lesson1\""));
        page.answer("java_cb_1", "88");

        main.evaluateJavascript("Course", "OnEval", "document.title");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("document.title", page.shadow.getLastEvaluatedJavascript());
        page.shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"Lesson\"");
        assertEquals(Arrays.asList("Course.OnScore: 88", "Course.OnEval: \"Lesson\""), Unity.messages());

        main.unityRemoveWebView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rootView.getChildCount());
        assertSame(UnityPlayer.class, rootView.getChildAt(0).getClass());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
