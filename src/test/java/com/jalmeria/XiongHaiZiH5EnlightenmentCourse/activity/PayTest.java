package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Constants;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Host;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Unity;
import com.jalmeria.XiongHaiZiH5PinyinCourse.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private static final String ORDER = "{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\","
            + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}";
    private MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.setupActivity(MainActivity.class);
    }

    private void weChatAnswers(int errCode) {
        WXPayEntryActivity entry = Robolectric.setupActivity(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wxPayCodesAndWeChatsAnswerReachUnityOnce() throws Exception {
        assertEquals(-2, main.wxPay("Shop", "OnWxPay", ORDER));
        Host.install("com.tencent.mm");
        assertEquals(-1, main.wxPay("Shop", "OnWxPay", "not json"));
        assertEquals(-1, main.wxPay("Shop", "OnWxPay", ORDER.replace("\"sign\"", "\"sig\"")));
        assertEquals(-1, main.wxPay("Shop", "OnWxPay", "{\"retcode\":-1}"));
        assertEquals(1, main.wxPay("Shop", "OnWxPay", ORDER));

        Host.install("com.other.app");
        RuntimeEnvironment.getApplication().createPackageContext("com.other.app", 0)
                .sendBroadcast(new Intent(Constants.RECEIVER_WXPAY_ACTION).putExtra(Constants.PAY_RESULT, 0));
        shadowOf(Looper.getMainLooper()).idle();
        weChatAnswers(-2);
        weChatAnswers(0);
        assertEquals(Collections.singletonList("Shop.OnWxPay: -2"), Unity.messages());
    }

    @Test
    public void aliPayAnswerReachesUnityThroughTheHandler() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, main.aliPay("Shop", "OnAliPay", "app_id=1&biz_content=%7B%7D&sign=x", false));
        for (int i = 0; i < 600 && Unity.messages().isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("Shop.OnAliPay: 4000"), Unity.messages());
    }
}
