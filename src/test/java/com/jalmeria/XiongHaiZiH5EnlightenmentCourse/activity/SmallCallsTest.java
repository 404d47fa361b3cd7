/*
 * Checks several small MainActivity and util calls: the log switch, the WebView cache and push id
 * calls, WebViewHelper's forwarding to Unity and the two device ids.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Unity;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.LogUtils;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.MachineCode;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.NewUUid;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.WebViewHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SmallCallsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void logDebugSwitchSilencesAndRestoresTheLog() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.setLogDebug(false);
        // Clearing after the switch means only the calls below are counted; with logging off,
        // neither d nor e reaches the LogUtils tag.
        ShadowLog.clear();
        LogUtils.d("hidden");
        LogUtils.e("hidden");
        assertTrue(ShadowLog.getLogsForTag("LogUtils").isEmpty());
        main.setLogDebug(true);
        LogUtils.d("shown");
        // Nothing was written while logging was off, so the first entry is the one just logged.
        assertEquals("shown", ShadowLog.getLogsForTag("LogUtils").get(0).msg);

        // clearAllWebViewCache only has to return normally, and getPushClientId is expected to
        // give an empty string here.
        main.clearAllWebViewCache(true);
        assertEquals("", main.getPushClientId());
    }

    @Test
    public void webViewHelperForwardsToUnity() {
        WebViewHelper helper = new WebViewHelper();
        helper.useOnesHands("Web", "OnHands", "a");
        helper.emptyListening("Web", "OnListen", "b");
        helper.closeWebView("Web", "OnClose", "c");
        // Each call passes its object, method and text to Unity unchanged, in call order.
        assertEquals(Arrays.asList("Web.OnHands: a", "Web.OnListen: b", "Web.OnClose: c"), Unity.messages());
    }

    @Test
    public void deviceIdsAreStableMd5Hex() {
        String machineCode = new MachineCode(app).getMachineCode();
        String uuid = new NewUUid(app).getUUid();
        // Both ids are 32 lowercase hex digits, and fresh instances give the same values, so they
        // do not depend on the instance computing them.
        assertTrue(machineCode, machineCode.matches("[0-9a-f]{32}"));
        assertTrue(uuid, uuid.matches("[0-9a-f]{32}"));
        assertEquals(machineCode, new MachineCode(app).getMachineCode());
        assertEquals(uuid, new NewUUid(app).getUUid());
    }
}
