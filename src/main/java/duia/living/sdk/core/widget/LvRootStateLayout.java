/*
 * Switches a live-lesson container between its content and one shared overlay for loading,
 * not-started, replay-generating, network-error and weak-network states. Each public show method
 * inflates the overlay once, adds it as a child and records its id. It then hides every other
 * child and fills in the icon and text for the requested status. Loading runs a 15-second
 * countdown that swaps three animations every 5 seconds and falls back to the weak-network state
 * when it ends. showContent hides the overlay again, and listeners report close, reload and
 * content-shown events to the host.
 */
package duia.living.sdk.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.living.sdk.R;
import duia.living.sdk.core.helper.jump.LVDataTransfer;

import java.util.ArrayList;

/**
 * Description: 管理 直播中页面状态 如：加载状态/网络异常状态/课程未开始状态
 */
public class LvRootStateLayout extends RelativeLayout implements Callbacks.ClickListener {
	//正常
	public static int STATUS_CONTENT = 0;
	//加载中
	public static int STATUS_LOADING = 1;
	//未开始上课
	public static int STATUS_NOTCOURSE = 2;
	//录像生成中
	public static int STATUS_RECORD_CREATE = 3;
	//网络错误
	public static int STATUS_NET_ERROR = 4;
	//网络不佳
	public static int STATUS_NET_BAD = 5;
	/** 未传递其他状态/内容视图时。设置默认值为-1 */
	private static int NULL_RESOURCE_ID = -1;

	/**
	 * Last status passed to showContent or initStateView; getViewStatus returns it so callers can
	 * tell which screen is up.
	 */
	private int mViewStatus;

