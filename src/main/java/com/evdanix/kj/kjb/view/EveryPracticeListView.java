/*
 * Turns a ListView into a pull-to-refresh, pull-to-load-more list whose header and footer stretch
 * as the user drags. onTouchEvent converts vertical drags into header height or footer bottom
 * margin, damped by REUSED_CONSTANT. On release it calls onRefresh or onLoadMore on the
 * XListViewListener once a threshold is passed, and resetHeader or resetFooter start a Scroller
 * that computeScroll replays frame by frame. The list registers itself as its own scroll listener
 * and forwards events to the one given to setOnScrollListener. Separately, drags longer than 110
 * px report hide or show to a HideListener.
 */
package com.evdanix.kj.kjb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.evdanix.kj.kjb.IdRes;

public class EveryPracticeListView extends ListView implements AbsListView.OnScrollListener {

    private Scroller scroller;
    private OnScrollListener scrollListener;
    private XListViewListener xListViewListener;
    private HeaderView headerView;
    RelativeLayout headerContent;
    private TextView headerTime;
    // fix header height
    int refreshHeight;

    private FooterView footerView;

    /**
     * -1 means no drag is in progress; release resets it so the next gesture measures from a fresh
     * point.
     */
    private float lastRawY = -1;
    private boolean pullLoadEnable;
    private boolean pullRefreshEnable = true;
    private boolean loadingMore;
    private boolean refreshing = false;
    private boolean adapterSet = false;
    private int totalItemCount; // 判断列表是否到达底部

    // 0: 头部回弹, 1: 底部回弹
    private int scrollTarget;
    // 为了判断滑动的方向，必须记录每次滑动事件的坐标
    private static final int SCROLLHIDE = 1;
    private static final int SCROLLSHOW = 2;
    // 0: 显示状态, 1: 隐藏状态
    private int pullState = 0;
    float downX = 0;
    float moveX = 0;
    float downY = 0;
    float moveY = 0;
    public HideListener hideListener;

    public EveryPracticeListView(Context context) {
        super(context);
        initView(context);
    }

    public EveryPracticeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EveryPracticeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // XListView need the scroll event, and it will dispatch the event to
        // user's listener (as a proxy).
        super.setOnScrollListener(this);

        headerView = new HeaderView(context);
        headerContent = (RelativeLayout) headerView
                .findViewById(IdRes.xlistview_header_content1);
        headerTime = (TextView) headerView
                .findViewById(IdRes.xlistview_header_time1);
        addHeaderView(headerView);

        // init footer view
        footerView = new FooterView(context);
        footerView.show();

