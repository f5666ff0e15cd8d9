package com.evdanix.lorlevia.view;

import android.view.View;
import android.view.ViewTreeObserver;

import com.evdanix.lorlevia.R;

/**
 * Once an XListView is laid out, takes the natural height of its header's content as the pull distance past which
 * a release refreshes.
 */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final XListView list;

    HeaderLayoutListener(XListView list) {
        this.list = list;
    }

    @Override
    public void onGlobalLayout() {
        View content = list.findViewById(R.id.xlistview_header_hint_textview);
        if (content != null) {
            View top = (View) content.getParent();
            top.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            list.pullThreshold = top.getMeasuredHeight();
        }
        list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
