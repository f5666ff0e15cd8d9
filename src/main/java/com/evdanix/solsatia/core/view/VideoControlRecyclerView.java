/*
 * Lets a vertical RecyclerView of videos decide when to auto-play, pause or switch videos, and
 * hands the actual playback to a VideoAutoPlayManager. Playback is allowed only when the app is in
 * the foreground, the user-visible hint is set and the resumed flag is set. Scroll callbacks
 * record direction, fling speed and distance, and trigger play decisions after a small movement or
 * when a fling settles. Delayed play requests share one pending Runnable, so a newer one cancels
 * the older. The visible hint is kept across instance state saving.
 */
package com.evdanix.solsatia.core.view;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.solsatia.helper.VideoAutoPlayManager;

import java.util.List;

public class VideoControlRecyclerView extends RecyclerView {
    public static final String TAG = "VideoControlRecyclerView";
    private Context context;

    /**
     * 判断列表滚动到一定值时才播放，可根据{@link RecyclerView}高度和每个列表的高度做一定的修改，优化不好的体验
     */
    private static final int SCROLL_THRESHOLD = 35;

    /**
     * 滑动速度的限制，超过此速度视为高速滑动
     */
    private static final int FLING_VELOCITY_THRESHOLD = 3000;

    private boolean userVisibleHint = false;
    private boolean resumed = false;

    private boolean listening = false;

    private VideoAutoPlayManager videoControlHelper;

    /**
     * -1 means no scroll state has been reported yet.
     */
    private int scrollState = -1;
    private int scrollDistance = 0;
    /**
     * 1 for content moving toward later items, -1 toward earlier ones, 0 for no vertical movement
     * in the last scroll.
     */
    private int scrollDirection = 0;

    private boolean flinging = false;

    private RecyclerView.Adapter adapter;

    /**
     * Holds the single delayed play task, so a new schedule or cancelPending can remove it.
     */
    private Runnable pendingTask;

    public boolean isAppForeground() {
        return isTopActivityOf(context, context.getPackageName());
    }

