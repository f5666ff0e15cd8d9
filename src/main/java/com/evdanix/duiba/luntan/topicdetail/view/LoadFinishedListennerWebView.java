/*
 * Extends the scroll-listening web view to report, once only, that page content has appeared. Each
 * draw checks the content height. The first time it is positive, the flag latches and the
 * registered listener is called, and later draws skip the check.
 */
package com.evdanix.duiba.luntan.topicdetail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class LoadFinishedListennerWebView extends ScrollListennerWebView {

    private OnLoadFinishListener onLoadFinishListener;
    /**
     * 是否加载完毕
     */
    private boolean loadFinished = false;
    public LoadFinishedListennerWebView(Context context) {
        super(context);
    }

    public LoadFinishedListennerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public LoadFinishedListennerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The listener must be set before the first draw that has content, because a listener set
        // afterwards is never called.
        if (!loadFinished){
            loadFinished = getContentHeight()>0;
            if (loadFinished && onLoadFinishListener!=null){
                onLoadFinishListener.onLoadFinish();
            }
        }
    }

    public void setOnLoadFinishListener(OnLoadFinishListener onLoadFinishListener) {
        this.onLoadFinishListener = onLoadFinishListener;
    }

    public interface OnLoadFinishListener{
        void onLoadFinish();
    }
}
