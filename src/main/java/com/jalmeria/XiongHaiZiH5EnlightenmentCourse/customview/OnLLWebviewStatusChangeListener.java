/*
 * Callbacks raised by the status panel for background taps and back-icon taps.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.customview;

public interface OnLLWebviewStatusChangeListener {
    void onClickbg();
    void onClickBackImg();
}
