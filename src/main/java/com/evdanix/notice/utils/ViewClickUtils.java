/*
 * Binds the notice views' click listeners through one debounce path: bindClick, its two aliases
 * and clickWithAlpha all end in the same wrapper, which keeps its own time of the last accepted
 * click. clickWithAlpha also adds a touch listener that only changes the view's alpha.
 */
package com.evdanix.notice.utils;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evdanix.notice.listener.ClickListeners;

/** Click binding of the notice views: a second tap within half a second is ignored. */
public class ViewClickUtils {
    private static final long MIN_INTERVAL = 500;

    public static void bindClick(View view, final ClickListeners.ClickableDialog listener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            // Starts at 0 and belongs to one bound view, so the first tap passes, and taps at 1000
            // ms then 1300 ms since boot keep only the first; a tap at 1500 ms passes again.
            private long last;

            @Override
            public void onClick(View v) {
                // Uses time since boot, so changes to the wall clock do not move the 500 ms
                // window.
                long now = SystemClock.elapsedRealtime();
                if (now - last >= MIN_INTERVAL) {
                    last = now;
                    listener.onClick(v);
                }
            }
        });
    }

    public static void bindClickListener(View view, ClickListeners.ClickableDialog listener) {
        bindClick(view, listener);
    }

    public static void setClick(View view, ClickListeners.ClickableDialog listener) {
        bindClick(view, listener);
    }

    /** As bindClick, and the view is half transparent while pressed. */
    @SuppressLint("ClickableViewAccessibility")
    public static void clickWithAlpha(View view, ClickListeners.ClickableDialog listener) {
        if (view == null) {
            return;
        }
        bindClick(view, listener);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.5f);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1f);
                }
                // Returning false leaves the event unconsumed, so the click listener still gets
                // the tap.
                return false;
            }
        });
    }
}
