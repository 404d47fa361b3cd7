/*
 * Stand-in for Unity's player activity (an engine, not rebuilt here): it makes the player view
 * in onCreate, as Unity's does, and leaves it to the subclass to show it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
    }
}
