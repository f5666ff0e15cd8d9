package com.evdanix.duiba.luntan.topicdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The base of the topic detail's web views (TopicDetailWebView, LoadFinishedListennerWebView): a WebView.
 */
public class ScrollListennerWebView extends WebView {

    public ScrollListennerWebView(Context context) {
        super(context);
    }

    public ScrollListennerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListennerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
