/*
 * ListView with pull-to-refresh and pull-to-load-more. Dragging down at the first item grows the
 * header's visible height, and dragging up at the last item grows the footer's bottom margin; both
 * drags are damped by 1.8. On release, passing refreshDistance or 50 px calls onRefresh or
 * onLoadMore on the XListViewListener, and a Scroller driven by computeScroll animates the header
 * or footer back. The list registers itself as its own scroll listener and forwards events to the
 * one set through setOnScrollListener.
 */
package com.evdanix.qbank.question_bank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.IdRes;

public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Set through setHideM. It receives 1 (hide) or 2 (show) when a gesture moves more than 110 px
     * up or down from its touch-down point.
     */
    public HeaderStateListener headerListener;
    /**
     * -1 means no previous raw y is known. It is set on the first touch event and reset to -1 when
     * a gesture ends.
     */
    private float lastRawY = -1;//原始的y坐标
    private Scroller scroller; // used for scroll back
    private OnScrollListener scrollListener; // user's scroll listener
    // the interface to trigger refresh and load more.
    private XListViewListener loadListener;
    // -- header view
    private HeaderView headerView;
    // header view content, hide it when disable pull refresh.
    RelativeLayout headerContent;
    private TextView headerTime;
    /**
     * Header visible height beyond which a release starts a refresh. While refreshing, the header
     * settles at this height.
     */
    int refreshDistance;
    // whether the refreshing is invoked
    private boolean refreshing = false;
    // -- footer view
    private FooterView footerView;
    // total list items, used to detect is at the bottom of listview.
    private int totalItemCount;
    // whether the footer view has been added
    private boolean footerAdded = false;
    // for scroller, scroll back from header or footer.
    private int scrollAction;
    // -- header view
    // enable or disable pull down refresh feature.
    private boolean pullRefreshEnabled = true;
    // -- footer view
    // enable or disable pull up load more feature.
    private boolean pullLoadEnabled;
    /**
     * Set by startLoadMore and cleared by stopLoadMore or setPullLoadEnable(true). While it is
     * true, dragging does not change the footer state.
     */
    private boolean loadingMore; //加载更多
    /**
     * 0 means the last callback was show (or none yet), and 1 means hide. Each direction therefore
     * fires only once until the opposite swipe.
     */
    private int touchState = 0;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // init scroller
        scroller = new Scroller(context, new DecelerateInterpolator());
        // super is called because this class's setOnScrollListener override only stores the
        // caller's listener. Registering the list itself lets onScroll record totalItemCount
        // before forwarding.
        super.setOnScrollListener(this);

        headerView = new HeaderView(context);
        headerContent = (RelativeLayout) headerView.findViewById(IdRes.xlistview_header_content);
        headerTime = (TextView) headerView.findViewById(IdRes.xlistview_header_time);
        // The header is added here, before any adapter; the footer waits for setAdapter.
        addHeaderView(headerView);

        // init footer view
        footerView = new FooterView(context);

        // init header view height
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    /**
     * The delta adds to the current height. Example: from 0, a 90 px raw drag arrives as 50 and
     * gives 50, which is "ready" only if refreshDistance is below 50. The state is left alone
     * while refreshing or when pull refresh is disabled.
     */
    private void updateHeaderHeight(float delta) {
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
        if (pullRefreshEnabled && !refreshing) {
            if (headerView.getVisiableHeight() > refreshDistance) {
                headerView.setState(1); // ready
            } else {
                headerView.setState(0); // normal
            }
        }
        // Keeps the list pinned to its first row while the header grows.
        setSelection(0); // scroll to top each time
    }

    private void updateFooterHeight(float delta) {
        // The footer's pull height is its bottom margin. onTouchEvent uses the same 50 px
        // threshold on release.
        int height = footerView.getBottomMargin() + (int) delta;
        if (pullLoadEnabled && !loadingMore) {
            if (height > 50) { // height enough to invoke load more.
                footerView.setState(1); // ready
            } else {
                footerView.setState(0); // normal
            }
        }
        footerView.setBottomMargin(height);
    }

    private void invokeScrollCallback() {
        // Only a scroll listener that also implements ScrollCallback is told about header
        // movement.
        if (scrollListener instanceof ScrollCallback) {
            ((ScrollCallback) scrollListener).onHeaderScroll(this);
        }
    }

    private void resetHeaderHeight() {
        int height = headerView.getVisiableHeight();
        if (height == 0) return;//没有发生滑动
        // While refreshing, a header at or below refreshDistance stays as it is.
        if (refreshing && height <= refreshDistance) {
            return;
        }
        // A target of 0 collapses the header; while refreshing, a taller header settles at
        // refreshDistance instead. Example: height 180 and distance 120 give a scroll from 180 by
        // -60 over 400 ms.
        int finalHeight = 0; 
        if (refreshing && height > refreshDistance) {
            finalHeight = refreshDistance;
        }
        
       // Tells computeScroll to apply the animated values to the header.
       scrollAction = 0 ;
        scroller.startScroll(0, height,0, finalHeight - height,400);
        invalidate();
    }

    private void resetFooterHeight() {
        int bottomMargin = footerView.getBottomMargin();
        if (bottomMargin > 0) {
            // Only a pulled-out footer is animated, and scrollAction 1 routes the values to its
            // bottom margin.
            scrollAction = 1;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            invalidate();
        }
    }

    final void startLoadMore() {
        // loadingMore is set before the callback, so a stopLoadMore called from inside onLoadMore
        // finds it set and resets the footer.
        loadingMore = true;
        footerView.setState(2); // loading
        if (loadListener != null) {
            loadListener.onLoadMore();
        }
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        if (this.refreshing) {
            // refreshing is cleared before resetHeaderHeight, which would otherwise keep the
            // header at refreshDistance; with the flag cleared, the header collapses to 0.
            this.refreshing = false;
            resetHeaderHeight();
        }
    }

    /**
     * 停止加载更多
     */
    public void stopLoadMore() {
        // Does nothing unless a load is running. Otherwise the footer returns to its normal state
        // and its margin animates to 0.
        if (loadingMore) {
            loadingMore = false;
            footerView.setState(0);
            resetFooterHeight();
        }
    }

    /**
     * 设置刷新的时间
     */
    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    /**
     * 设置是否可以刷新
     */
    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnabled = enable;
        // Disabling hides the header content but keeps its space. The header can still be dragged
        // open, but its state is not updated and a release starts no refresh.
        if (!pullRefreshEnabled) {
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置是否可以加载更多
     */
    public void setPullLoadEnable(boolean enable) {
        // pullLoadEnabled starts false, so load more stays off until this is called with true.
        // Enabling also clears loadingMore.
        this.pullLoadEnabled = enable;
        if (!this.pullLoadEnabled) {
            footerView.hide();
            footerView.setOnClickListener(null);
        } else {
            loadingMore = false;
            footerView.show();
            footerView.setState(0);
            // both "pull up" and "click" will invoke loadMore.
            footerView.setOnClickListener(new FooterClickListener(this));
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the animation runs. postInvalidate schedules
        // another frame, so computeScroll keeps running until the animation finishes.
        if (scroller.computeScrollOffset()) {
            if (this.scrollAction == 0) {
            	//0：头部回弹，1：底部回弹
                headerView.setVisiableHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            invokeScrollCallback();
        }
        super.computeScroll();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The count ListView passes includes the header and footer views, so the bottom checks and
        // the more-than-10 rule count them too.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    float downX = 0;
    float moveX = 0;
    
    float downY = 0;
    float moveY = 0;
    
    // 触摸真正与屏幕接触时的事件，这个方法的调用返回true表示监听，这个时候有关移动的事件才会被调用的。
    @Override
	public boolean onTouchEvent(MotionEvent ev) {
        // On the very first event lastRawY is -1, so it is seeded here to avoid a large jump in
        // deltaY.
        if (lastRawY == -1) {
            lastRawY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://点击事件，
            	lastRawY = ev.getRawY();
            	downX = ev.getX();
            	downY =ev.getY();
                break;
            case MotionEvent.ACTION_MOVE://移动事件
            	
            	moveX=ev.getX();
            	moveY=ev.getY();
            	// Distances are measured from the touch-down point, not per move. Example: down at
            	// y 500, a move to 380 gives 120 > 110, so hide fires and touchState becomes 1. A
            	// later move to 620 in the same gesture gives 120 the other way, and show fires.
            	if (downY - moveY > 110 && headerListener != null && touchState== 0) {
            		touchState =1;
                     headerListener.onHideStateChanged(1); // hide
                   
                 } else if (moveY - downY  > 110 && headerListener != null && touchState == 1) {
                	touchState = 0 ;
                     headerListener.onHideStateChanged(2); // show
                 }
            	float deltaY = ev.getRawY() - lastRawY;
                lastRawY = ev.getRawY();
                // Example: a 90 px raw drag down at the first row grows the header by 90 / 1.8 =
                // 50 px. The header branch wins whenever the first row is visible. The footer is
                // pulled with -deltaY because upward moves give negative deltas.
                if (getFirstVisiblePosition() == 0
                        && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                    // the first item is showing, header has shown or pull down. 
                    updateHeaderHeight(deltaY / 1.8f);
                    invokeScrollCallback();
                } else if (getLastVisiblePosition() == totalItemCount - 1 &&
                        (footerView.getBottomMargin() > 0 || deltaY < 0)
                        && totalItemCount > 10 ) { //当item大于10时才允许上拉加载
                    // last item, already pulled up or want to pull up.
                    updateFooterHeight(-deltaY / 1.8f);
                }
                break;
            // Any action other than DOWN and MOVE, such as UP or CANCEL, ends the gesture. It may
            // start a refresh or a load, then springs back the header if the first row is visible,
            // or else the footer if the last row is.
            default:
                lastRawY = -1; // reset
                if (getFirstVisiblePosition() == 0) {
                    // invoke refresh
                    if (pullRefreshEnabled && headerView.getVisiableHeight() > refreshDistance) {
                        refreshing = true;
                        headerView.setState(2); // refreshing
                        if (loadListener != null) {
                            loadListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    // invoke load more.
                    if (pullLoadEnabled && footerView.getBottomMargin() > 50) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // super still handles every event, so normal list scrolling continues alongside the header
        // and footer logic.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // make sure XListViewFooter is the last footer view, and only add once.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    public void setHideM( HeaderStateListener callback) {
        this.headerListener = callback;
    }
    
    /**
     * 保存调用者的滚动监听，列表自身的滚动事件由本类转发给它
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stored instead of registered with super, because the list itself stays the registered
        // listener and forwards each call.
        scrollListener = l;
    }

    /**
     * 设置刷新和加载更多的监听
     */
    public void setXListViewListener(XListViewListener l) {
        loadListener = l;
    }
}
