// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): the classic footer, a progress spinner
// (id srl_classics_progress, which callers show and hide) beside a line of text under the list.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsFooter extends LinearLayout {
    public static String REFRESH_FOOTER_PULLUP = "上拉加载更多";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_ALLLOADED = "没有更多数据了";

    private final ProgressBar progress;
    private final TextView title;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        progress.setId(com.evdanix.lorlevia.R.id.srl_classics_progress);
        progress.setVisibility(View.GONE);
        title = new TextView(context);
        title.setText(REFRESH_FOOTER_PULLUP);
        addView(progress);
        addView(title);
    }

    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        title.setText(noMoreData ? REFRESH_FOOTER_ALLLOADED : REFRESH_FOOTER_PULLUP);
        return true;
    }

    /** Shows whether a load is running, unless all is loaded. */
    public void setLoading(boolean loading) {
        if (!noMoreData) {
            title.setText(loading ? REFRESH_FOOTER_LOADING : REFRESH_FOOTER_PULLUP);
        }
    }

    /** The title for the new state: loading while a load runs, the pull-up line before one starts. */
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.Loading || newState == RefreshState.ReleaseToLoad) {
            setLoading(true);
        } else if (newState == RefreshState.None || newState == RefreshState.PullUpToLoad) {
            setLoading(false);
        }
    }

    /** The footer's progress animation starts here; the spinner runs while it is shown. */
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
    }

    /** The title's text size, in dp. */
    public ClassicsFooter setTextSizeTitle(float size) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }
}
