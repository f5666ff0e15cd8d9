/*
 * Provides an auto-scrolling banner that appears to loop without end, built on a ViewPager with
 * two extra mirror pages. Adapter position 0 repeats the last item and position itemCount+1
 * repeats the first, and when scrolling settles on either one the pager jumps to the matching real
 * page without animation. Subclasses supply the page views, indicator, page scale and interval;
 * nothing is shown until setData is called. A Handler holding a weak reference advances the page
 * on a timer. Touch dispatch pauses that timer while a finger is down and decides whether the
 * parent may take over vertical drags.
 */
package duia.lorlevia.core.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * viewpage of big image . must setting data by setData method.
 * 
 */
public abstract class BaseBanner<E> extends RelativeLayout {
	protected ScrollableViewPager viewPager;
	protected LinearLayout indicatorContainer;
	/**
	 * items holds at most the number passed to setData, and itemCount mirrors its size for the
	 * adapter and the position mapping.
	 */
	protected List<E> items = new ArrayList<E>();
	protected Context context;
	protected int itemCount;
	protected boolean autoScrollEnabled = true;
	/**
	 * Created once in the constructor with the interval returned at that moment; later changes to
	 * getInterval have no effect.
	 */
	private AutoScrollHandler<E> autoScrollHandler = null;
	private float _touch_y_start = 0;
	private float _touch_x_start = 0;
	/**
	 * Set on the first move that passes the 1 px threshold so that this view decides the parent's
	 * interception only once per gesture.
	 */
	private boolean isLockY = false;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private OnBannerItemClickListener itemClickListener;

	public interface OnBannerItemClickListener {
		void onItemClick(Object data, int position);
	}

	public abstract View createIndicatorView();

	public abstract View createPageView(int position);

	public abstract float getPageScale();

	/**
	 * A value of 0 keeps ViewPager's own scroller; a positive value is injected as a fixed
	 * page-change duration.
	 */
	protected int getScrollDuration() {
		return 0;
	}

	/**
	 * 可以在此方法中设置indicator的四边padding
	 */
	public int getBarPaddingLeft() {
		return 0;
	}

	public int getBarPaddingTop() {
		return 0;
	}

	public int getBarPaddingRight() {
		return 0;
	}

	public int getBarPaddingBottom() {
		return 0;
	}

	public boolean getIsIndicatorShow() {
		return true;
	}

	public abstract void setCurrentIndicator(int position);

	/**
	 * 设置图片的展示时间间隔
	 */
	public long getInterval() {
		return 5000;
	}

	public BaseBanner(Context context) {
		this(context, null);
	}

	public BaseBanner(Context context, AttributeSet attr) {
		this(context, attr, 0);
	}

	/**
	 * Calls the overridable getters for duration, scale, paddings, indicator visibility and
	 * interval here, before any subclass constructor body runs. Overrides must not rely on
	 * subclass fields.
	 */
	public BaseBanner(Context context, AttributeSet attr, int defment) {
		super(context, attr, defment);
		this.context = context;

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		viewPager = new ScrollableViewPager(context);
		injectScroller(context, viewPager, getScrollDuration());
		int screenWidth = dm.widthPixels;
		float defScale = getPageScale();
		// A scale outside 0–1 falls back to 1.
		if (defScale < 0 || defScale > 1) {
			defScale = 1;
		}
		int childWidth = (int) (screenWidth * defScale);
		// Height is 0.4096 of the screen width, e.g. 1080 px gives 442 px; the pager and the
		// indicator bar container share these params and overlap.
		int childHeight = (int) (screenWidth * 0.4096);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, childHeight);
		this.addView(viewPager, lp);
		RelativeLayout barContainer = new RelativeLayout(context);
		this.addView(barContainer, lp);
		// 用于向上撑开巨细的容器，该容器内再容纳一个indicator容器
		LinearLayout barOuterContainer = new LinearLayout(context);
		RelativeLayout.LayoutParams lpOuterContainer = new RelativeLayout.LayoutParams(screenWidth,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpOuterContainer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		barContainer.addView(barOuterContainer, lpOuterContainer);
		barOuterContainer.setBackgroundColor(Color.TRANSPARENT);
		barOuterContainer.setPadding(getBarPaddingLeft(), getBarPaddingTop(), getBarPaddingRight(), getBarPaddingBottom());
		barOuterContainer.setClipChildren(false);
		barOuterContainer.setClipToPadding(false);
		// 指示框的容器
		indicatorContainer = new LinearLayout(context);
		indicatorContainer.setGravity(Gravity.CENTER);
		indicatorContainer.setVisibility(getIsIndicatorShow() ? View.VISIBLE : View.INVISIBLE);
		indicatorContainer.setClipChildren(false);
		indicatorContainer.setClipToPadding(false);
		barOuterContainer.setGravity(Gravity.CENTER);
		barOuterContainer.addView(indicatorContainer);
		autoScrollHandler = new AutoScrollHandler<E>(this, getInterval());
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Hidden windows stop the timer; on becoming visible it restarts unless there is exactly
		// one item, and startAutoScroll itself refuses when there are none.
		if (visibility != View.VISIBLE) {
			stopAutoScroll();
		} else if (items.size() != 1) { // 一张图片时不再自动轮播
			startAutoScroll();
		}
	}

