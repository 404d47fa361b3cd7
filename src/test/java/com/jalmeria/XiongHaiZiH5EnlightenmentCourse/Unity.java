package com.jalmeria.XiongHaiZiH5EnlightenmentCourse;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What Unity has been sent: the "Unity" log lines of the UnityPlayer stand-in, in order. */
public final class Unity {
    private Unity() {
    }

    public static List<String> messages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