	/**
	 * Log tag used by the animation-release logging at the bottom of the class.
	 */
	private String              TAG                = "LvRootStateLayout";
	/** 其他状态视图ID集合 */
	private ArrayList<Integer> mOtherIds          = new ArrayList<>();
	/** 直播加载动图 */
	AnimationDrawable living_loading_one;
	/**
	 * The three loading animations are shown in turn by the countdown ticks and released by
	 * clearLoadingAnimation.
	 */
	AnimationDrawable living_loading_two;
	AnimationDrawable living_loading_three;
	/**
	 * Tick counter for the loading countdown: startTimer resets it to 0 and each onTick moves it
	 * to 1, 2 or 3 to pick the animation stage.
	 */
	int currtent = 0;
	/** 当前状态视图 */
	private View                mStateView;
	/** 其他状态视图 */
	private int                 mOtherViewResId;
	/** 占位布局 */
	private int                 mLoadingViewResId;
	/** 内容布局 */
	private int                 mContentViewResId;
	/** 内容视图 */
	private View                mContentView;
	/** 重试点击监听 */
	private View.OnClickListener mOnRetryClickListener;
	private TextView             mTv_in_lv_other_state;
	private ImageView            mIv_in_lv_other_state;
	private LayoutInflater       mInflater;
	/**
	 * A single params instance is shared by the content view and every overlay, so each fills this
	 * layout.
	 */
	private RelativeLayout.LayoutParams DEFAULT_LAYOUT_PARAMS= new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);

	public LvRootStateLayout(Context context) {
		this(context, null);
	}

	public LvRootStateLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LvRootStateLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Reads the overlay layout (falling back to lv_in_living_state_view) and an optional
		// content layout from XML attributes; a missing content attribute leaves NULL_RESOURCE_ID
		// so showContent inflates nothing.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MultipleStatusView, defStyle, 0);
		mOtherViewResId
				= ta.getResourceId(R.styleable.MultipleStatusView_otherstate, R.layout.lv_in_living_state_view);
		mContentViewResId = ta.getResourceId(R.styleable.MultipleStatusView_contentView, NULL_RESOURCE_ID);
		// The TypedArray must be recycled once both ids are read.
		ta.recycle();
		mInflater = LayoutInflater.from(getContext());
	}

	/**
	 * 显示系统默认 其他状态视图
	 *
	 * @param resId 状态视图布局资源id
	 */
	private void showState(int resId, ViewGroup.LayoutParams params, int status) {
		// Inflates the overlay only on first use; after that the cached mStateView is reused and
		// the resId argument is ignored.
		showState((mStateView == null ? inflateView(resId) : mStateView), params, status);
	}

	private View inflateView(int resId) {
		return mInflater.inflate(resId, null);
	}

	/**
	 * 显示内容视图
	 */
	public void showContent() {
		mViewStatus = STATUS_CONTENT;
		// The content layout is inflated lazily and only once; a view given through the XML
		// attribute is added as the last child.
		if (mContentView == null && mContentViewResId != NULL_RESOURCE_ID) {
			mContentView = mInflater.inflate(mContentViewResId, null);
			this.addView(mContentView, getChildCount(), DEFAULT_LAYOUT_PARAMS);
		}
		// Hides every child whose id is in mOtherIds and shows all the rest, so any child added
		// directly in XML stays visible with the content.
		showContentView();
		// Cancels a running loading countdown so its onFinish cannot switch the screen to the
		// weak-network state after content is shown.
		stopTimer();
		/* 通知内容视图已显示 */
		if (null != mShowContentListener) {
			mShowContentListener.showContentListener();
			if (mStateView != null) {
				// Removing and dropping the state view means the next state call inflates a new
				// one in its place. This only happens when a show-content listener is set.
				clear(mStateView);
				mStateView=null;//下次显示状态时重新创建状态视图
			}
		}
		// Loading animations are stopped and detached on every switch to content, whether or not a
		// listener is set.
		clearLoadingAnimation();
	}

	private void showState(View view, ViewGroup.LayoutParams params, int status) {
		checkNull(view, "Loading view is null.");
		checkNull(params, "Layout params is null.");

		// Only the first overlay is added and its id stored; later calls only re-show it and
		// refresh its icon and text.
		if (mStateView == null) {
			/* 首次使用时添加状态视图 */
			mStateView = view;
			mOtherIds.add(mStateView.getId());
			this.addView(mStateView, getChildCount(), params);
		}
		/* 显示其他状态视图 */
		showViewById(mStateView.getId());
		initStateView(status);
	}

	/**
	 * Fills the shared overlay for one status; each call stops the previous countdown first, so
	 * only one timer runs at a time.
	 */
	private void initStateView(int status) {
		stopTimer();
		if (mStateView == null)
			return;
		this.mViewStatus = status;
		mIv_in_lv_other_state = (ImageView) mStateView.findViewById(R.id.iv_in_lv_other_state);
		mTv_in_lv_other_state = (TextView) mStateView.findViewById(R.id.tv_in_lv_other_state);
		LinearLayout ll_in_lv_layout = (LinearLayout) mStateView.findViewById(R.id.ll_in_lv_layout);
		ImageView iv_in_other_close = (ImageView) mStateView.findViewById(R.id.iv_in_other_close);
		BindingClickHelper.bindClicks(iv_in_other_close, this);
		// Loading reloads all three animation drawables from the application resources, replacing
		// any released earlier, then starts the countdown, whose ticks set the image and text.
		if (status == STATUS_LOADING) {
			living_loading_one = (AnimationDrawable) AppContext.getApplication()
					.getResources()
					.getDrawable(R.drawable.lv_anim_in_living_loading_one);
			living_loading_two = (AnimationDrawable) AppContext.getApplication()
					.getResources()
					.getDrawable(R.drawable.lv_anim_in_living_loading_two);
			living_loading_three = (AnimationDrawable) AppContext.getApplication()
					.getResources()
					.getDrawable(R.drawable.lv_anim_in_living_loading_three);
			startTimer(mIv_in_lv_other_state, mTv_in_lv_other_state);
			BindingClickHelper.bindClicks(iv_in_other_close, this);
		} else if (status == STATUS_NOTCOURSE) {
			mIv_in_lv_other_state.setImageResource(R.drawable.lv_icon_in_notcourse);
			mTv_in_lv_other_state.setText("课程尚未开始，同学请稍等待");
		} else if (status == STATUS_RECORD_CREATE) {
			mIv_in_lv_other_state.setImageResource(R.drawable.lv_icon_in_record_create);
			mTv_in_lv_other_state.setText("回放生成中，再等一会儿哦");
		} else if (status == STATUS_NET_ERROR) {
			mIv_in_lv_other_state.setImageResource(R.drawable.lv_icon_in_net_error);
			mTv_in_lv_other_state.setText("网络连接失败，点击重新加载");
			// A tap on the error panel retries only when a reload listener is set and the network
			// is available. It restarts the loading countdown before calling the listener.
			// Otherwise it shows a toast styled by the current skin flag.
			ll_in_lv_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != mReloadListener && CommonUtils2.isNetworkAvailable()) {
						startTimer(mIv_in_lv_other_state, mTv_in_lv_other_state);
						mReloadListener.reloadListener();
					} else {
						ToastUtils2.showStyledCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,
								AppContext.getApplication().getResources().getString(R.string.net_error_tip));
					}

				}
			});
		} else if (status == STATUS_NET_BAD) {
			mIv_in_lv_other_state.setImageResource(R.drawable.lv_icon_in_net_bad);
			mTv_in_lv_other_state.setText("您的网络不太给力，点击重新加载");
			// Same retry rule as the network-error branch: a reload listener plus an available
			// network restart the countdown and reload; otherwise the network-error toast appears.
			ll_in_lv_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != mReloadListener && CommonUtils2.isNetworkAvailable()) {
						startTimer(mIv_in_lv_other_state, mTv_in_lv_other_state);
						mReloadListener.reloadListener();
					} else {
						ToastUtils2.showStyledCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,
								AppContext.getApplication().getResources().getString(R.string.net_error_tip));
					}
				}
			});
		}
	}

	/**
	 * 显示内容视图
	 *
	 * @param view   内容视图
	 * @param params LayoutParams
	 */

	private void showContent(View view, ViewGroup.LayoutParams params) {
		checkNull(view, "Content view is null.");
		checkNull(params, "Layout params is null.");
		// Replaces any previous content view: the old one is removed before the new one is added
		// as the last child.
		mViewStatus = STATUS_CONTENT;
		clear(mContentView);
		mContentView = view;
		this.addView(mContentView, getChildCount(), params);
		showViewById(mContentView.getId());
	}

	/**
	 * 显示内容视图
	 *
	 * @param resId 内容视图布局资源id
	 */
	private void showContent(int resId, ViewGroup.LayoutParams params) {
		showContent(inflateView(resId), params);
	}

	private void checkNull(Object object, String msg) {
		if (object == null) {
			// Fails fast with the given message rather than adding a null child or null params to
			// the layout.
			throw new NullPointerException(msg);
		}
	}

	/**
	 * 清除已缓存的默认视图
	 */
	private void clear(View... views) {
		if (views == null)
			return;
		// Exceptions from removeView are caught and printed, so clearing can never abort the
		// caller's state switch.
		try {
			for (View view : views) {
				if (view != null) {
					this.removeView(view);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示指定id的View,其他的View全部隐藏
	 *
	 * @param viewId
	 */
	private void showViewById(int viewId) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getId() == viewId) {
				child.setVisibility(View.VISIBLE);
			} else {
				child.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示内容视图，隐藏其他状态视图
	 */
	private void showContentView() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Visibility here is decided by the stored overlay ids, not by the content view's own
			// id.
			if (mOtherIds.contains(child.getId())) {
				child.setVisibility(View.GONE);
			} else {
				child.setVisibility(View.VISIBLE);
			}
		}
	}

	public int getViewStatus() {
		return mViewStatus;
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		// Shows the content as soon as the XML children are inflated, so the layout starts in
		// STATUS_CONTENT.
		showContent();
	}

	public interface IReloadListener {
		void reloadListener();
	}

	public interface ICloseRootViewListener {
		void closeRootViewListener();
	}

	public interface IShowContentListener {
		void showContentListener();
	}

	private ICloseRootViewListener mCloseRootViewListener;
	IReloadListener                mReloadListener;
	private IShowContentListener   mShowContentListener;

	/**
	 * Only the overlay's close icon is handled: it notifies the close listener if one is set and
	 * always stops the loading countdown.
	 */
	@Override public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.iv_in_other_close) {
			if (null != mCloseRootViewListener) {
				mCloseRootViewListener.closeRootViewListener();
			}
			stopTimer();
		}
	}

	public void setCloseRootViewListener(ICloseRootViewListener closeRootViewListener) {
		mCloseRootViewListener = closeRootViewListener;
	}

	public void setReloadListener(IReloadListener reloadListener) {
		mReloadListener = reloadListener;
	}

	public void setShowContentListener(IShowContentListener showContentListener) {
		mShowContentListener = showContentListener;
	}

	/**
	 * The five show methods share mOtherViewResId and the default params and differ only in the
	 * status passed on.
	 */
	public void showLoading() {
		showState(mOtherViewResId, DEFAULT_LAYOUT_PARAMS, STATUS_LOADING);
	}

	public void showNetBad() {
		showState(mOtherViewResId, DEFAULT_LAYOUT_PARAMS, STATUS_NET_BAD);
	}

	public void showNetError() {
		showState(mOtherViewResId, DEFAULT_LAYOUT_PARAMS, STATUS_NET_ERROR);
	}

	public void showNotCourse() {
		showState(mOtherViewResId, DEFAULT_LAYOUT_PARAMS, STATUS_NOTCOURSE);
	}

	public void showRecordCreate() {
		showState(mOtherViewResId, DEFAULT_LAYOUT_PARAMS, STATUS_RECORD_CREATE);
	}

	CountDownTimer mDownTimer;

	private void startTimer(final ImageView iv_in_lv_loading, final TextView tv_in_lv_str) {
		stopTimer();
		currtent = 0;
		if (null == living_loading_one) {
			loadLoadingAnimation();
		}
		// Runs for 15 s with a 5 s interval; CountDownTimer ticks at the start and then every 5 s,
		// so currtent normally steps through 1, 2 and 3 before onFinish.
		mDownTimer = new CountDownTimer(1000 * 15, 1000 * 5) {
			//每5秒切换一次加载提示

			@Override public void onTick(long millisUntilFinished) {
				currtent++;
				// Each stage starts the new animation and then stops the previous one; the null
				// checks return early, before stop, if the earlier drawable is missing.
				if (currtent == 1) {
					iv_in_lv_loading.setImageDrawable(living_loading_one);
					living_loading_one.start();
					tv_in_lv_str.setText("正在连接教室...");
				} else if (currtent == 2) {
					iv_in_lv_loading.setImageDrawable(living_loading_two);
					living_loading_two.start();
					tv_in_lv_str.setText("正在加速连接教室...");
					if (null == living_loading_one) return;
					living_loading_one.stop();
				} else if (currtent == 3) {
					iv_in_lv_loading.setImageDrawable(living_loading_three);
					living_loading_three.start();
					tv_in_lv_str.setText("拼了命的连接教室....");
					if (null == living_loading_two) return;
					living_loading_two.stop();
				}
			}

			// After the full 15 s without showContent or stopTimer, the overlay is reused to show
			// the weak-network state.
			@Override public void onFinish() {
				//超时后释放加载动画并显示网络不佳
				clearLoadingAnimation();
				showNetBad();
			}
		};
		mDownTimer.start();
	}

	/**
	 * Must follow a loading state, because it uses the overlay's image and text views and the
	 * first animation set up there. It stops the countdown and holds the first animation, so no
	 * timeout to the weak-network state follows.
	 */
	public void setNoWifiDefaultAnim() {
		stopTimer();
		mIv_in_lv_other_state.setImageDrawable(living_loading_one);
		living_loading_one.start();
		mTv_in_lv_other_state.setText("正在连接教室...");
	}

	private void loadLoadingAnimation() {
		living_loading_one = (AnimationDrawable) AppContext.getApplication()
				.getResources()
				.getDrawable(R.drawable.lv_anim_in_living_loading_one);
		living_loading_two = (AnimationDrawable) AppContext.getApplication()
				.getResources()
				.getDrawable(R.drawable.lv_anim_in_living_loading_two);
		living_loading_three = (AnimationDrawable) AppContext.getApplication()
				.getResources()
				.getDrawable(R.drawable.lv_anim_in_living_loading_three);
	}

	private void stopTimer() {
		if (null != mDownTimer) {
			mDownTimer.cancel();
		}
	}

	/**
	 * 开始继续动画计时器
	 */
	public void startContinueAnim() {
		// CountDownTimer.start restarts the full 15 s countdown but does not reset currtent, so
		// ticks after stage 3 change nothing and only the timeout applies.
		if (null != mDownTimer) {
			mDownTimer.start();
		}
	}

	/**
	 * On detach the countdown is cancelled and the overlay is removed and forgotten. The id list
	 * is emptied, so the next show call inflates and registers a fresh overlay.
	 */
	@Override protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopTimer();
		clear(mStateView);
		mStateView = null;
		if (mOtherIds != null) {
			mOtherIds.clear();
		}
		if (mOnRetryClickListener != null) {
			mOnRetryClickListener = null;
		}
	}

	/**
	 * Logs the caller's line number from stack frame 2, releases each loaded animation and then
	 * requests a garbage collection.
	 */
	private void clearLoadingAnimation() {
		Log.e(TAG,
				"(clearLoadingAnimation:" + Thread
						.currentThread()
						.getStackTrace()[2].getLineNumber() + ") ---> 电视释放 ");
		if (null != living_loading_one) {
			tryRecycleAnimationDrawable(living_loading_one);
		}
		if (null != living_loading_two) {
			tryRecycleAnimationDrawable(living_loading_two);
		}
		if (null != living_loading_three) {
			tryRecycleAnimationDrawable(living_loading_three);
		}
		System.gc();
	}

	/**
	 * Stops the animation and clears the callback on every frame and on the drawable itself, so
	 * none of them keeps a reference back to a view.
	 */
	private void tryRecycleAnimationDrawable(AnimationDrawable animationDrawable) {
		Log.e(TAG,
				"(clearLoadingAnimation:" + Thread
						.currentThread()
						.getStackTrace()[2].getLineNumber() + ") ---> 释放 ");
		if (null != animationDrawable) {
			try {
				animationDrawable.stop();
				for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
					Drawable frame = animationDrawable.getFrame(i);
					if (frame instanceof BitmapDrawable) {
					}
					frame.setCallback(null);
				}
				animationDrawable.setCallback(null);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG,
						"(clearLoadingAnimation:" + Thread
								.currentThread()
								.getStackTrace()[2].getLineNumber() + ") ---> 电视释放error");
			} finally {
			}
		}
	}
}
