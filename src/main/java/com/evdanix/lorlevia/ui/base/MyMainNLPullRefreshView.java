package com.evdanix.lorlevia.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The older screens' pull-to-refresh container (a vertical layout); its listener gets onRefresh. */
public class MyMainNLPullRefreshView extends LinearLayout {

    public MyMainNLPullRefreshView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MyMainNLPullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
