/*
 * Hosts the Unity player in a landscape activity and exposes public methods that the Unity C# side
 * calls for analytics, sharing, payment, permissions, photos, Bluetooth checks, USB MIDI output,
 * video decoding and web pages. Most calls take an objectName and methodName pair, and results go
 * back asynchronously through UnityPlayer.UnitySendMessage to that pair. Pending requests are kept
 * in fields (mPhotoModel, mWebModel, wxPayModel, aliPayModel), so each kind of request has one
 * active callback target, and a newer call replaces the older one. Photos move from a permission
 * check, to the picker dialog, to the camera or album, then to the crop activity in
 * onActivityResult, which saves the file and reports its path. Embedded web pages are added and
 * removed on the main thread through MyHandler, while openWebViewActivity uses a separate activity
 * whose results come back through onActivityResult.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Constants;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.R;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.customview.LLWebviewStatus;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.customview.OnLLWebviewStatusChangeListener;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.model.AliPayResult;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.model.LLWebViewResult;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.model.PayModel;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.model.PhotoModel;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.model.WebModel;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.unity.MyUnityPlayerActivity;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.FileProviderUtils;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.InstallerHelper;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.LogUtils;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.PayUtils;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.PermissionUtils;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.PhotoHelper;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.ShareUtils;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.UsbMidiDeviceHelper;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.VideoUtils;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview.CallBackFunction;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview.CustomWebViewClient;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview.OnWebviewLoadStatusChange;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview.X5LogUtils;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview.X5WebView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ServiceWorkerController;
import com.tencent.smtt.sdk.WebSettings;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on mUnityPlayer from MyUnityPlayerActivity. Web pages and status views are stacked above
 * the Unity view in mRootView, and the Unity view is taken out only when isRemove is true.
 */
public class MainActivity extends MyUnityPlayerActivity implements OnLLWebviewStatusChangeListener{
    private FrameLayout mRootView;

    /**
     * Created during construction on the main thread and bound to that looper, so the messages it
     * handles (add or remove webview, Alipay result) run on the UI thread whichever thread posted
     * them.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * The web request now in use, set by showWebView or openWebViewActivity and cleared by
     * removeWebView and on return from OPEN_WEBVIEW_REQUESTCODE; backBtnPress reads
     * allowedClickBackBtn from it.
     */
    private WebModel mWebModel;
    /**
     * The embedded page, created lazily by addWebView and destroyed by removeWebView; null means
     * no embedded page is showing, which also makes webViewCallback do nothing.
     */
    private X5WebView mWebView;

    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";
    /**
     * Shared by the camera, album and crop steps: the camera writes here, and the crop intent
     * writes its output here too, so the crop result is read back from this same URI.
     */
    Uri imageUri;

    /**
     * Target directory and Unity callback for the photo request in progress, set just before the
     * album or camera is opened and read when each result comes back.
     */
    private PhotoModel mPhotoModel;
    /**
     * Starts false, so by default the Unity view stays in the layout and the web page is only
     * drawn over it.
     */
    private boolean isRemove;//true-表示销毁unityView

    private AlertDialog mDialog;

    /**
     * Overlay for the empty-page and error states, created on first need and then reused; this
     * activity is its click listener.
     */
    private LLWebviewStatus llWebviewStatus;

    /**
     * Static, so getWxAppId can read it without an instance; it stays null until ConfigureNative
     * parses a configuration holding wei_xin_appid.
     */
    public static String wxAppId ;

    /**
     * Replaced by openUsbMidiDriver; every sendMidi method reads midiOutputDevice1 from it.
     */
    private UsbMidiDeviceHelper usbMidiDriver;

    private WXPayReceiver wxPayReceiver;
    /**
     * Each pay model holds the Unity target of one pending payment and is cleared once a result is
     * delivered, so a later result with nothing pending is dropped.
     */
    private PayModel wxPayModel;
    private PayModel aliPayModel;


    private Context context;
    /**
     * One-shot guard for ConfigureNative. It is set before the input is checked, so an empty or
     * broken configuration uses up the only attempt.
     */
    boolean isConfigure;

    /**
     * Runs on every global layout pass of the root view tree and hides, inside mWebView, each
     * FrameLayout that directly holds an ImageView; with no web page, mWebView is null and the
     * call does nothing.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            HideFullScreenLayout(mWebView);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the activity is landscape before the Unity player is built.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//设置横屏模式

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mRootView = findViewById(R.id.rootView);
        // Added first, so every view added later (web page, status overlay) is drawn above the
        // Unity view.
        mRootView.addView(mUnityPlayer.getView());

        // Registered here and unregistered in onDestroy, so a WeChat pay result can arrive while
        // this activity is alive.
        registeWxPayReceiver();
        context = this;
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        // Must run before any camera intent that carries a file URI.
        InitPhotoError();
    }

    // 重置VmPolicy
    private void InitPhotoError()
    {
        // Installs a VmPolicy built with no checks, which replaces the VM policy in force,
        // including the file URI exposure check applied to apps targeting API 24 and up.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void onDestroy()
    {
        // Removed before teardown so the layout callback no longer walks a page that is being
        // destroyed.
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);

        if(mHandler != null)
        {
            // Drops queued add-webview, remove-webview and Alipay messages so none of them runs
            // against a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        super.onDestroy();

        // Done after super.onDestroy; the receiver field is nulled so a second unregister is
        // skipped.
        unRegisteWxPayReceiver();
        closeUsbMidiDriver();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Each pause, such as opening the camera, a settings page or the background, reloads the
        // embedded page.
        if(mWebView != null){
            mWebView.reload();
        }
    }

    /**
     * 返回键处理
     */
    private boolean backBtnPress(){
        // Returns true (back is consumed) only when a web request exists and forbids back. When
        // back is allowed it sends _backToMusicList_, which removes the page and restores the
        // Unity view, then returns false so the default back handling also runs. With no web
        // request it returns false.
        if(mWebModel != null) {

            if (!mWebModel.allowedClickBackBtn) {
                return true;
            }

            webViewCallback(mWebModel.objectName, mWebModel.methodName, "_backToMusicList_", "");
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //响应返回按钮
        if((keyCode == KeyEvent.KEYCODE_BACK) && (backBtnPress())){
            return  true;
        }

        return super.onKeyDown(keyCode, event);
    }



    /**
     * 打开相册事件
     */
    private void openAlbum(){
        // The picked image is handled under REQUEST_TAKE_ALBUM in onActivityResult, which needs
        // mPhotoModel to already be set.
        Intent intentPhotos = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intentPhotos, Constants.REQUEST_TAKE_ALBUM);
    }