	public void setData(List<E> data, int number) {
		// Null or empty data is ignored and the current items stay as they are.
		if (data == null || data.isEmpty()) {
			return;
		}
		stopAutoScroll();
		items.clear();
		// Keeps only the first number items, e.g. 5 items with number 3 keeps 3.
		if (data.size() > number) {
			items.addAll(data.subList(0, number));
		} else {
			items.addAll(data);
		}
		itemCount = items.size();
		BannerPagerAdapter adapter = new BannerPagerAdapter();
		viewPager.setAdapter(adapter);
		// 设置多少个数等待
		viewPager.setOffscreenPageLimit(adapter.getCount());
		// Page 1 is the first real item, because page 0 is the mirror of the last one.
		viewPager.setCurrentItem(1);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		// A single item turns off swiping and hides the indicator.
		if (items.size() == 1) {
			setScrollable(false);
			setIndicatorShow(false);
		} else {
			setScrollable(true);
			setIndicatorShow(true);
		}
		adapter.notifyDataSetChanged();
		if (items.size() != 1 && getWindowVisibility() == View.VISIBLE) { // 一张图片时不再自动轮播
			startAutoScroll();
		}
		// Called after the adapter and current page are set, so the subclass can read items and
		// the real current position.
		View indicatorView = createIndicatorView();
		if (indicatorView != null) {
			indicatorContainer.removeAllViews();
			indicatorContainer.addView(indicatorView);
		}

	}

	/**
	 * index is an adapter position that includes the leading mirror page, so the indicator gets
	 * index − 1; setIndex(1) shows the first item.
	 */
	public void setIndex(int index) {
		if (items == null || items.isEmpty()) {
			return;
		}
		viewPager.setCurrentItem(index, true);
		setCurrentIndicator(index - 1);
	}

