/*
 * A scroll-listening web view whose touch handling can be switched off. While the ban flag set
 * through setmIsBanTouchScreen is true, onTouchEvent returns false without calling the parent, so
 * the parent's touch handling, including scrolling and taps, does not run.
 */
package com.evdanix.duiba.luntan.topicdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * desc   : 用于话题详情的WebView控件，可禁止屏幕点击
 */

public class TopicDetailWebView extends ScrollListennerWebView {
    //是否禁止屏幕点击
    private boolean banTouchScreen = false;

    public TopicDetailWebView(Context context) {
        super(context);
    }

    public TopicDetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicDetailWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setmIsBanTouchScreen(boolean mIsBanTouchScreen) {
        this.banTouchScreen = mIsBanTouchScreen;
    }

    public boolean isBanTouchScreen() {
        return banTouchScreen;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false tells Android the event was not consumed.
        if (banTouchScreen) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