    /**
     * 打开照相机拍照
     */
    private void takePhoto() {
        try {
            // GetUri reads mPhotoModel, so it must be set first; any exception, such as a null
            // model, is caught below and logged, and no camera is started.
            imageUri = GetUri();//生成拍照保存文件的Uri
            LogUtils.d("takePhoto 调用相册");

            if(mPhotoModel != null) {
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera saves its full-size image to imageUri, and the REQUEST_TAKE_CAMERA
                // branch later crops that same URI.
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intentCamera, Constants.REQUEST_TAKE_CAMERA);
            }
        } catch (Exception e){
            Log.e("exception", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Returns a FileProvider content URI on API 24 and up, and a plain file URI below that.
     */
    private Uri getUriForFile(File saveFile){
        // getUriForFile接收的第二个参数要与AndroidManifest.xml文件中字符一致
        //7.0开始，手机相机拍摄图片由原来的Uri转为使用FileProvider
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(this, "com.jalmeria.XiongHaiZiH5PinyinCourse.fileprovider", saveFile) :
                Uri.fromFile(saveFile);
    }

    /*
    照相、剪切图片结果处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.d("onActivityResult:" + requestCode);
        // Checked before the result code, so the web request is cleared even when the web activity
        // returns RESULT_CANCELED.
        if (requestCode == OPEN_WEBVIEW_REQUESTCODE) {
            mWebModel = null;
        }

        // Only RESULT_OK goes on; a cancelled pick, photo or crop sends nothing to Unity and
        // leaves mPhotoModel in place.
        switch (resultCode){
            case RESULT_CANCELED:
                break;

            case RESULT_OK:
                switch (requestCode) {
                    // 相册
                    case Constants.REQUEST_TAKE_ALBUM ://选取照片
                        // Decodes the picked image, saves a copy under photoDir, wraps that copy
                        // in a content URI kept in imageUri, then crops it square to 300 by 300
                        // under CROP_SMALL_PICTURE.
                        if (mPhotoModel != null) {
                            LogUtils.d("相册 data.getData()=" + data.getData());
                            Bitmap albumBitMap = PhotoHelper.getAlbumBitMap(data);
                            String albumBitmapSavePath = PhotoHelper.saveBitmapForPath(albumBitMap, mPhotoModel.photoDir);
                            imageUri = FileProviderUtils.getUriForFile(context, new File(albumBitmapSavePath));
                            cropImageUri(imageUri, 300, 300, Constants.CROP_SMALL_PICTURE);
                        }
                        break;
                    // 相机
                    case Constants.REQUEST_TAKE_CAMERA:
                        if (mPhotoModel != null) {
                            LogUtils.d("相机 imageUri=" + imageUri);
                            // The camera photo is cropped in place to 400 by 400 under
                            // CROP_BIG_PICTURE, so both crop results end up in imageUri.
                            cropImageUri(imageUri, 400, 400, Constants.CROP_BIG_PICTURE);
                        }
                        break;

                    // 相册 裁剪图片返回
                    case Constants.CROP_SMALL_PICTURE:
                        LogUtils.d("相册裁剪图片返回数据 imageUri=" + imageUri);
                        try {
                            // Reads the cropped bitmap the crop activity wrote to imageUri, saves
                            // it under photoDir and sends Unity the saved path; an IOException is
                            // only logged, and Unity gets no reply.
                            Bitmap bitMap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                            String savePath = PhotoHelper.saveBitmapForPath(bitMap, mPhotoModel.photoDir);
                            UnityPlayer.UnitySendMessage(mPhotoModel.objectName, mPhotoModel.methodName, savePath);
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtils.d("裁剪图片 CROP_SMALL_PICTURE报错了：" + e.getMessage());
                        }
                        break;
                    // 相机 裁剪图片返回
                    case Constants.CROP_BIG_PICTURE:
                        LogUtils.d("相机裁剪图片返回数据 imageUri=" + imageUri);
                        try {
                            Bitmap bitMap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                            String savePath = PhotoHelper.saveBitmapForPath(bitMap, mPhotoModel.photoDir);
                            UnityPlayer.UnitySendMessage(mPhotoModel.objectName, mPhotoModel.methodName, savePath);
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtils.d("裁剪图片 CROP_BIG_PICTURE报错了：" + e.getMessage());
                        }
                        break;
                    case OPEN_WEBVIEW_REQUESTCODE:
                        // The web activity returns a list of queued results, and each is forwarded
                        // in list order to its own Unity target.
                        ArrayList<LLWebViewResult> results =  (ArrayList)data.getSerializableExtra("result");
                        for (LLWebViewResult result :results)
                        {
                            UnityPlayer.UnitySendMessage(result.objectName, result.methodName, result.jsonObj);
                        }
                        break;

                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Starts the system crop activity with a 1:1 aspect ratio and the given output size, and
     * requestCode chooses which crop branch handles the result.
     */
    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode)
    {
        LogUtils.d("cropImageUri uri=" + uri);
        LogUtils.d("cropImageUri outputX=" + outputX);
        LogUtils.d("cropImageUri outputY=" + outputY);
        LogUtils.d("cropImageUri requestCode=" + requestCode);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        //将剪切的图片保存到目标 Uri中
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // Both grant flags let the crop activity read and write the content URI in the intent
        // data.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, requestCode);

        LogUtils.d("cropImageUri 开启=" + imageUri);
    }

    public void setRemoveUnityView(boolean isRemove){
        // Controls whether addUnityView and removeUnityView really detach the Unity view while a
        // web page is shown.
        this.isRemove = isRemove;
    }

    private void addUnityView(){
        if(isRemove){
            // Safe only after removeUnityView has run with the same flag value, because adding a
            // view that already has a parent throws.
            mRootView.addView(mUnityPlayer.getView());
        }
    }

    private void removeUnityView(){
        if(isRemove){
            mRootView.removeView(mUnityPlayer.getView());
        }
    }
    // <editor-fold name="友盟统计" enable>

    /**
     * 使用友盟统计前的配置
     */
    public void ConfigureNative(String configure) {

        // Expects JSON with UMKey, UMChannel, wei_xin_appid and wei_xin_secret, for example
        // {"UMKey":"k","UMChannel":"c","wei_xin_appid":"a","wei_xin_secret":"s"}. getString throws
        // on a missing key, so the steps before it have already taken effect: without
        // wei_xin_secret, wxAppId is set but UMConfigure is never initialised.
        if (isConfigure) {
            return;
        }

        isConfigure = true;

        if(TextUtils.isEmpty(configure)){
            return;
        }

        try{
            JSONObject jsonObject = new JSONObject(configure);
            String umKey = jsonObject.getString("UMKey");
            String umChannel = jsonObject.getString("UMChannel");
            wxAppId = jsonObject.getString("wei_xin_appid");
            String wxAppSecret = jsonObject.getString("wei_xin_secret");

            UMConfigure.init(this, umKey, umChannel, UMConfigure.DEVICE_TYPE_PHONE, null);

            UMConfigure.setProcessEvent(true);//支持多进程打点

            //配置微信分享参数
            PlatformConfig.setWeixin(wxAppId, wxAppSecret);
            /**
             * 设置页面统计方式:
             * MobclickAgent.PageMode.MANUAL 为手动统计方式，该统计方式使用统计页面接口（onPageStart，onPageEnd）进行页面统计。
             */
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

            // The WeChat file provider authority is the package name plus ".fileprovider".
            PlatformConfig.setWXFileProvider(getPackageName()+ ".fileprovider");
        }
        catch (Exception e){
            LogUtils.e(e.getMessage());
        }
    }


    /**
     * 友盟统计,开始计时
     */
    public void OnUMPageStart(String pageName)
    {
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * 友盟统计,结束计时
     */
    public void OnUMPageEnd(String pageName)
    {
        MobclickAgent.onPageEnd(pageName);
    }

    public void OnUMEventObject(String id, String key, int value) {
        // Wraps one key and integer value in a one-entry map for the object event call.
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        MobclickAgent.onEventObject(this, id, params);
    }

    //    By Unity
    public void OnUMEvent(String labelPath, String value) {
        // A null or empty value uses the event overload that takes only a label.
        if (TextUtils.isEmpty(value)) {
            MobclickAgent.onEvent(this, labelPath);
        } else {
            MobclickAgent.onEvent(this, labelPath, value);
        }
    }

    public void setLogDebug(boolean isDebug) {
        LogUtils.d("setLogDebug 方法被调用");
        LogUtils.setIsDebug(isDebug);
    }

    /**
     * c#调用发送统计事件
     * @param event 自定义事件
     * @param map 参数
     */
    public void sendEvent(String event, Map<String, Object> map) {
        MobclickAgent.onEventObject(this, event, map);
    }

    /**
     * pushid 不用
     * @return
     */
    public String getPushClientId() {
        Log.d("getPushClientId", "getPushClientId");
        return "";
    }

    // </editor-fold>

    // <editor-fold name="安装" enable>

    /**
     * C#调用安装
     */
    public int installer(String filePath, String packName){
        LogUtils.d("install 方法被调用，路径地址："+filePath+"，apk名称："+packName);

        // Always reports 0 to the caller, whatever the installer helper does.
        InstallerHelper.installApk(this, filePath, packName);
        return 0;
    }
    // </editor-fold>

    // <editor-fold name="分享" enable>

    /**
     * c#调用分享
     */
    public int shareWeb(String title,String describe,String webUrl,String iconUrl,int shareType){

        // Returns whatever status code ShareUtils gives, unchanged.
        return ShareUtils.shareWeb(this,title,describe,webUrl,iconUrl,shareType);
    }

    /**
     * 分享图片链接
     * @param imageUrl
     * @return
     */
    public int shareImageUrl(String imageUrl,int shareType, String objectName, String methodName) {
        return ShareUtils.shareImageUrl(this,imageUrl,shareType, objectName, methodName);
    }

    public int toTaobao(String url) {
        return ShareUtils.toTaobao(this, url);
    }

    public int TestWeChat(String arg, String objectName, String methodName) {
        // arg is not used; only the Unity callback target is passed on to the WeChat login.
        return ShareUtils.loginForWeChat(this, objectName, methodName);
    }


    public void OpeniFlytek(String objectName, String methodName) {
    }

    public void OpeniFlytekIse(String objectName, String methodName, String text, String language, String category, String type, String rec_paper, String savePath) {
    }

    public void StopiFlytekIse() {
    }

    public void U3D_GetValue(String objectName, String methodName) {

    }


    /**
     * 请求手机状态权限
     * @param objectName
     * @param methodName
     */
    public void requestPhoneStatePermission(String objectName, String methodName) {
        LogUtils.d("requestPhoneStatePermission 方法被调用");
        // On denial, Unity is told "false" and then this activity is finished.
        PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // 允许
                UnityPlayer.UnitySendMessage(objectName, methodName,"true");
            }

            @Override
            public void onDenied() {
                // 禁止
                UnityPlayer.UnitySendMessage(objectName, methodName,"false");
                finish();
            }
        }).request();
    }
    /**
     * 拍照权限申请
     * @param photoDir
     * @param objectName
     * @param methodName
     */
    public int checkPhotoPermission(String photoDir, String objectName, String methodName) {
        LogUtils.d("checkPhotoPermission 方法被调用", photoDir + ".." + objectName + ".." + methodName);
        // Returns 1 at once, before the user answers. The picker dialog opens only when all three
        // permissions are granted; otherwise Unity gets no reply.
        PermissionUtils.permission(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).callback((isAllGranted, granted, deniedForever, denied) -> {
            if (isAllGranted) {
                // 允许拍照和选择图片
                showDialog(photoDir, objectName, methodName);
            }
        }).request();
        return 1;
    }

    /**
     * quitGame
     * 唯一彻底退出方式
     */
    public void LLExit(){
        // Saves analytics data before System.exit ends the whole process.
        MobclickAgent.onKillProcess(this);//该方法会保存统计数据到本地。
        System.exit(0);
    }

    /**
     * 检测蓝牙开关   蓝牙权限  位置信息权限
     * REQUEST_ENABLE_BT=1005
     */
    public int checkBlePermission(){
        LogUtils.d("checkBlePermission 方法被调用");
        // All three checks run before any branch, so each side effect can happen: with Bluetooth
        // and GPS both off, the Bluetooth enable request and the location settings page are both
        // started, and the result is BLE_STATUS_SWITCH_CLOSE. Below API 23 it returns
        // BLE_STATUS_READY without checking anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean ble = checkBleSwitch();
            boolean blePermission = PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            boolean bleLocation = checkLocationSwitch();
            LogUtils.d("checkBlePermission 方法被调用，蓝牙开关：" + ble + "，定位权限：" + blePermission + "，定位开关：" + bleLocation);
            if(!ble) {
                return Constants.BLE_STATUS_SWITCH_CLOSE;
            }else if(!blePermission) {
                // The request is asynchronous, so Unity gets LOCATION_NO now and must call this
                // method again after the user answers.
                requestLocationPermission();
                return Constants.BLE_STATUS_ANDROID_LOCATION_NO;
            }else if(!bleLocation){
                return Constants.BLE_STATUS_ANDROID_LOCATION_SWITCH_NO;
            }else{
                return Constants.BLE_STATUS_READY;
            }
        }
        return Constants.BLE_STATUS_READY;
    }

    /**
     * 位置权限申请
     */
    private void requestLocationPermission(){
        PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .callback((isAllGranted, granted, deniedForever, denied) -> {
                    // The result is only logged; the outcome reaches the caller only on a later
                    // checkBlePermission call.
                    if (isAllGranted){
                        // 允许
                        LogUtils.d("requestLocationPermission result:" + isAllGranted + deniedForever.toString() + ".." + denied.toString());
                    }
                })
                .request();
    }

    /**
     * 检测位置信息
     * @return
     */
    private boolean checkLocationSwitch(){
        LocationManager locationManager
                = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // 判断定位是否开启
            if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return true;
            }
            // 未打开位置开关，跳转到位置设置页面
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检测蓝牙开关
     * 开关是否开启
     * @return true开启
     */
    private boolean checkBleSwitch() {
        // A missing adapter shows a toast and returns false. When Bluetooth is off it asks the
        // system to turn it on under REQUEST_BLE_SWITCH, which onActivityResult does not handle.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent btIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(btIntent, Constants.REQUEST_BLE_SWITCH);
                return false;
            } else {
                return true;
            }
        } else {
            //该设备不支持蓝牙或没有蓝牙模块
            Toast.makeText(this, "该设备不支持蓝牙或没有蓝牙模块", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private void showDialog(String photoDir, String objectName, String methodName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_select_photo, null);
        builder.setView(view);
        mDialog = builder.create();

        Window window = mDialog.getWindow();

        // Places the picker at the bottom; the width is set after show() so it overrides the size
        // the shown dialog would otherwise use.
        window.setGravity(Gravity.BOTTOM);

        mDialog.setCanceledOnTouchOutside(true);

        mDialog.show();

        Display display = getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Makes the dialog as wide as the default display.
        params.width = display.getWidth();
        window.setAttributes(params);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // In this layout the photograph button opens the album and the photo button starts the
        // camera; each builds a new PhotoModel from the same arguments before starting.
        view.findViewById(R.id.photograph).setOnClickListener((view1) -> {
            dismissDialog();
            mPhotoModel = new PhotoModel(photoDir, objectName, methodName);
            openAlbum();
        });

        view.findViewById(R.id.photo).setOnClickListener((view1) -> {
            dismissDialog();
            mPhotoModel = new PhotoModel(photoDir, objectName, methodName);
            takePhoto();
        });

        view.findViewById(R.id.cancel).setOnClickListener((view1) -> {
            dismissDialog();
        });
    }

    /**
     * Nulls the field so a later dismiss is a no-op.
     */
    private void dismissDialog() {
        if(mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    // 注册微信支付广播
    private void registeWxPayReceiver(){
        wxPayReceiver = new WXPayReceiver();
        IntentFilter wxPayIntentFilter = new IntentFilter(Constants.RECEIVER_WXPAY_ACTION);
        // Only senders holding Constants.PERMISSION_WXPAY can deliver to this receiver.
        registerReceiver(wxPayReceiver, wxPayIntentFilter, Constants.PERMISSION_WXPAY, null);
    }
    // 取消注册广播
    private void unRegisteWxPayReceiver(){
        if(wxPayReceiver != null) {
            unregisterReceiver(wxPayReceiver);
            wxPayReceiver = null;
        }
    }

    /**
     * 微信支付
     * @param arg 支付信息
     * @return
     */
    public int wxPay(String objectName, String methodName, String arg){
        // The pending model is stored before payment starts; a second call before a result
        // overwrites it, so only the newest caller hears back.
        wxPayModel = new PayModel(objectName, methodName, arg);
        return PayUtils.wxPay(this, arg);
    }

    public int aliPay(String objectName, String methodName, String arg, boolean isSandbox){
        aliPayModel =  new PayModel(objectName, methodName, arg);
        // mHandler is passed along, and MyHandler sends WHAT_ALIPAY_RESULT messages to
        // aliPayResult on the main thread.
        return PayUtils.aliPay(this, mHandler, arg, isSandbox);
    }

    public void aliPayResult(Object rawResult){
        // rawResult must be a Map of strings; only its result status is sent, and the model is
        // cleared so one payment gives one reply.
        AliPayResult aliPayResult = new AliPayResult((Map<String, String>) rawResult);
        String resultStatus = aliPayResult.getResultStatus();
        if(aliPayModel != null) {
            UnityPlayer.UnitySendMessage(aliPayModel.objectName, aliPayModel.methodName, resultStatus);
            aliPayModel = null;
        }
    }

    public void sendMidiNoteOn(int note, int channel, int velocity) {
        // Virtual cable 0 is used; this method takes note before channel, but the library call
        // takes channel before note.
        if (usbMidiDriver.midiOutputDevice1 != null) {
            usbMidiDriver.midiOutputDevice1.sendMidiNoteOn(0, channel, note, velocity);
        }
    }

    public void sendMidiNoteOff(int note, int channel, int velocity) {
        if (usbMidiDriver.midiOutputDevice1 != null) {
            usbMidiDriver.midiOutputDevice1.sendMidiNoteOff(0, channel, note, velocity);
        }
    }

    public void sendMidiSystemExclusive(int param1, int param2) {
        if (usbMidiDriver.midiOutputDevice1 != null) {
            // The sendMidiSystemExclusive overloads pack 2, 5, 8 or 11 ints, in argument order,
            // into one SysEx message on cable 0.
            int[] byteArray = new int[2];
            byteArray[0] = param1;
            byteArray[1] = param2;
            usbMidiDriver.midiOutputDevice1.sendMidiSystemExclusive(0, byteArray);
        }
    }

    public void sendMidiSystemExclusive(int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8) {
        if (usbMidiDriver.midiOutputDevice1 != null) {
            int[] byteArray = new int[8];
            byteArray[0] = param1;
            byteArray[1] = param2;
            byteArray[2] = param3;
            byteArray[3] = param4;
            byteArray[4] = param5;
            byteArray[5] = param6;
            byteArray[6] = param7;
            byteArray[7] = param8;
            usbMidiDriver.midiOutputDevice1.sendMidiSystemExclusive(0, byteArray);
        }
    }

    public void sendMidiSystemExclusive(int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8, int param9, int param10, int param11) {
        if (usbMidiDriver.midiOutputDevice1 != null) {
            int[] byteArray = new int[11];
            byteArray[0] = param1;
            byteArray[1] = param2;
            byteArray[2] = param3;
            byteArray[3] = param4;
            byteArray[4] = param5;
            byteArray[5] = param6;
            byteArray[6] = param7;
            byteArray[7] = param8;
            byteArray[8] = param9;
            byteArray[9] = param10;
            byteArray[10] = param11;
            usbMidiDriver.midiOutputDevice1.sendMidiSystemExclusive(0, byteArray);
        }
    }

    public void sendMidiSystemExclusive(int param1, int param2, int param3, int param4,int param5) {
        if (usbMidiDriver.midiOutputDevice1 != null) {
            int[] byteArray = new int[5];
            byteArray[0] = param1;
            byteArray[1] = param2;
            byteArray[2] = param3;
            byteArray[3] = param4;
            byteArray[4] = param5;
            usbMidiDriver.midiOutputDevice1.sendMidiSystemExclusive(0, byteArray);
        }
    }

    public void sendMidiControlChange(int channel, int function, int value) {
        if (usbMidiDriver.midiOutputDevice1 != null) {
            // Sent on cable 0, with function as the controller number.
            usbMidiDriver.midiOutputDevice1.sendMidiControlChange(0, channel, function, value);
        }
    }

    // 开启usb midi 设备
    public void openUsbMidiDriver(String rule) {
        // Any earlier helper is closed first, so at most one helper is open.
        closeUsbMidiDriver();
        usbMidiDriver = new UsbMidiDeviceHelper(this, rule);

        usbMidiDriver.open();
    }

    public void closeUsbMidiDriver() {
        if (usbMidiDriver != null) {
            usbMidiDriver.close();
        }
    }

    // 开启解码
    public void processWVVideoDecode(final String callbackObjName, final String url , final String offlinePath) {
        // Decoding runs off the UI thread, and Unity is told "sucess" from that thread after
        // decodeInit returns, with methodName fixed to processWVVideoDecode.
        new Thread(){
            @Override
            public void run() {
                VideoUtils.decodeInit(getApplicationContext(), url, offlinePath);
                UnityPlayer.UnitySendMessage(callbackObjName,"processWVVideoDecode","sucess");
            }
        }.start();
    }

    // 删除视频缓存数据
    public void deleteCacheFile() {
        VideoUtils.deleteCacheFile();
    }

    // 清除所有webView缓存数据和cookie
    public void clearAllWebViewCache(boolean webViewCache){
        LogUtils.d("clearAllWebViewCache 方法被调用:"+webViewCache);
        // The flag is passed straight to QbSdk, which decides how much cache it clears.
        QbSdk.clearAllWebViewCache(this,webViewCache);
    }

    /*------------webview---------------*/
    /**
     * 在当前页面的Unity视图上添加WebView
     * @param webUrl 路径  如果是离线地址传校园相对路径（文件夹名称）
     * @param objectName 对象名称
     * @param methodName 方法名称
     * @param offLinePath 离线地址
     * @param data 调用的js名称
     * @return
     */
    public int showWebView(String webUrl, String objectName, String methodName, String offLinePath, String data, boolean allowedClickBackBtn, String webViewUseAgent, boolean enableX5Core) {
        // Stores the model at once for back handling but builds the view later on the main thread
        // through mHandler, because Unity may call from another thread; returns 1 before the page
        // exists.
        mWebModel = new WebModel(webUrl, objectName, methodName, offLinePath, data, allowedClickBackBtn, webViewUseAgent, enableX5Core);
        Message msg = mHandler.obtainMessage(MyHandler.WHAT_ADD_WEBVIEW);
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.WEB_MODEL, mWebModel);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        return 1;
    }

    /**
     * Used both to start ActivityX5WebView and to recognise its result in onActivityResult.
     */
    private static final int OPEN_WEBVIEW_REQUESTCODE = 1010;

    /**
     * 打开ActivityX5WebView页面
     * @param webUrl 路径  如果是离线地址传校园相对路径（文件夹名称）
     * @param objectName 对象名称
     * @param methodName 方法名称
     * @param offLinePath 离线地址
     * @param data 调用的js名称
     * @return
     */
    public int openWebViewActivity(String webUrl, String objectName, String methodName, String offLinePath, String data, boolean allowedClickBackBtn, String webViewUseAgent, boolean enableX5Core) {
        LogUtils.d("openWebViewActivity 方法被调用，课件地址："+webUrl
                +"，objectName："+objectName+"，methodName："+methodName+"，离线课件地址："+offLinePath+"，调用的js名称："+data+"，webViewUseAgent："+webViewUseAgent+" enableX5Core=" + enableX5Core);

        mWebModel = new WebModel(webUrl, objectName, methodName, offLinePath, data, allowedClickBackBtn, webViewUseAgent, enableX5Core);
        Intent intent = new Intent(this, ActivityX5WebView.class);
        intent.putExtra("mWebModel", mWebModel);
        // Results from the web activity come back as a serialized result list under
        // OPEN_WEBVIEW_REQUESTCODE.
        startActivityForResult(intent, OPEN_WEBVIEW_REQUESTCODE);
        return 1;
    }


    /**
     * 调用html 中的方法
     * @param objectName 对象名称
     * @param methodName 方法名称
     * @param handlerName 方法名
     * @param params 参數
     */
    public void callJsMethod(final String objectName, final String methodName, final String handlerName, String params){
        LogUtils.d("callJsMethod 方法被调用，objectName："+objectName+"，methodName："+methodName+"，方法名："+handlerName+"，參數："+params);

        if(mWebView != null){
            // The page's reply is sent to the Unity pair, with null or empty replies turned into
            // an empty string; without a web page nothing is sent.
            mWebView.callHandler(handlerName, params, new CallBackFunction()
            {
                @Override
                public void onCallBack(String string) {
                    UnityPlayer.UnitySendMessage(objectName, methodName, TextUtils.isEmpty(string) ? "" : string);
                }
            });
        }
    }

    /**
     * 调用html 中的方法
     * @param objectName 对象名称
     * @param methodName 方法名称
     * @param script js代码
     */
    public void evaluateJavascript(final String objectName, final String methodName,final String script){
        LogUtils.d("evaluateJavascript 方法被调用，该方法的线程是："+Thread.currentThread().getName()+"objectName："+objectName
                +"，methodName："+methodName+"，方法名："+" var1："+script);
        // Moved to the UI thread because the caller may be on a Unity thread; with no page, Unity
        // gets no reply.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mWebView != null){
                    mWebView.evaluateJavascript(script,
                            value -> UnityPlayer.UnitySendMessage(objectName, methodName, TextUtils.isEmpty(value) ? "" : value));
                }
            }
        });
    }
    /**
     * 销毁WebView对象
     */
    public void unityRemoveWebView() {
        LogUtils.d("dismissWebView 方法被调用");

        // Queued through mHandler so the removal runs on the main thread.
        mHandler.sendEmptyMessage(MyHandler.WHAT_REMOVE_WEBVIEW);
    }

    private Uri GetUri()
    {
        // Records the new file's absolute path in photoFile and returns its content URI, or null
        // when PhotoHelper gives no file.
        File file = PhotoHelper.getPhotoPath(mPhotoModel.photoDir);
        if(file != null)
        {
            mPhotoModel.photoFile = file.getAbsolutePath();
            return FileProviderUtils.getUriForFile(this, file);
        }

        return null;
    }

    private void addWebView(WebModel webModel){
        // The Unity view is detached only when isRemove is set; otherwise the page just covers it.
        removeUnityView();

        X5LogUtils.d("addWebView, test" + webModel.toString());

        String webUrl= webModel.webUrl;
        String offLinePath= webModel.offLinePath;
        String objectName = webModel.objectName;
        String methodName = webModel.methodName;
        String data= webModel.data;
        if(!webModel.enableX5Core) {
            X5LogUtils.d("app是否主动禁用了X5内核:"+QbSdk.getIsSysWebViewForcedByOuter());
            // Forces the system WebView for the process when the request turns X5 off; the log
            // above shows whether this was already forced.
            QbSdk.forceSysWebView();
        }

        // An existing page is reused: a later call loads a new URL into the same view and
        // registers its handlers again.
        if(mWebView == null) {
            ServiceWorkerController swController = ServiceWorkerController.getInstance(this);
            // Service workers may read files and content providers but make no network requests,
            // and they use cache before network.
            if (swController != null && swController.getServiceWorkerWebSettings() != null) {
                swController.getServiceWorkerWebSettings().setAllowFileAccess(true);
                swController.getServiceWorkerWebSettings().setBlockNetworkLoads(true); // 禁止ServiceWorker发起网络请求
                swController.getServiceWorkerWebSettings().setAllowContentAccess(true); // 启用ServiceWorker ContentProvider
                swController.getServiceWorkerWebSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置ServiceWorker缓存模式
            }

            mWebView = new X5WebView(this);

            FrameLayout.LayoutParams mWebViewParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(mWebViewParam);

            mRootView.addView(mWebView);
            X5WebView.setWebContentsDebuggingEnabled(true);
        }


        if(!TextUtils.isEmpty(offLinePath)){
            webUrl= webUrl.replace("http://", "file://" + offLinePath + "/");

            //使用重写方法，直接走webview的webviewclient方法
            mWebView.setWebViewClient(new CustomWebViewClient(mWebView, this, offLinePath, webUrl));
        }

        WebSettings settings = mWebView.getSettings();

        // The request's agent suffix is added to the current user agent string.
        settings.setUserAgentString(settings.getUserAgentString() + webModel.webViewUseAgent);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        // File pages may load other file URLs but not any origin.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMediaPlaybackRequiresUserGesture(false);

        mWebView.setWebContentsDebuggingEnabled(true);

        mWebView.loadUrl(webUrl);
        mWebView.addOnLoadPageFinishListener(new OnWebviewLoadStatusChange() {
            @Override
            public void loadPageFinish() {
                try{
                    JSONObject data = new JSONObject();
                    // Tells Unity a page finished loading, with the payload
                    // {"cmd":"LL_onPageFinished","data":""}.
                    data.put("cmd","LL_onPageFinished");
                    data.put("data","");
                    UnityPlayer.UnitySendMessage(objectName, methodName, data.toString());
                }
                catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void loadEmptyPage() {
                LogUtils.d("addOnLoadPageFinishListener loadEmptyPage");
                // Builds the status overlay once, makes this activity its listener, switches it to
                // the empty state and adds it over the page.
                if(llWebviewStatus == null){
                    llWebviewStatus = new LLWebviewStatus(MainActivity.this);
                    llWebviewStatus.setOnLLWebviewStatusChangeListener(MainActivity.this);
                }
                llWebviewStatus.setCurrentType(LLWebviewStatus.TYPE_EMPTY);
                llAddView(llWebviewStatus);
            }

            @Override
            public void loadPageError() {
                LogUtils.d("addOnLoadPageFinishListener loadPageError");
                if(llWebviewStatus == null){
                    llWebviewStatus = new LLWebviewStatus(MainActivity.this);
                    llWebviewStatus.setOnLLWebviewStatusChangeListener(MainActivity.this);
                }
                // The same overlay is switched to the error state, so an error after an empty page
                // reuses one view.
                llWebviewStatus.setCurrentType(LLWebviewStatus.TYPE_ERROR);
                llAddView(llWebviewStatus);
            }
        });

        if(!TextUtils.isEmpty(data)){
            // data is a comma-separated list of JS handler names: "a,_backToMusicList_" registers
            // two handlers that each forward their payload to Unity under their own name.
            String arrays[] = data.split(",");
            for (String item : arrays){
                final String handlerName = item;
                mWebView.registerHandler(handlerName, (s, function) -> {
                    // Reads mWebModel when the page calls, not when registered, so a back request
                    // is ignored while the current request forbids back.
                    if(handlerName.equals("_backToMusicList_") && !mWebModel.allowedClickBackBtn){
                        return;
                    }
                    webViewCallback(objectName, methodName, handlerName, s);
                });
            }
        }
    }

    private void llAddView(View view){
        // A view that already has a parent is skipped, since adding it again would throw; a
        // repeated error does not stack overlays.
        if(view.getParent() == null){
            mRootView.addView(view);
            X5LogUtils.d("mRootView getchild1 =" + mRootView.getChildCount());
        }
    }

    private void webViewCallback(String objectName, String methodName,String cmd, String data){
        if(mWebView == null){
            return ;
        }
        X5LogUtils.d("webViewCallback"+objectName+" -- "+methodName+"--"+cmd+"--"+data);
        try{
            // Unity gets {"cmd":cmd,"data":data} as a JSON string.
            JSONObject dataJson = new JSONObject();
            dataJson.put("cmd", cmd);
            dataJson.put("data", data);

            UnityPlayer.UnitySendMessage(objectName, methodName, dataJson.toString());
        }
        catch (JSONException e){
            e.printStackTrace();
        }

        //WebView加载播放音乐的时候
        if(cmd.equals("_listenMusic_") || cmd.equals("_playMusicGame_") || cmd.equals("_backToMusicList_")){
            removeWebView();
            addUnityView();
        }
    }

    /**
     * 移除WebView对象
     */
    public void removeWebView() {
        if(mWebView != null) {
            // Destroyed before being detached; the model and status overlay go with it, so the
            // next showWebView starts a fresh page.
            mWebView.destroy();
            mRootView.removeView(mWebView);
            mWebView = null;
            mWebModel = null;
            mRootView.removeView(llWebviewStatus);
        }
        //wesbview销毁后把焦点交给unity
        mUnityPlayer.requestFocus();
    }

    /**
     * 隐藏子ImageView所在的FrameLayout
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void HideFullScreenLayout(View view) {
        // Depth-first walk over the whole subtree: a FrameLayout is hidden as soon as one of its
        // direct children is an ImageView, and the walk still goes on into that child.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof ImageView && child.getParent() instanceof FrameLayout) {
                    ((View) child.getParent()).setVisibility(View.GONE);
                }
                HideFullScreenLayout(child);
            }
        }
    }

    @Override
    public void onClickBackImg() {
        // The status overlay's back image follows the same rules as the hardware back key.
        backBtnPress();
    }

    @Override
    public void onClickbg() {
        // Tapping the overlay background hides it and reloads the current page.
        mRootView.removeView(llWebviewStatus);
        mWebView.refresh();
    }

    /*-----------webview然后--------*/

    public void takePhoto2XiongHaizi(String photoDir, String objectName, String methodName) {
        // Goes straight to the camera without the picker dialog; if any of the three permissions
        // is missing, Unity gets "permission failed".
        PermissionUtils.permission(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).callback((isAllGranted, granted, deniedForever, denied) -> {
            if (isAllGranted) {
                mPhotoModel = new PhotoModel(photoDir, objectName, methodName);
                takePhoto();
            } else {
                UnityPlayer.UnitySendMessage(objectName, methodName, "permission failed");
            }
        }).request();
    }

    public void openAlbum2XiongHaizi(String photoDir, String objectName, String functionName) {
        PermissionUtils.permission(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // Same as checkPhotoPermission, but opens the album directly and reports denial to
                // functionName.
                mPhotoModel = new PhotoModel(photoDir, objectName, functionName);
                openAlbum();
            }

            @Override
            public void onDenied() {
                UnityPlayer.UnitySendMessage(objectName, functionName, "permission failed");
            }
        }).request();
    }

    public static String getWxAppId() {
        return wxAppId;
    }

    /**
     * 申请权限，结果回传：0-允许，1-永久拒绝，2-拒绝
     */
    public void checkPermission(String objectName, String functionName, String permission) {
        // The reply is "permission,code", e.g. "android.permission.CAMERA,0". When not all are
        // granted, one reply is sent for each entry in the first non-empty list (granted, then
        // denied forever, then denied), always with the requested permission string.
        LogUtils.d("checkPermission begin permission:" + permission);
        PermissionUtils.permission(permission).callback(new PermissionUtils.SingleCallback() {
            @Override
            public void callback(boolean isAllGranted, @NonNull List<String> granted, @NonNull List<String> deniedForever,
                    @NonNull List<String> denied) {
                LogUtils.d("checkPermission callback");
                if (isAllGranted) {
                    LogUtils.d("checkPermission callback isAllGranted");
                    UnityPlayer.UnitySendMessage(objectName, functionName, permission + ",0");
                } else if (granted.size() > 0) {
                    LogUtils.d("checkPermission callback granted.size()>0");
                    for (String item : granted) {
                        UnityPlayer.UnitySendMessage(objectName, functionName, permission + ",0");
                    }
                } else if (deniedForever.size() > 0) {
                    LogUtils.d("checkPermission callback deniedForever.size()>0");
                    for (String item : deniedForever) {
                        UnityPlayer.UnitySendMessage(objectName, functionName, permission + ",1");
                    }
                } else if (denied.size() > 0) {
                    LogUtils.d("checkPermission callback denied.size()>0");
                    for (String item : denied) {
                        UnityPlayer.UnitySendMessage(objectName, functionName, permission + ",2");
                    }
                }
            }
        }).request();
    }

    // 微信支付结果广播
    public class WXPayReceiver extends BroadcastReceiver {
        /**
         * Forwards the integer pay result as text, or -1 when the broadcast has no PAY_RESULT
         * extra, to the pending WeChat caller, then clears it.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d("onReceive" + intent.getIntExtra(Constants.PAY_RESULT, -1));
            int payResult = intent.getIntExtra(Constants.PAY_RESULT, -1);
            if (wxPayModel != null) {
                UnityPlayer.UnitySendMessage(wxPayModel.objectName, wxPayModel.methodName, String.valueOf(payResult));
                wxPayModel = null;
            }
        }
    }

    /**
     * Static with a weak reference, so queued messages do not keep a finished activity alive; each
     * message is dropped once the activity has been collected.
     */
    private static class MyHandler extends Handler{
        public static final int WHAT_ALIPAY_RESULT   = 1006;
        public static final int WHAT_ADD_WEBVIEW     = 1001;
        public static final int WHAT_REMOVE_WEBVIEW  = 1002;

        public WeakReference<MainActivity> mWeakRf;

        public MainActivity getAct(){
            return mWeakRf.get();
        }

        public MyHandler(MainActivity act){
            mWeakRf = new WeakReference<MainActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(getAct() == null){
                return;
            }

            switch(msg.what){
                case WHAT_ADD_WEBVIEW:
                    Bundle bundle = msg.getData();
                    if(bundle != null){
                        // The model is read from the bundle, not from mWebModel, so each message
                        // builds the page from the request it was posted with.
                        WebModel webModel = (WebModel)bundle.getSerializable(Constants.WEB_MODEL);
                        if(webModel != null){
                            getAct().addWebView(webModel);
                        }
                    }
                    break;
                case WHAT_REMOVE_WEBVIEW:
                    getAct().removeWebView();
                    break;
                    // Falls through into default, which only breaks.
                    case WHAT_ALIPAY_RESULT:
                        getAct().aliPayResult(msg.obj);
                    default:
                        break;
            }
        }
    }
}
