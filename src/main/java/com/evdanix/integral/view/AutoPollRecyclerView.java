/*
 * Drives the scroll with one Runnable that reposts itself every INTERVAL ms for as long as running
 * is true. start clears any pending post first, so repeated starts never stack two loops, and stop
 * or detaching ends the loop.
 */
package com.evdanix.integral.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that, once started, scrolls its list slowly by itself until stopped or detached. */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long INTERVAL = 16;

    private boolean running;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // Moves 2 px on each axis per tick, about 125 px a second at 16 ms.
                scrollBy(2, 2);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        stop();
        running = true;
        postDelayed(poll, INTERVAL);
    }

    public void stop() {
        running = false;
        removeCallbacks(poll);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