    /**
     * On API 22 and below it uses AppUtils.isAppForeground. Above that it compares the package of
     * the top activity of the most recent task, and returns false if no task is reported.
     */
    public boolean isTopActivityOf(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) return false;

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return com.blankj.utilcode.util.AppUtils.isAppForeground();
        } else {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = manager.getRunningTasks(1);
            if (taskInfoList != null && taskInfoList.size() > 0) {
                ActivityManager.RunningTaskInfo info = taskInfoList.get(0);
                return pkgName.equals(info.topActivity.getPackageName());
            }
        }
        return false;
    }

    /**
     * All three must hold. The foreground check runs first and queries the system on each call.
     */
    private boolean canPlay() {
        return isAppForeground()
                && userVisibleHint
                && resumed;
    }

    public void registerListener(VideoAutoPlayManager.PlayControl listener) {
        this.listening = true;
        videoControlHelper.playTemp(listener);
    }

    public void unregisterListener(VideoAutoPlayManager.PlayControl listener) {
        this.listening = false;
        videoControlHelper.stopTempControl();
    }

    public VideoControlRecyclerView(Context context) {
        this(context, null);
    }

    public VideoControlRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The helper must exist before setLayoutManager, which may be called from the XML attributes
     * inside super, so setLayoutManager creates it on demand and it is only created here if absent.
     */
    public VideoControlRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (videoControlHelper == null) initHelper();
    }

    public void initHelper() {
        videoControlHelper = new VideoAutoPlayManager();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // The check runs before super installs the layout, so a rejected manager is never attached.
        if (!(layout instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("当前仅支持LinearLayoutManager");
        }
        super.setLayoutManager(layout);
        if (videoControlHelper == null) initHelper();
        videoControlHelper.setLayoutManager((LinearLayoutManager)layout);
    }

    /**
     * A visible hint also marks the list as resumed. Playback is scheduled only if the adapter has
     * items, and every other case pauses all videos.
     */
    public void setUserVisibleHint(boolean isVisible) {
        userVisibleHint = isVisible;
        if (isVisible) resumed = true;
        if (isVisible && canPlay() && getAdapter().getItemCount() > 0)
            schedulePlay();
        else
            videoControlHelper.pauseAll();
    }

    /**
     * When playback isn't allowed, the current video is reset instead of scheduled. Otherwise any
     * earlier pending task is replaced, and autoPlay runs 300 ms later.
     */
    public void scheduleIdle() {
        if (!canPlay()) {
            videoControlHelper.resetCurrent();
            return;
        }
        if (pendingTask != null) removeCallbacks(pendingTask);
        postDelayed(pendingTask = new Runnable() {
            @Override
            public void run() {
                // Rechecked when the task runs, because visibility or lifecycle may change during
                // the 300 ms delay.
                if (canPlay())
                    videoControlHelper.autoPlay();
            }
        }, 300);
    }

    /**
     * Same debounce as scheduleIdle, but it continues the current video and schedules even when
     * canPlay is false now, because the check happens when the task runs.
     */
    public void schedulePlay() {
        if (pendingTask != null) removeCallbacks(pendingTask);
        postDelayed(pendingTask = new Runnable() {
            @Override
            public void run() {
                if (canPlay())
                    videoControlHelper.continuePlay();
            }
        }, 300);
    }

    public void suspendPlayback() {
        resumed = false;
        videoControlHelper.pauseAll();
    }

    public void markResumed() {
        resumed = true;
    }

    public void resume() {
        resumed = true;
        // resumed is set before the check, so a later visible hint can still start playback even
        // if this call returns early.
        if (!canPlay() || getAdapter().getItemCount() <= 0) return;
        videoControlHelper.continuePlay();
    }

    public void pause() {
        resumed = false;
        videoControlHelper.pauseAll();
    }

    public void onDestroyHook() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching destroys the helper. Calls made after this go to the destroyed manager.
        videoControlHelper.destroy();
    }

    public void cancelPending() {
        if (pendingTask != null) removeCallbacks(pendingTask);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Only fast vertical flings set the flag. onScrollStateChanged clears it when scrolling
        // goes idle or a drag starts.
        if (Math.abs(velocityY) > FLING_VELOCITY_THRESHOLD)
            flinging = true;
        return super.fling(velocityX, velocityY);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        if (dy > 0) {
            scrollDirection = 1;
        } else if (dy < 0) {
            scrollDirection = -1;
        } else {
            scrollDirection = 0;
        }

        if (!canPlay()) return;

        // While a fast fling settles, the helper only checks the current view, so videos aren't
        // switched on every frame.
        if (flinging && scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            videoControlHelper.checkCurrentView();
            return;
        }

        // Small scrolls accumulate. For example, dy values of 20 and then 20 reach 40, which is at
        // least 35, so playOnScroll runs and the counter goes back to 0.
        scrollDistance += dy;

        if (Math.abs(scrollDistance) < SCROLL_THRESHOLD) return;
        playOnScroll();
        scrollDistance = 0;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        int previousState = scrollState;
        scrollState = state;

        if (!canPlay()) return;

        if (state == SCROLL_STATE_IDLE || state == SCROLL_STATE_DRAGGING) {
            flinging = false;
            // When a settle ends, in either idle or a new drag, one play decision is made for
            // where the list stopped.
            if (previousState == SCROLL_STATE_SETTLING) {
                playOnScroll();
            }
        }
    }

    public void playOnScroll() {
        // Positive dy calls onScrollUp, negative calls onScrollDown, and no movement falls back to
        // autoPlay.
        if (scrollDirection > 0) {
            videoControlHelper.onScrollUp();
        } else if (scrollDirection < 0) {
            videoControlHelper.onScrollDown();
        } else {
            videoControlHelper.autoPlay();
        }
    }

    public VideoAutoPlayManager getVideoControlHelper() {
        return videoControlHelper;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Reads back the Bundle written by onSaveInstanceState. Any other state type goes to the
        // superclass unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            userVisibleHint = bundle.getBoolean("isUserVisibleHint");
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The superclass state is wrapped in a Bundle next to the visible hint. resumed is not
        // saved.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUserVisibleHint", userVisibleHint);
        bundle.putParcelable("superState", super.onSaveInstanceState());
        return bundle;
    }
}
