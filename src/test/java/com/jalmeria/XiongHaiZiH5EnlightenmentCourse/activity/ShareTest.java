/*
 * Drives MainActivity under Robolectric to check sharing to WeChat, WeChat sign-in, opening Taobao
 * and handing an APK to the system installer. Each test reads back the return code, the next
 * intent the activity started and the messages sent to Unity. An app counts as missing until
 * Host.install registers its package.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Host;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Unity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void sharingWithoutWeChatFailsAndWithItHandsTheContentOn() {
        // Without WeChat both calls return -2 and start nothing. The image share still tells Unity
        // -1 through its callback, which is the first of the two messages checked below.
        assertEquals(-2, main.shareWeb("Lesson", "Come and learn", "https://example.com/l", "https://example.com/i.png", 0));
        assertEquals(-2, main.shareImageUrl("https://example.com/card.png", 1, "Share", "OnShare"));
        assertNull(shadowOf(main).getNextStartedActivity());

        Host.install("com.tencent.mm");
        // The stub's isInstall now finds com.tencent.mm, so ShareAction.share starts an
        // ACTION_SEND intent aimed at that package.
        assertEquals(1, main.shareWeb("Lesson", "Come and learn", "https://example.com/l", "https://example.com/i.png", 0));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mm", web.getPackage());
        // The text is the description, a newline, then the page url; the title goes to
        // EXTRA_SUBJECT and the thumbnail is not carried.
        assertEquals("Come and learn\nhttps://example.com/l", web.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, main.shareImageUrl("https://example.com/card.png", 1, "Share", "OnShare"));
        // An image share carries only the image's url as text.
        assertEquals("https://example.com/card.png", shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Arrays.asList("Share.OnShare: -1", "Share.OnShare: 1"), Unity.messages());
    }

    @Test
    public void weChatSignInAnswersUnityWithTheRefusal() {
        // Sign-in returns 1 with WeChat installed, but the stubbed getPlatformInfo always fails,
        // so Unity gets -1 on the named object and method.
        Host.install("com.tencent.mm");
        assertEquals(1, main.TestWeChat("", "Login", "OnLogin"));
        assertEquals(Arrays.asList("Login.OnLogin: -1"), Unity.messages());
    }

    @Test
    public void taobaoOpensOnlyWhenInstalled() {
        // Until com.taobao.taobao is installed, toTaobao returns -2 and starts nothing; afterwards
        // it opens the given link with ACTION_VIEW.
        assertEquals(-2, main.toTaobao("https://item.taobao.com/item.htm?id=1"));
        assertNull(shadowOf(main).getNextStartedActivity());
        Host.install("com.taobao.taobao");
        assertEquals(1, main.toTaobao("https://item.taobao.com/item.htm?id=1"));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://item.taobao.com/item.htm?id=1", view.getDataString());
    }

    @Test
    public void installerOpensTheSystemInstallerOnTheApk() throws Exception {
        File apk = new File(main.getExternalFilesDir(null), "update.apk");
        assertTrue(apk.createNewFile());
        // installer returns 0 and opens the file through a file-provider content URI, where
        // external_files stands for the app's external files folder. The read-grant flag lets the
        // installer open that URI.
        assertEquals(0, main.installer(apk.getPath(), "com.example.update"));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.jalmeria.XiongHaiZiH5PinyinCourse.fileprovider/external_files/update.apk",
                install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
