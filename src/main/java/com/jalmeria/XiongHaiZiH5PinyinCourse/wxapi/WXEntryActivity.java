/*
 * Empty activity whose behavior comes entirely from the inherited WXCallbackActivity.
 */
package com.jalmeria.XiongHaiZiH5PinyinCourse.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
