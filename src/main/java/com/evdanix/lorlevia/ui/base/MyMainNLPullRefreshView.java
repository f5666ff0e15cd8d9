/*
 * Every touch passes through this layout without being consumed, and the layout watches for a
 * pull. A press records its y only when the first list child is scrolled to its top. The matching
 * release then calls the listener if the finger moved down far enough. downY is the one piece of
 * state shared by the two events.
 */
package com.evdanix.lorlevia.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * The older screens' pull-to-refresh container (a vertical layout): a downward pull of a fifth of its height,
 * begun while its list shows its first row, tells the listener onRefresh.
 */
public class MyMainNLPullRefreshView extends LinearLayout {
    private PullRefreshListener refreshListener;
    /**
     * -1 means no pull is being tracked; a press inside the view has a y of 0 or more.
     */
    private float downY = -1;

    public MyMainNLPullRefreshView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MyMainNLPullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRefreshListener(PullRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = atTop() ? ev.getY() : -1;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downY >= 0) {
            // The threshold is a fifth of the layout's height. For example, with a height of 1000
            // px the threshold is 200: a press at y 100 released at 350 moves 250, so onRefresh
            // fires. Without a listener the release only resets the state.
            if (ev.getY() - downY > getHeight() / 5f && refreshListener != null) {
                refreshListener.onRefresh(this);
            }
            downY = -1;
        }
        // The event always goes on to the children, so the list still scrolls and its rows still
        // get taps.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only the first AbsListView child is checked, and a layout with none counts as at its top. An
     * empty list also counts as at its top.
     */
    private boolean atTop() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AbsListView) {
                AbsListView list = (AbsListView) getChildAt(i);
                return list.getFirstVisiblePosition() == 0
                        && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
            }
        }
        return true;
    }
}
