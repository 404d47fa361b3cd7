package com.jalmeria.XiongHaiZiH5EnlightenmentCourse;

public interface Constants {

    /**
     * Codes 1001 to 1010 share one number range, so keep any new request, message or flag code
     * distinct from all of them.
     */
    int ALI_PAY_FLAG = 1006; //阿里支付标示
    int CROP_BIG_PICTURE = 1008; //裁剪大图标识
    int CROP_SMALL_PICTURE = 1007; //裁剪小图标识
    // java与js通信的数据
    String X5_INIT_FAIL = "x5InitFail"; //X5初始化失败
    /**
     * These strings pass between Java and page JavaScript, so a renamed value must also change on
     * the page side.
     */
    String MSG_PAGE_FINISHED = "LL_onPageFinished"; // 页面加载完成

    String COURSE_REPORT = "_courseReport_"; //课程评分
    String WEB_MODEL = "webModel"; //刷新webview命令
    String LISTEN_MUSIC = "_listenMusic_"; //听儿歌
    String GAME_MUSIC = "_playMusicGame_"; //音乐游戏
    String BACK_LIST = "_backToMusicList_"; //返回儿歌列表

    String RECEIVER_WXPAY_ACTION = "com.jalmeria.PianoFamily.WXPAY"; //微信支付广播
    String PERMISSION_WXPAY = "com.jalmeria.XiongHaiZiH5PinyinCourse.permission.WXPAY"; //只有本应用能发送微信支付广播
    String PAY_RESULT = "pay_result";
    String PAY_RESULT_MSG = "pay_result_msg";

    /**
     * 蓝牙状态
     */
    int BLE_STATUS_SWITCH_CLOSE = 1; //蓝牙状态系统未打开
    int BLE_STATUS_ANDROID_LOCATION_NO = 2; //蓝牙扫描权限不具备
    int BLE_STATUS_ANDROID_LOCATION_SWITCH_NO = 3; //蓝牙扫描信息未打开
    int BLE_STATUS_READY = 4; //蓝牙就绪

    /**
     * 消息状态标识
     */
    int MSG_WHAT_WEBVIEW_SHOW = 1001; // webView 展示
    int MSG_WHAT_WEBVIEW_HIDE = 1002; // web 页面加载曾错误，隐藏webview


    /**
     * 权限申请结果
     */

    int PERMISSION_ALLOW = 0; //允许
    int PERMISSION_DENIED_FOREVER = 1; //被永久拒绝
    int PERMISSION_DENIED = 2; //暂时被拒绝


    /**
     * request code
     */
    int REQUEST_TAKE_ALBUM = 1003; // 选图片
    int REQUEST_TAKE_CAMERA = 1004; // 拍照
    int REQUEST_BLE_SWITCH = 1005; // 蓝牙开关

    /**
     * 打开 x5 webview
     */
    int REQUEST_OPEN_X5_WEBVIEW_ACTIVITY = 1010;

    /**
     * 启动状态
     */
    int UNITY_NORMAL = 0;
    int UNITY_SUCCESS = 1;
    /**
     * Errors are negative, normal is 0 and success is 1, so any value below zero means failure.
     */
    int UNITY_ERROR_APK_NOT_INSTALLED = -2;
    int UNITY_ERROR = -1;

}