        // init header height
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new HeaderLayoutListener(this));

    }

    /**
     * Only a listener that also implements ScrollCallback hears about header or footer movement.
     */
    private void notifyScroll() {
        if (scrollListener instanceof ScrollCallback) {
            ((ScrollCallback) scrollListener).onPullScrolling(this);
        }
    }

    /**
     * Unless a refresh runs, the header state becomes 1 once its height passes refreshHeight and 0
     * below it. setSelection(0) keeps the list pinned to the top so the growing header stays in
     * view.
     */
    private void updateHeaderHeight(float delta) {
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
        if (pullRefreshEnable && !refreshing) {
            if (headerView.getVisiableHeight() > refreshHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }
        setSelection(0); // scroll to top each time
    }

    /**
     * The footer uses a fixed 50 px threshold: a margin of 40 plus a delta of 15 gives 55, so the
     * state becomes 1. While loadingMore is set, only the margin changes.
     */
    private void updateFooterMargin(float delta) {
        int height = footerView.getBottomMargin() + (int) delta;
        if (pullLoadEnable && !loadingMore) {
            if (height > 50) {
                footerView.setState(1);
            } else {
                footerView.setState(0);
            }
        }
        footerView.setBottomMargin(height);
    }

    /**
     * Animates the header over 400 ms. During a refresh, a header at or under refreshHeight stays
     * put, and a taller one shrinks to refreshHeight; for example, 200 px with refreshHeight 120
     * scrolls by -80. Otherwise the header collapses to 0.
     */
    private void resetHeader() {
        int height = headerView.getVisiableHeight();
        if (height == 0)
            return;

        if (refreshing && height <= refreshHeight) {
            return;
        }

        int finalHeight = 0;
        if (refreshing && height > refreshHeight) {
            finalHeight = refreshHeight;
        }
        scrollTarget = 0;
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        invalidate();
    }

    /**
     * scrollTarget 1 routes the Scroller values to the footer margin, which returns to 0.
     */
    private void resetFooter() {
        int bottomMargin = footerView.getBottomMargin();
        if (bottomMargin > 0) {
            scrollTarget = 1;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            invalidate();
        }
    }

    final void startLoadMore() {
        loadingMore = true;
        footerView.setState(2);
        if (xListViewListener != null) {
            xListViewListener.onLoadMore();
        }
    }

    /**
     * Clearing refreshing before resetHeader lets the header collapse to 0 instead of stopping at
     * refreshHeight.
     */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            resetHeader();

        }
    }

    @Override
    public void computeScroll() {
        // Each frame while the Scroller runs, its current Y becomes the header height or the
        // footer margin, chosen by scrollTarget. postInvalidate then requests the next frame.
        if (scroller.computeScrollOffset()) {
            if (scrollTarget == 0) {
                headerView.setVisiableHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            notifyScroll();
        }
        super.computeScroll();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;

        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastRawY == -1) {
            lastRawY = ev.getRawY();
        }

        // Moving up more than 110 px from the down point (for example, from 500 to 380) hides
        // once. A later move down more than 110 px shows again. pullState blocks repeated calls in
        // one direction.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastRawY = ev.getRawY();
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            moveX = ev.getX();
            moveY = ev.getY();
            if (downY - moveY > 110 && hideListener != null && pullState == 0) {
                pullState = 1;
                hideListener.onHideChanged(SCROLLHIDE);
            } else if (moveY - downY > 110 && hideListener != null && pullState == 1) {
                pullState = 0;
                hideListener.onHideChanged(SCROLLSHOW);
            }
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaY is measured from the previous move event. At the top, the header grows by
                // deltaY / 1.8, so a 90 px pull adds 50 px. At the bottom, the footer grows only
                // when the last onScroll count exceeds 10.
                float deltaY = ev.getRawY() - lastRawY;
                lastRawY = ev.getRawY();
                if (getFirstVisiblePosition() == 0
                        && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / REUSED_CONSTANT);
                    notifyScroll();
                } else if (getLastVisiblePosition() == totalItemCount - 1 && (footerView.getBottomMargin() > 0 || deltaY < 0)) {

                    if (totalItemCount > 10) {
                        updateFooterMargin(-deltaY / REUSED_CONSTANT);
                    }
                }
                break;
            // Any other action, including ACTION_UP and ACTION_CANCEL, ends the drag. A header
            // past refreshHeight gets state 2 and triggers onRefresh before snapping back. At the
            // bottom, a margin above 50 starts loading more.
            default:
                lastRawY = -1; // reset
                if (getFirstVisiblePosition() == 0) {
                    // invoke refresh
                    if (pullRefreshEnable
                            && headerView.getVisiableHeight() > refreshHeight) {
                        refreshing = true;
                        headerView.setState(2);
                        if (xListViewListener != null) {
                            Log.e("调用了1111", "-------");
                            xListViewListener.onRefresh();
                            Log.e("调用了222", "-------");
                        }
                    }
                    resetHeader();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    // invoke load more
                    if (pullLoadEnable
                            && footerView.getBottomMargin() > 50) {
                        startLoadMore();
                    }
                    resetFooter();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    static final float REUSED_CONSTANT = (float) 1.8;

    /**
     * Adding the footer only on the first call keeps later adapter swaps from adding a second
     * copy.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!adapterSet) {
            adapterSet = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    public void setHideM(HideListener hideListener) {
        this.hideListener = hideListener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    /**
     * enable or disable pull up load more feature.
     */
    public void setPullLoadEnable(boolean enable) {
        // Enabling also clears loadingMore and resets the footer state, so pulling can start
        // again.
        pullLoadEnable = enable;
        if (!pullLoadEnable) {
            footerView.hide();
            footerView.setOnClickListener(null);
        } else {
            loadingMore = false;
            footerView.show();
            footerView.setState(0);
            footerView.setOnClickListener(new FooterClickListener(this));
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!pullRefreshEnable) {
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    public void setXListViewListener(XListViewListener l) {
        xListViewListener = l;
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

}
