/*
 * Shows a first-launch consent screen whose text links to three agreement pages, and remembers
 * agreement in private SharedPreferences. Once agreement has been stored, later launches go
 * straight to MainActivity. Confirming saves the flag and moves on, while cancelling closes the
 * screen without saving, so it appears again next time.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.R;

public class LoadingActivity extends Activity {

    private static final String SP_FILE_NAME = "sp_file";
    /**
     * The flag defaults to false when it is absent, so a fresh install shows the consent content.
     */
    private static final String IS_AGREE = "IS_AGREE";
    LinearLayout ll_content;
    TextView tv_content;
    TextView tv_title;
    Button btn_cancle;
    Button btn_sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are applied before the content is set.
        hideStatusNavigationBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        // mSp is declared further down but assigned here, before either button listener can read
        // it.
        mSp = getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        boolean isAgree = mSp.getBoolean(IS_AGREE, false);

        ll_content = findViewById(R.id.ll_content);
        // GoNext finishes the activity, but the rest of onCreate still runs and wires up views on
        // the finishing screen.
        if (isAgree) {
            GoNext();
        } else {
            // The consent content is made visible only when agreement has not been stored.
            ll_content.setVisibility(View.VISIBLE);
        }
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.content);
        tv_content.setText(getClickableSpan());
        //设置了这个才可以响应点击事件
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        btn_cancle = findViewById(R.id.btn_cancle);
        btn_sure = findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes synchronously, so the flag is saved before MainActivity starts.
                mSp.edit().putBoolean(IS_AGREE, true).commit();
                GoNext();
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without saving, so the consent screen returns on the next launch.
                finish();
            }
        });
    }

    private SharedPreferences mSp;

    /**
     * Finishing here keeps this screen out of the back stack behind MainActivity.
     */
    private void GoNext() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 隐藏状态栏和导航栏。
     */
    private void hideStatusNavigationBar() {
        // Below API 16 it falls back to the window fullscreen flag. From API 16 on, it hides both
        // bars through system UI flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //API小于16，也就是Android4.1之前的把activity设置为全屏模式
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            //API大于16，也就是Android4.1之后的
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }


    /**
     * The offsets are character indexes into desc: the three bracketed agreement titles each span
     * 8 characters, at 41–49, 49–57 and 57–65. Any edit before or inside these titles has to shift
     * the numbers to match.
     */
    private SpannableString getClickableSpan() {
        String desc="感谢您信任并使用熊孩子拼音APP，在您开始使用本软件或服务前，请认真阅读并充分理解《用户服务协议》《用户隐私协议》《儿童隐私协议》的相关说明，我们将按照政策和协议内容为您提供服务。我们会收集您的相机、麦克风等信息，为您提供服务，如果您选择取消或关闭授权，会影响部分功能的使用。特向您说明如下：\n1、为向您提供拼音学习、语音评测、图像上传等基本功能，我们会收集、使用必要的信息。\n2、基于您的明示授权及服务之必要，我们会收集您的麦克风（例如：您在使用语音评测功能时）、照相机（您在上传头像时）、存储权限（您在使用熊孩子拼音应用过程中产生的文本、图像、视频内容）等信息。您有权拒绝或者取消授权。\n3、我们努力保证您的信息安全。\n4、您可以查询、更正、删除、您的个人信息，我们提供账号注销的渠道。";

        SpannableString spannableString = new SpannableString(desc);
        // Each span opens its agreement page with ACTION_VIEW, which leaves the page to whatever
        // app handles the link.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.d("test", "test");
                // 打开用户服务协议页面
                Uri uri = Uri.parse("http://www.app-docs.example/terms/service.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.d("test", "test2");
                // 打开用户隐私协议页面
                Uri uri = Uri.parse("http://www.app-docs.example/terms/privacy.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        };
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.d("test", "test3");
                // 打开儿童隐私协议页面
                Uri uri = Uri.parse("http://www.app-docs.example/terms/privacy4child.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        };
        //设置点击事件
        spannableString.setSpan(clickableSpan1, 41, 49, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 49, 57, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan3, 57, 65, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Colours exactly the same ranges as the clickable spans, so the visible links match the
        // tappable areas.
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 41, 49, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 49, 57, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 57, 65, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
