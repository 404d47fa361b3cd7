/*
 * Relays three calls to Unity. Each method logs its arguments under its own tag and then passes
 * objectName, methodName and param unchanged to UnityPlayer.UnitySendMessage. The methods behave
 * the same apart from the log tag.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class WebViewHelper {
    /**
     * 将消息转发给Unity
     */
    public void useOnesHands(String objectName, String methodName, String param) {
        // The numbered tag is the only way to tell from the log which of the three entry points
        // was called.
        Log.e("hms onReceive1", objectName + ".." + methodName+"...."+param);

        UnityPlayer.UnitySendMessage(objectName, methodName, param);

    }

    /**
     * 将消息转发给Unity
     */
    public void emptyListening(String objectName, String methodName, String param) {
        Log.e("hms onReceive2", objectName + ".." + methodName+"...."+param);

        UnityPlayer.UnitySendMessage(objectName, methodName, param);
    }

    /**
     * 将消息转发给Unity
     */
    public void closeWebView(String objectName, String methodName, String param) {
        Log.e("hms onReceive3", objectName + ".." + methodName+"...."+param);

        UnityPlayer.UnitySendMessage(objectName, methodName, param);
    }
}