	/**
	 * Replaces ViewPager's private mScroller field through reflection; any failure is printed and
	 * the default scroller stays.
	 */
	private void injectScroller(Context context, ViewPager viewPager, int duration) {
		if (duration == 0) {
			return;
		}
		try {
			Field mScroller = null;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			AccelerateDecelerateInterpolator sInterpolator = new AccelerateDecelerateInterpolator();
			FixedDurationScroller scroller = new FixedDurationScroller(context, sInterpolator, duration);
			mScroller.set(viewPager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setAutoScrollEnable(boolean auto) {
		autoScrollEnabled = auto;
	}

	public void setScrollable(boolean scroll) {
		viewPager.setScrollEnabled(scroll);
	}

	public void setIndicatorShow(boolean show) {
		indicatorContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	private void scrollToNext() {
		int currentItem = viewPager.getCurrentItem();
		viewPager.setCurrentItem(currentItem + 1, true);
	}

	public void startAutoScroll() {
		// Starts only when there are items, the timer is idle and auto scroll is enabled; the stop
		// call clears any message still queued.
		if (hasItems() && !autoScrollHandler.running && autoScrollEnabled) {
			autoScrollHandler.stop();
			autoScrollHandler.start();
		}
	}

	public void stopAutoScroll() {
		autoScrollHandler.stop();
	}

	/**
	 * 自动轮播
	 */
	private static class AutoScrollHandler<E> extends Handler {
		private long intervalMillis = 5000;
		private final WeakReference<BaseBanner<E>> bannerRef;
		private boolean running;

		public AutoScrollHandler(BaseBanner<E> banner, long intervalMillis) {
			this.intervalMillis = intervalMillis;
			bannerRef = new WeakReference<BaseBanner<E>>(banner);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 100) {
				BaseBanner<E> banner = bannerRef.get();
				if (banner != null) {
					if (running) {
						banner.scrollToNext();
						scheduleNext();
					} else {
						stop();
					}
				}
			}
		}

		public void start() {
			// The running guard keeps a single chain of delayed messages, so repeated start calls
			// do not speed up the scrolling.
			if (!running) {
				running = true;
				scheduleNext();
			}
		}

		private void scheduleNext() {
			sendEmptyMessageDelayed(100, intervalMillis);
		}

		public void stop() {
			if (running) {
				running = false;
				// Removes the pending tick so no further page change happens after stop.
				removeMessages(100);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			_touch_x_start = ev.getX();
			_touch_y_start = ev.getY();
			isLockY = false;
			break;
		case MotionEvent.ACTION_UP:
			_touch_y_start = 0;
			_touch_x_start = 0;
			isLockY = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float _touch_y_end = Math.abs(ev.getY() - _touch_y_start);
			float _touch_x_end = Math.abs(ev.getX() - _touch_x_start);
			// On the first move beyond 1 px on both axes, a mostly vertical drag such as dy 30, dx
			// 10 lets the parent intercept, while a mostly horizontal one keeps the events here.
			if (_touch_y_end > 1 && _touch_x_end > 1) {
				if (!isLockY) {
					isLockY = true;
					if (_touch_y_end / _touch_x_end > 1) {
						getParent().requestDisallowInterceptTouchEvent(false);
					} else {
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
			}
			break;
		default:
			break;
		}
		// Pressing pauses auto scroll, and lifting or cancelling restarts it unless there is
		// exactly one item.
		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (items.size() != 1) { // 一张图片时不再自动轮播
				startAutoScroll();
			}
			break;
		case MotionEvent.ACTION_DOWN:
			stopAutoScroll();
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@NBSInstrumented
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Captured when the listener is created in setData, right after setCurrentItem(1), so it
		 * starts at 1.
		 */
		private int currentPosition = viewPager.getCurrentItem();

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (pageChangeListener != null) {
				// Scroll callbacks are forwarded with the real item position, while onPageSelected
				// below forwards the adapter position unchanged.
				pageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
			}

		}

		@Override
		public void onPageSelected(int position) {
			NBSEventTraceEngine.onPageSelectedEnter(position, this);
			currentPosition = position;
			setCurrentIndicator(toRealPosition(position));
			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(position);
			}
			NBSEventTraceEngine.onPageSelectedExit();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrollStateChanged(state);
			}
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// With itemCount 3 the pages are 0–4: settling on 4 (the copy of item 0) jumps to
				// 1, and settling on 0 (the copy of item 2) jumps to 3. The jump is not animated,
				// so the swap is not visible.
				if (currentPosition == itemCount + 1) {
					viewPager.setCurrentItem(1, false);
				} else if (currentPosition == 0) {
					viewPager.setCurrentItem(itemCount, false);
				}
			}
		}
	}

	/**
	 * Maps adapter positions to item indexes; with itemCount 3, 0→2, 4→0 and 2→1.
	 */
	protected int toRealPosition(int position) {
		if (position == 0) {
			return itemCount - 1;
		} else if (position == itemCount + 1) {
			return 0;
		} else {
			return position - 1;
		}
	}

	protected int getRealCurrentItem() {
		return toRealPosition(viewPager.getCurrentItem());

	}

	private class BannerPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Two extra pages hold the mirror copies at both ends.
			return itemCount + 2;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Each adapter position gets its own page view, so mirror pages are separate views of
			// the same item; clicks report the real item and index.
			final int realPosition = toRealPosition(position);
			View pageView = createPageView(realPosition);
			pageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if (itemClickListener != null) {
						itemClickListener.onItemClick(items.get(realPosition), realPosition);
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			container.addView(pageView);
			return pageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	private static class ScrollableViewPager extends ViewPager {
		private boolean scrollEnabled = true;
		float _touchDownX = 0;
		float _touchDownY = 0;

		public ScrollableViewPager(Context context) {
			super(context);
		}

		/**
		 * When scrolling is disabled, touches are consumed without paging, and interception is
		 * refused so child views still receive events.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (!scrollEnabled) {
				return true;
			}
			return super.onTouchEvent(event);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent event) {
			if (!scrollEnabled) {
				return false;
			}
			return super.onInterceptTouchEvent(event);
		}

		public void setScrollEnabled(boolean enabled) {
			scrollEnabled = enabled;
		}

		private final float defaultScale = 1;

		@Override
		public boolean dispatchTouchEvent(MotionEvent event) {
			int action = event.getAction();
			switch (action) {
			// On touch down the parent is asked not to intercept; up or cancel hands control back.
			// During a move, a mostly vertical drag releases it again.
			case MotionEvent.ACTION_DOWN:
				_touchDownX = event.getX();
				_touchDownY = event.getY();
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				_touchDownX = 0;
				_touchDownY = 0;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				float _touch_y_end = Math.abs(event.getY() - _touchDownY);
				float _touch_x_end = Math.abs(event.getX() - _touchDownX);
				if (_touch_y_end > 1 && _touch_x_end > 1) {
					if (_touch_y_end / _touch_x_end > 1) {
						getParent().requestDisallowInterceptTouchEvent(false);
					} else {
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
				break;

			default:
				break;
			}

			return super.dispatchTouchEvent(event);
		}

	}

	/**
	 * True only after setData has stored at least one item.
	 */
	protected boolean hasItems() {
		return viewPager != null && itemCount > 0;
	}

	private static class FixedDurationScroller extends Scroller {

		protected int duration = 0;

		public FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
			super(context, interpolator);
			this.duration = duration;
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// A positive fixed duration replaces whatever duration ViewPager requests on every
			// scroll; otherwise the requested one is used.
			if (this.duration > 0) {
				super.startScroll(startX, startY, dx, dy, this.duration);
			} else {
				super.startScroll(startX, startY, dx, dy, duration);
			}
		}
	}

	/**
	 * The listener is called when a page is clicked, with the item and its real index; null stops
	 * click reports.
	 */
	public void setOnItemClickL(OnBannerItemClickListener itemClickL) {
		itemClickListener = itemClickL;
	}

}
