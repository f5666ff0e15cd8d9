/*
 * A ListView with pull-down refresh and pull-up load-more. While the finger moves, the header
 * height or the footer's bottom margin grows by the damped pull distance. On release, that
 * distance is checked against a threshold before PullListener is called, and a Scroller driven
 * from computeScroll animates the header or footer back. The view registers itself as its own
 * scroll listener to cache the item count, and forwards scroll events to the listener set through
 * setOnScrollListener. HideListener hears once per direction when a drag passes 110 pixels.
 */
package com.evdanix.lorlevia.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.evdanix.lorlevia.R;

import java.util.Random;

public class XListView extends ListView implements AbsListView.OnScrollListener{

	/**
	 * -1 means there is no reference Y yet; onTouchEvent then seeds it from the next event's raw
	 * Y.
	 */
	private float lastRawY = -1;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled;
	private XListViewHeader header;
	ProgressBar progressBar;
	TextView headerHintView;
	private ImageView headerArrow;
	private XListViewFooter footer;
	int pullThreshold;
	boolean refreshing = false;
	private boolean adapterSet = false;
	private int totalItemCount;
	private boolean loadingMore;
	private OnScrollListener scrollListener;
	private PullListener pullListener;
	private Scroller scroller;
	/**
	 * Chooses what computeScroll animates: 0 drives the header height, 1 the footer bottom margin.
	 */
	private int scrollTarget;
	public HideListener hideListener;
	/**
	 * Set to 1 after an upward swipe is reported and back to 0 after a downward one, so
	 * HideListener never hears the same direction twice in a row.
	 */
	private int hideState=0;
	private Handler handler = new RefreshHandler(this);
	private final int refreshWhat = 1368;
	float downX = 0;
	float moveX = 0;
	float downY = 0;
	float moveY = 0;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
	}
	
	public void setHideM(HideListener l){
		hideListener=l;
	}

	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Goes to the superclass so this view stays the real listener; the overridden
		// setOnScrollListener only stores the outside one for forwarding.
		super.setOnScrollListener(this);
		header = new XListViewHeader(context);
		progressBar = (ProgressBar) header.findViewById(R.id.progress_live);
		headerHintView = (TextView)header.findViewById(R.id.xlistview_header_hint_textview);
		headerArrow = (ImageView) header.findViewById(R.id.iv_sign);
		addHeaderView(header);
		footer = new XListViewFooter(context);
		footer.hideContent();
		header.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The collapsed footer is added only once, on the first adapter, so swapping adapters
		// later does not stack extra footers.
		if(!adapterSet) {
			adapterSet = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if(!pullRefreshEnabled) {
			progressBar.setVisibility(View.INVISIBLE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if(!pullLoadEnabled) {
			footer.hideContent();
			footer.setOnClickListener(null);
		}else {
			// This is the only place loadingMore is cleared, which lets a new pull trigger
			// startLoadMore again.
			loadingMore = false;
			footer.showContent();
			footer.setState(XListViewFooter.STATE_NORMAL);
			footer.setOnClickListener(new FooterClickListener(this));
		}
	}

	// 随机延迟500~2000毫秒后发送消息
	public void stopRefreshDelayed() {
    	// nextInt(2000) gives 0..1999, the modulo by 1501 folds that into 0..1500, and adding 500
    	// gives 500..2000 ms; for example 1600 % 1501 = 99, a delay of 599 ms.
    	int delay = new Random().nextInt(2000) %(2000-500+1) + 500;
		handler.sendEmptyMessageDelayed(refreshWhat, delay);
	}

	public void setRefreshTime(String time) {
	}

	private void notifyHeaderScroll() {
		if(scrollListener instanceof HeaderScrollListener) {
			((HeaderScrollListener)scrollListener).onHeaderScrolled(this);
		}
	}

	private void updateHeader(float delta) {
		header.setVisiableHeight((int) delta + header.getVisiableHeight());
		if(pullRefreshEnabled && !refreshing) {
			if(header.getVisiableHeight() > pullThreshold) {
				header.setState(XListViewHeader.STATE_READY);
				headerArrow.setVisibility(View.INVISIBLE);
				headerHintView.setText("\u91ca\u653e\u5373\u53ef\u5237\u65b0");
			}else {
				headerArrow.setVisibility(View.VISIBLE);
				headerHintView.setText("\u4e0b\u62c9\u5373\u53ef\u5237\u65b0");
				header.setState(XListViewHeader.STATE_NORMAL);
			}
		}
		// Keeps the list on its first row while the header grows.
		setSelection(0);
	}

	final void resetHeader() {
		int height = header.getVisiableHeight();
		if(height == 0) return;
		// While refreshing, a header already at or below the threshold is left in place.
		if(refreshing && height <= pullThreshold) return;
		int finaHeight = 0;
		if(refreshing && height > pullThreshold) {
			finaHeight = pullThreshold;
		}
		scrollTarget=0;
		// Animates over 400 ms to the target; for example, refreshing at height 150 with threshold
		// 100 scrolls by -50 and stops at 100, otherwise the header shrinks to 0.
		scroller.startScroll(0, height, 0, finaHeight-height, 400);
		invalidate();
	}

	private void updateFooter(float delta) {
		int height = footer.getBottomMargin() + (int)delta;
		if(pullLoadEnabled && !loadingMore) {
			if(height > XListViewFooter.THREHOLD) {
				footer.setState(XListViewFooter.STATE_READY);
			}else{
				footer.setState(XListViewFooter.STATE_NORMAL);
			}
		}
		footer.setBottomMargin(height);
	}

	private void resetFooter() {
		int height = footer.getBottomMargin();
		if(height > 0) {
			scrollTarget=1;
			scroller.startScroll(0, height, 0, -height, 400);
			invalidate();
		}
	}

	final void startLoadMore() {
		loadingMore = true;
		footer.setState(XListViewFooter.STATE_LOADING);
		if(pullListener != null) {
			pullListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(lastRawY == -1) {
			lastRawY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastRawY = ev.getRawY();
				downX = ev.getX();
				downY = ev.getY();
				break;
			// Every action except DOWN and MOVE ends up here, so a release or cancel decides
			// whether to refresh or load and then starts the return animation.
			default:
				lastRawY =-1;
				if(getFirstVisiblePosition() == 0) {
					if(pullRefreshEnabled && header.getVisiableHeight() > pullThreshold) {
						refreshing = true;
						if(pullListener != null) {
							headerArrow.setVisibility(View.INVISIBLE);
							headerHintView.setText("\u52a0\u8f7d\u4e2d...");
							pullListener.onRefresh();
						}
					}
					resetHeader();
				}else if(getLastVisiblePosition() == totalItemCount-1) {
					if(pullLoadEnabled && footer.getBottomMargin() > XListViewFooter.THREHOLD) {
						startLoadMore();
					}
					resetFooter();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				 moveX = ev.getX();
				 moveY= ev.getY();
				// 上滑、下滑超过110像素时通知一次方向
				if(downY-moveY>110&&hideListener!=null&&hideState==0){
					hideState=1;
					hideListener.onScrollDirection(1);
				}else if(moveY-downY > 110&&hideListener!=null&&hideState==1){
					hideState=0;
					hideListener.onScrollDirection(2);
				}
				float deltaY = ev.getRawY() - lastRawY;
				lastRawY = ev.getRawY();
				if(getFirstVisiblePosition() == 0 && (header.getVisiableHeight() > 0 || deltaY > 0)) {
					// Dividing by 1.8 damps the pull: a 90 px finger move grows the header by 50
					// px.
					updateHeader(deltaY/1.8f);
					notifyHeaderScroll();
				}else if(getLastVisiblePosition() == totalItemCount-1 && (footer.getBottomMargin() > 0 || deltaY < 0)&&totalItemCount>10) {
					updateFooter(-deltaY/1.8f);
				}				
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {

		if(scroller.computeScrollOffset()) {
			if(scrollTarget == 0 ) {
				header.setVisiableHeight(scroller.getCurrY());
			}else {
				footer.setBottomMargin(scroller.getCurrY());
			}
			// Asks for another frame so the Scroller keeps advancing until it finishes.
			postInvalidate();
			notifyHeaderScroll();
		}
		super.computeScroll();

	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		this.scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.totalItemCount =totalItemCount;
		if(scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	public void setXListViewListener(PullListener l) {
		this.pullListener = l;
	}
	
	public interface PullListener{
		void onRefresh();
		void onLoadMore();
	}
	
	public interface HideListener{
		void onScrollDirection(int direction);
	}
	 
	/**
	 * Listeners of this type are also told each time the header height changes, by touch or by
	 * animation.
	 */
	public interface HeaderScrollListener extends OnScrollListener {
		void onHeaderScrolled(View headerview);
	}
}
