/*
 * Shows a covering status panel for a web page in one of three states (empty, error or loading)
 * and turns taps into listener callbacks. setCurrentType stores the state and switches which child
 * views are visible. onClick reads that same stored state to decide whether a tap on the panel
 * reaches the listener. Taps on the back icon go to onClickBackImg, and taps on the panel itself
 * go to onClickbg.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.R;

public class LLWebviewStatus extends RelativeLayout implements View.OnClickListener {

    ImageView titleBack;
    ImageView imageCenter;
    TextView tv_loading;

    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_LOADING = 2;

    /**
     * Starts as TYPE_EMPTY, but the constructor never applies it, so the child views keep the
     * layout's own visibility until setCurrentType is first called.
     */
    int currentType = TYPE_EMPTY;
    OnLLWebviewStatusChangeListener onLLWebviewStatusChangeListener;

    public LLWebviewStatus(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.webview_status , this);
        // The panel listens to itself so that a tap anywhere outside the back icon also reaches
        // onClick with v == this.
        setOnClickListener(this);
        titleBack = findViewById(R.id.ivback);
        imageCenter = findViewById(R.id.iv_content);
        tv_loading = findViewById(R.id.tv_loading);
        titleBack.setOnClickListener(this);
    }

    public void setOnLLWebviewStatusChangeListener(OnLLWebviewStatusChangeListener onLLWebviewStatusChangeListener) {
        this.onLLWebviewStatusChangeListener = onLLWebviewStatusChangeListener;
    }

    public int getCurrentType() {
        return currentType;
    }

    /**
     * A value other than the three constants is still stored, but every child view is left as it
     * was.
     */
    public void setCurrentType(int currentType) {
        this.currentType = currentType;

        if (currentType == TYPE_ERROR) {
            titleBack.setVisibility(VISIBLE);
            imageCenter.setVisibility(VISIBLE);
            imageCenter.setImageResource(R.mipmap.ll_error_data_bg);
            tv_loading.setVisibility(GONE);
        } else if (currentType == TYPE_EMPTY) {
            titleBack.setVisibility(VISIBLE);
            imageCenter.setVisibility(VISIBLE);
            imageCenter.setImageResource(R.mipmap.ll_empty_data_bg);
            tv_loading.setVisibility(GONE);
        } else if (currentType == TYPE_LOADING) {
            // Loading hides the back icon, so onClickBackImg cannot fire while this state is
            // shown.
            titleBack.setVisibility(GONE);
            imageCenter.setVisibility(GONE);
            tv_loading.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            // Background taps during loading are dropped, so the listener only hears them in the
            // empty or error state.
            if (currentType == TYPE_LOADING) {
                return;
            }
            // With no listener set, taps are ignored without error.
            if (onLLWebviewStatusChangeListener != null) {
                onLLWebviewStatusChangeListener.onClickbg();
            }
        } else if (v == titleBack) {
            if (onLLWebviewStatusChangeListener != null) {
                onLLWebviewStatusChangeListener.onClickBackImg();
            }
        }
    }
}
