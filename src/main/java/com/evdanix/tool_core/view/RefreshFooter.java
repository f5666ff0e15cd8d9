package com.evdanix.tool_core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * The load-more footer of the app's SmartRefreshLayout lists: the library's classic footer
 * (pull up, loading, no more data).
 */
public class RefreshFooter extends ClassicsFooter {

    public RefreshFooter(Context context) {
        super(context);
    }

    public RefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
