/*
 * Checks that initQbSdk starts X5InitService, that the service's first run writes the X5 core info
 * for this app and sets the "x5" preference, and that later runs only initialise. logged() polls
 * the service's log, since part of the work is reported later.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.APP;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class X5InitServiceTest {

    private static boolean logged(String message) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // Idling the main looper runs posted work before each search; 100 tries 50 ms apart
            // allow about 5 s.
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("X5InitService")) {
                if (item.msg.equals(message)) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void firstRunUnpacksTheCoreForThisAppAndLaterRunsOnlyInit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        APP.getInstance().initQbSdk();
        // initQbSdk is expected to start the service, not to do the work itself.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(X5InitService.class.getName(), intent.getComponent().getClassName());

        // Robolectric does not run a started service, so the test builds it and calls
        // onHandleIntent directly.
        Robolectric.buildIntentService(X5InitService.class, intent).create().get().onHandleIntent(intent);
        // Kept in the app's data folder, the parent of getFilesDir.
        File coreInfo = new File(app.getFilesDir().getParentFile(), "app_tbs_64/share/core_info");
        String text = new String(Files.readAllBytes(coreInfo.toPath()));
        assertTrue(text, text.contains("package=" + app.getPackageName() + "\n"));
        assertFalse(text.contains("com.langlang.funnyreading_s1"));
        assertEquals(true, SPUtils.get(app, "x5", false));
        assertTrue("QbSdk.preInit answered", logged("使用X5内核失败"));

        coreInfo.delete();
        ShadowLog.clear();
        // A second run, with "x5" already true, leaves the deleted core_info absent and logs the
        // package name followed by "...true".
        Robolectric.buildIntentService(X5InitService.class, intent).create().get().onHandleIntent(intent);
        assertFalse(coreInfo.exists());
        assertTrue(logged(app.getPackageName() + "...true"));
    }
}
