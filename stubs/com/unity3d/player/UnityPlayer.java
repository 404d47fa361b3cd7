/*
 * Stand-in for Unity's player (an engine, not rebuilt here). It is an empty view where Unity
 * would draw, and UnitySendMessage writes one log line, tag "Unity", "object.method: text",
 * where Unity would call the script's method.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
        setFocusable(true);
        setBackgroundColor(0xFF2E7D32);
    }

    public View getView() {
        return this;
    }

    public static void UnitySendMessage(String objectName, String methodName, String text) {
        Log.i("Unity", objectName + "." + methodName + ": " + text);
    }
}
