// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): a layout that holds one content
// view (and an optional footer: a ClassicsFooter or a RefreshFooter), starts a refresh when the content, scrolled to its top, is pulled
// down, and a load when, scrolled to its end, it is pulled up, and calls the listeners set on it. The few methods
// still under shrunk names are forms whose library names their use does not show.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Tracks one state (None, Refreshing or Loading) and starts a refresh or a load from a vertical
 * drag on its content. This stub has no header view, so a refresh shows only the content springing
 * back, while the library pulls a header into view and animates it.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnLoadmoreListener loadmoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private float dragRate = 0.5f;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private static boolean isFooter(View child) {
        return child instanceof ClassicsFooter || child instanceof RefreshFooter;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!isFooter(getChildAt(i))) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private View footer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isFooter(getChildAt(i))) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View footer = footer();
        if (footer instanceof RefreshFooter) {
            ((RefreshFooter) footer).onInitialized(new RefreshKernel() {
                @Override
                public RefreshLayout getRefreshLayout() {
                    return SmartRefreshLayout.this;
                }
            }, footer.getMinimumHeight(), footer.getMinimumHeight() * 2);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        if (content != null) {
            content.measure(getChildMeasureSpec(widthMeasureSpec, 0, content.getLayoutParams().width),
                    getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = content.getMeasuredWidth();
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = content.getMeasuredHeight();
            }
        }
        View footer = footer();
        if (footer != null) {
            footer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        View footer = footer();
        if (footer != null) {
            // The footer shows at the bottom while loading or when all is loaded; otherwise it waits below.
            int top = state == RefreshState.Loading || noMoreData ? height - footer.getMeasuredHeight() : height;
            footer.layout(0, top, width, top + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state != RefreshState.None || !isEnabled()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            dragging = dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)
                    || dy < -touchSlop && enableLoadMore && !noMoreData && !content.canScrollVertically(1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        float dy = (ev.getY() - downY) * dragRate;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    content.setTranslationY(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                // The stub uses a fixed trigger of 60 dp for refresh and 30 dp for load-more,
                // measured after dragRate. At the default 0.5 that is 120 dp and 60 dp of finger
                // travel. The library ties its triggers to the header's and footer's heights.
                float threshold = 60 * getResources().getDisplayMetrics().density;
                if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy >= threshold && enableRefresh) {
                        startRefresh();
                    } else if (-dy >= threshold / 2 && enableLoadMore && !noMoreData) {
                        startLoadMore();
                    }
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        View footer = footer();
        if (footer instanceof ClassicsFooter) {
            ((ClassicsFooter) footer).setLoading(newState == RefreshState.Loading);
        } else if (footer instanceof RefreshFooter) {
            RefreshFooter f = (RefreshFooter) footer;
            if (newState == RefreshState.Loading) {
                f.onStartAnimator(this, footer.getHeight(), footer.getHeight());
            } else if (old == RefreshState.Loading) {
                f.onFinish(this, true);
            }
            f.onStateChanged(this, old, newState);
        }
        requestLayout();
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    private void finish(final RefreshState running, int delayed) {
        Runnable end = new Runnable() {
            @Override
            public void run() {
                if (state == running) {
                    setState(RefreshState.None);
                }
            }
        };
        if (delayed > 0) {
            postDelayed(end, delayed);
        } else {
            end.run();
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    /**
     * Runs the refresh as soon as the delay ends, with no header animation, and returns false
     * while busy or when refresh is disabled; the library first animates its header down.
     */
    public boolean autoRefresh(int delayed) {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.None) {
                    startRefresh();
                }
            }
        }, delayed);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        finish(RefreshState.Refreshing, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        finish(RefreshState.Loading, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        return finishLoadMore(0);
    }

    public SmartRefreshLayout finishLoadmore(int delayed) {
        return finishLoadMore(delayed);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        View footer = footer();
        if (footer instanceof ClassicsFooter) {
            ((ClassicsFooter) footer).setNoMoreData(noMoreData);
        } else if (footer instanceof RefreshFooter) {
            ((RefreshFooter) footer).setNoMoreData(noMoreData);
        }
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * This stub ignores the flag, while the library uses it to turn over-scroll dragging on or
     * off.
     */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    /**
     * Only the first colour is used, as this layout's background; the library hands the colours to
     * its header and footer to theme them.
     */
    public SmartRefreshLayout setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        return this;
    }

    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        if (colorIds.length > 0) {
            setBackgroundColor(getResources().getColor(colorIds[0]));
        }
        return this;
    }

    /**
     * The stub ignores success, unlike the library, whose header can show that a refresh failed.
     */
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    // Shrunk forms whose library names their use does not show.

    public SmartRefreshLayout j(boolean refreshing) {
        if (refreshing) {
            autoRefresh();
            return this;
        }
        return finishRefresh();
    }

    public SmartRefreshLayout G(float rate) {
        dragRate = rate > 0 ? Math.min(rate, 1f) : dragRate;
        return this;
    }

    public SmartRefreshLayout h(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout a(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout g0(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout l0(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout q(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout Y(boolean enabled) {
        return this;
    }
}
