package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private static final String CONFIG = "{\"UMKey\":\"5f0000000000000000000001\",\"UMChannel\":\"test\","
            + "\"wei_xin_appid\":\"wx123\",\"wei_xin_secret\":\"secret\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.setupActivity(MainActivity.class);
    }

    /** Umeng finishes its start on its own threads. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void emptyOrIncompleteConfigurationLeavesTheAppRunning() {
        main.ConfigureNative("");
        MainActivity other = Robolectric.setupActivity(MainActivity.class);
        other.ConfigureNative("{\"UMChannel\":\"test\"}");
        assertFalse(main.isFinishing() || other.isFinishing());
    }

    @Test
    public void configuredUmengKeepsTheEventsWhenTheProcessEnds() throws Exception {
        main.ConfigureNative(CONFIG);
        SharedPreferences umeng = app.getSharedPreferences("umeng_common_config", 0);
        assertEquals("5f0000000000000000000001", umeng.getString("appkey", null));
        assertEquals("test", umeng.getString("channel", null));
        assertEquals("wx123", MainActivity.getWxAppId());
        assertEquals("secret", PlatformConfig.weixinAppSecret);
        assertEquals("com.jalmeria.XiongHaiZiH5PinyinCourse.fileprovider", PlatformConfig.wxFileProvider);
        main.ConfigureNative(CONFIG.replace("wx123", "wx999"));
        assertEquals("wx123", MainActivity.getWxAppId());

        settle();
        main.OnUMPageStart("lesson");
        main.OnUMEvent("course_open", "");
        main.OnUMEvent("course_open", "lesson1");
        main.OnUMEventObject("score", "value", 90);
        main.sendEvent("finish", Collections.singletonMap("lesson", "1"));
        main.OnUMPageEnd("lesson");
        // LLExit, before it ends the process. Umeng flushes from its own threads, which now and
        // then miss the first call under Robolectric: the call is made again until they have run.
        for (int attempt = 0; attempt < 5 && storedEvents().isEmpty(); attempt++) {
            MobclickAgent.onKillProcess(main);
            settle();
        }
        assertEquals(Arrays.asList("course_open", "course_open", "score", "finish"), storedEvents());
    }

    private List<String> storedEvents() {
        List<String> events = new ArrayList<>();
        File file = app.getDatabasePath("ua.db");
        if (!file.exists()) {
            return events;
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("select __e from __et order by id", null)) {
            while (cursor.moveToNext()) {
                events.add(cursor.getString(0));
            }
        }
        return events;
    }
}
