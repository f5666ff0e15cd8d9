// Stand-in for SuperBottomSheet's SlidingConflictWebView (com.andrefrsousa.superbottomsheet, not served): a WebView
// that keeps a drag for itself while it can still scroll that way, so an enclosing sheet does not take it.
package com.andrefrsousa.superbottomsheet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class SlidingConflictWebView extends WebView {
    private float lastY;

    public SlidingConflictWebView(Context context) {
        super(context);
    }

    public SlidingConflictWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null) {
            float dy = event.getY() - lastY;
            getParent().requestDisallowInterceptTouchEvent(canScrollVertically(dy > 0 ? -1 : 1));
            lastY = event.getY();
        }
        return super.onTouchEvent(event);
    }
}
