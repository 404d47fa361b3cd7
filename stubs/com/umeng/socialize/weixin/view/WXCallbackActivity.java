/*
 * Stand-in for Umeng's WeChat callback screen (a share and sign-in service, not served): with no
 * service behind it there is nothing to hand on, so it finishes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
