/*
 * Checks that a failed evaluation reaches Unity. The TAIOralEvaluation stub reports a network
 * error (code 2) as soon as evaluation starts, and OralEvaLuationUtil forwards it as one
 * OnVoiceError JSON message to the "Voice" object.
 */
package com.jalmeria.unitytencentvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Unity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OralEvaLuationUtilTest {

    @Test
    public void unreachableServiceReachesUnityAsOnVoiceError() {
        OralEvaLuationUtil util = OralEvaLuationUtil.getInstance();
        util.Init(RuntimeEnvironment.getApplication(), "Voice", "app", "soe", "id", "key",
                0, 1, 0, 3, 1, 30, 2, 1, "/sdcard/voice/record.mp3");
        util.setRecorderParam(1024, 1, 1, 5000, 40);
        util.startRecordAndEvaluation("ba", "ba ba", "");
        util.stopRecordAndEvaluation();

        List<String> messages = Unity.messages();
        // Stopping adds no message; only the prefix is compared, as the requestId follows it.
        assertEquals(1, messages.size());
        assertTrue(messages.get(0), messages.get(0).startsWith(
                "Voice.OnVoiceError: {\"code\":2,\"desc\":\"no evaluation service is reachable\",\"requestId\":\""));
        // The request is logged with the keyword, the reference text and the audio path from
        // Init's last argument.
        assertTrue(ShadowLog.getLogsForTag("ContentValues").get(0).msg
                .endsWith("keyword=ba refText=ba ba audioPath=/sdcard/voice/record.mp3"));
    }
}
