package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.unity;

import com.unity3d.player.UnityPlayerActivity;

/**
 * 承载 Unity 的基类 Activity
 */
public class MyUnityPlayerActivity extends UnityPlayerActivity {
}
