/*
 * Plays one short video inside a rounded-corner FrameLayout. Around the player it shows a cover
 * image, a progress bar, a play/pause/loading indicator and an optional fullscreen button, and it
 * turns taps into single clicks, double clicks with a floating heart, or cancelled gestures.
 * Player events arrive through the callback registered in setupCallbacks; they update the
 * indicator and progress bar and are passed on to VideoPlayStateListener, while user gestures go
 * to ShortVideoListener. Playback begins through startPlayback, which first checks the connection
 * and the process-wide allowPlayWithoutWifi flag. autoPlay calls it only while pausedByUser is
 * false. The constructor sets every view field in initView, and the other methods rely on those
 * views.
 */
package com.evdanix.solsatia.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.duiavideomiddle.player.ijk.DuiaIjkVideoView;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.module_frame.solsatia.JalbeRexViewControlEvent;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.videotransfer.VideoViewTransferHelper;
import com.evdanix.videotransfer.callback.IVideoViewCallBack;
import com.evdanix.solsatia.core.utils.ScreenUtils2;
import com.evdanix.solsatia.core.utils.ShortVideoStats;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.lorlevia.solsatia.R;

import java.util.Random;

/**
 * The constructor reads the corner radius and fullscreen-button flag from XML before inflating the
 * layout. The layout then supplies the player and its overlay views.
 */
public class ShortVideoView extends FrameLayout {
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;
    /**
     * How long a short tap waits before it counts as a single click, which gives a second tap time
     * to cancel it.
     */
    private static final int DOUBLE_CLICK_DELAY_MS = 250;
    /**
     * Distance in pixels, on either axis, beyond which a touch stops being a tap; for example,
     * down at x=10 and up at x=115 moves 105 > 100, so the click is cancelled.
     */
    private static final int TOUCH_SLOP_PX = 100;
    public FullScreenListener fullScreenListener;
    VideoLookCallback statsCallback;
    public String videoId;
    public int orientation;
    public float offsetX;
    public float offsetY;
    /**
     * Set when a down did not complete a double click. singleClickRunnable acts only while it is
     * still true, and a double click or a long move clears it.
     */
    boolean awaitingSecondClick = false;
    public LinearLayout buttonLayout;
    private String logTag = "ShortVideoView";
    private DuiaIjkVideoView videoView;
    private SimpleDraweeView firstFrame;
    private SimpleDraweeView fullScreenButton;
    private SimpleDraweeView loadingView;
    private ProgressBar progressBar;
    private ShortVideoListener shortVideoListener;
    public VideoPlayStateListener playStateListener;
    private String videoUrl;
    private int duiaCorners = 0;
    /**
     * Corner radius in dp, used both to clip this view in dispatchDraw and as the player's own
     * corner setting.
     */
    private int shortVideoCorners = 0;
    private Drawable likeDrawable;
    /**
     * Set when the user pauses with the indicator and cleared when they resume or resetPlayback
     * runs; while set, autoPlay does nothing.
     */
    private boolean pausedByUser = false;
    /**
     * Whether the fullscreen button is visible; it starts from the XML attribute and can change
     * later through setFullscreenstate.
     */
    private boolean fullScreenState;

    public ShortVideoView(@NonNull Context context) {
        this(context, null);
    }

    public ShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These attributes must be read before initView, because initView reads fullScreenState
        // and shortVideoCorners to set up the button and the player.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.shortvideoview);
        duiaCorners = typedArray.getInt(R.styleable.shortvideoview_duiavideocorners, 0);
        shortVideoCorners = typedArray.getInt(R.styleable.shortvideoview_shortvideoviewcorners, 0);
        fullScreenState = typedArray.getBoolean(R.styleable.shortvideoview_fullscreenstate, false);
        typedArray.recycle();
        initView(context);
    }

    /**
     * True only when a network is up and it is either Wi-Fi or mobile data has been allowed
     * through the static flag.
     */
    private boolean isNetworkAllowed() {
        if (NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
            return NetworkUtils2.isWifi(AppContext.getApplication()) || allowPlayWithoutWifi;
        }
        return false;
    }

    /**
     * Static, so setting it from one instance allows mobile-data playback for every ShortVideoView
     * in the process.
     */
    public static boolean allowPlayWithoutWifi = false;

    /**
     * Registers the player event callback and the click handlers for the indicator and fullscreen
     * button; initView calls it once all views have been looked up.
     */
    private void setupCallbacks() {
        VideoViewTransferHelper.getInstance().setiVideoViewCallBack(videoView, new IVideoViewCallBack() {
            @Override
            public void videoBufferEnd() {
                Log.e(logTag, "视频缓冲结束");
                if (playStateListener != null) {
                    playStateListener.videoBufferEnd();
                }
                // Buffering is over, so the spinner stops and the indicator shows the playing or
                // paused icon to match the player's actual state.
                clearLoadingAnimation();
                if (videoView.isPlaying()) FrescoHelper.setResourceImage(loadingView, R.drawable.tp_fx_zt3x);
                else FrescoHelper.setResourceImage(loadingView, R.drawable.tp_fx_bf3x);
            }

            @Override
            public void videoBufferStart() {
                showLoading();
                Log.e(logTag, "视频缓冲开始");
                if (playStateListener != null) {
                    playStateListener.videoBufferStart();
                }
            }

            @Override
            public void videoPlay() {
                clearLoadingAnimation();
                FrescoHelper.setResourceImage(loadingView, R.drawable.tp_fx_zt3x);
                Log.e(logTag, "视频播放ing");
                if (playStateListener != null) {
                    playStateListener.videoPlay();
                }
            }

            @Override
            public void videoPlayCompleted() {
                Log.e(logTag, "视频播放完成");
                if (shortVideoListener != null) {
                    shortVideoListener.onPlayCompleted();
                }
                // On completion the video loops: it seeks to zero, starts again and reports a new
                // start to the stats helper.
                videoView.seekTo(0);
                videoView.start();
                ShortVideoStats.reportVideoStart(getContext());
            }

            @Override
            public void videoPlayError() {
                Log.e(logTag, "视频播放出错");
                clearLoadingAnimation();
                FrescoHelper.setResourceImage(loadingView, R.drawable.tp_fx_bf3x);
                if (playStateListener != null) {
                    playStateListener.videoPlayError();
                }
            }

            @Override
            public void videoPlayProgress(long progress) {
                // Progress and duration are both divided by 1000 so the bar's position and maximum
                // share one unit; the long division truncates, so 2999 gives 2.
                int p = new Double(progress / 1000).intValue();
                progressBar.setProgress(p);

            }

            @Override
            public void videoPlayTimeStr(String timeStr) {

            }

            @Override
            public void videoRender() {
                clearLoadingAnimation();
                // The first frame has rendered, so the cover image is hidden; setVideoId and
                // setVideoUrl show it again.
                firstFrame.setVisibility(GONE);
                FrescoHelper.setResourceImage(loadingView, R.drawable.tp_fx_zt3x);
                Log.e(logTag, "视频开始播放");
                // The bar's maximum is set here because the duration is known once rendering
                // starts.
                progressBar.setMax(new Double(videoView.getDuration() / 1000).intValue());
                if (playStateListener != null) {
                    playStateListener.videoRender();
                }
            }
        });
        loadingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indicator acts as a toggle: a tap while playing pauses and marks the pause
                // as user-made, and a tap while stopped clears that mark.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    if (shortVideoListener != null) {
                        shortVideoListener.onPause();
                    }
                    pausedByUser = true;
                    clearLoadingAnimation();
                    FrescoHelper.setResourceImage(loadingView, R.drawable.tp_fx_bf3x);
                } else {
                    pausedByUser = false;
                    // If a ShortVideoListener is set, resuming is left to it and the player is not
                    // started here; without one, the view starts the player and shows the playing
                    // icon itself.
                    if (shortVideoListener != null) {
                        shortVideoListener.onResume();
                    } else {
                        videoView.start();
                        clearLoadingAnimation();
                        FrescoHelper.setResourceImage(loadingView, R.drawable.tp_fx_zt3x);
                    }
                }
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreenListener != null) {
                    fullScreenListener.onClick();
                }
            }
        });
    }

    /**
     * Swaps the indicator for the loading image and spins it; clearLoadingAnimation stops the
     * spin.
     */
    private void showLoading() {
        FrescoHelper.setResourceImage(loadingView, R.drawable.tp_loading_103x);
        Animation rotate = ScreenUtils2.loadRotateAnimation(getContext());
        loadingView.startAnimation(rotate);
    }

    /**
     * Posted as a sticky event, so a subscriber that registers after the post still receives the
     * request to show the dialog.
     */
    private void showNoWifiDialog() {

        JalbeRexViewControlEvent event = new JalbeRexViewControlEvent();
        event.action = JalbeRexViewControlEvent.JALBEREX_ACTION_SHOW_NO_WIFI_DIALOG;
        EventBusHelper.postSticky(event);
    }

    public void startPlayback() {
        // When playback is not allowed, nothing starts: a connected non-Wi-Fi network without
        // permission asks for the dialog, and no network at all shows a toast.
        if (!isNetworkAllowed()) {
            if (NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
                if (!NetworkUtils2.isWifi(AppContext.getApplication()) && !allowPlayWithoutWifi) {
                    showNoWifiDialog();
                }
            } else {
                ToastUtils2.showMessage("请检查网络");
            }
            return;
        }
        clearLoadingAnimation();
        FrescoHelper.setResourceImage(loadingView, R.drawable.tp_fx_zt3x);
        Log.e(logTag, videoView.getDuration() + "");
        // A duration below 1 means the media is not loaded yet, so the spinner shows until
        // buffering or rendering clears it and a start is reported; otherwise the playing icon
        // stays.
        if (videoView.getDuration() < 1) {
            showLoading();
            ShortVideoStats.reportVideoStart(getContext());
        } else {
            clearLoadingAnimation();
            FrescoHelper.setResourceImage(loadingView, R.drawable.tp_fx_zt3x);
        }
        videoView.start();
        if (playStateListener != null) {
            playStateListener.onPlayStart();
        }
        // The stats callback fires on every startPlayback call that gets past the network check,
        // including calls that resume a paused video.
        if (statsCallback != null) {
            statsCallback.onVideoLook();
            com.tencent.mars.xlog.Log.e("videoPlayProgress>>[i]>>", "", Boolean.FALSE, "小视频统计ShortVideoView>>" + "行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Clips every child to a rounded rectangle the size of this view; the radius is converted from
     * dp on each draw, so a value of 8 at density 2 gives 16 px.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), DensityUtils.dip2px(getContext(), shortVideoCorners), DensityUtils.dip2px(getContext(), shortVideoCorners), Path.Direction.CW);
        // From API 28 on, clipPath only accepts intersecting/difference region ops
        if (Build.VERSION.SDK_INT >= 28) {
            canvas.clipPath(path);
        } else {
            canvas.clipPath(path, Region.Op.REPLACE);
        }
        super.dispatchDraw(canvas);
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * nextInt(40) yields 0 to 39, so the rotation falls between -20 and 19 degrees.
     */
    public float getRandomRotate() {
        return (float) (new Random().nextInt(40) - 20);
    }

    public String getVideoId() {
        return videoId;
    }

    public DuiaIjkVideoView getVideoView() {
        return videoView;
    }

    /**
     * Places a heart so that its bottom centre sits on the touch point; with a 60 px wide heart at
     * x=200, the left margin is 170 and the top margin is y minus its height.
     */
    public void showHeartAt(float x, float y) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(likeDrawable.getIntrinsicWidth(), likeDrawable.getIntrinsicHeight());
        layoutParams.leftMargin = new Float(x - likeDrawable.getIntrinsicWidth() / 2).intValue();
        layoutParams.topMargin = new Float(y - likeDrawable.getIntrinsicHeight()).intValue();

        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        imageView.setImageMatrix(matrix);
        imageView.setImageDrawable(likeDrawable);
        imageView.setLayoutParams(layoutParams);
        imageView.setRotation(getRandomRotate());

        // The heart is added as a child of this view, so it draws above the video and is clipped
        // by the rounded path.
        addView(imageView);
        final AnimatorSet popAnim = createPopAnimator(imageView);
        final AnimatorSet fadeAnim = createFadeAndRiseAnimator(imageView);

        // The short pop runs first, and its end starts the fade-and-rise; when the fade ends the
        // heart view is removed, so repeated double clicks leave no views behind.
        popAnim.start();
        popAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fadeAnim.start();
            }
        });
        fadeAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(imageView);
            }
        });
    }

    /**
     * Over 500 ms the heart fades from alpha 1 to 0.1, doubles in size and rises 150 px.
     */
    public AnimatorSet createFadeAndRiseAnimator(final ImageView imageView) {
        ObjectAnimator fadOut = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{1f, 0.1f});

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{1f, 2f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{1f, 2f});
        ObjectAnimator tranY = ObjectAnimator.ofFloat(imageView, "translationY", new float[]{0, -150});
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(fadOut, scaleX, scaleY, tranY);
        animSet.setDuration(500);
        return animSet;
    }

    /**
     * Over 100 ms the heart shrinks from 1.2 times its size to its normal size, which gives a
     * brief pop.
     */
    public AnimatorSet createPopAnimator(final ImageView imageView) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{1.2f, 1f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{1.2f, 1f});

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleX, scaleY);
        animSet.setDuration(100);

        return animSet;
    }

    public void hideButtons() {
        buttonLayout.setVisibility(View.GONE);
    }

    /**
     * The times of the two most recent downs, oldest at index 0; two downs close together count as
     * a double click.
     */
    long[] clickTimes = new long[2];
    int downX = 0;
    int downY = 0;
    int moveX = 0;
    int moveY = 0;

    /**
     * Always returns true, so this view takes the whole gesture and receives the move and up
     * events the click detection needs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();

            // Shifts the history left to make room for the new time; for example, [t1, t2] becomes
            // [t2, now].
            System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
            //给clickTimes数组最末尾的元素置为当前系统开机毫秒数
            clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();

            // A double click is two downs within 500 ms, for example at 1000 and 1300 (300 ≤ 500);
            // it cancels any pending single click and shows the heart at the touch point.
            if (SystemClock.uptimeMillis() - clickTimes[0] <= 500) {
                awaitingSecondClick = false;
                removeCallbacks(singleClickRunnable);
                showHeartAt(downX, downY);
                if (shortVideoListener != null) {
                    shortVideoListener.onDoubleClick();
                }
            } else {
                awaitingSecondClick = true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            moveX = (int) ev.getX();
            moveY = (int) ev.getY();
            // Dragging beyond the slop during the gesture cancels both the pending and the future
            // single click.
            if (Math.abs(moveX - downX) > TOUCH_SLOP_PX || Math.abs(moveY - downY) > TOUCH_SLOP_PX) {
                awaitingSecondClick = false;
                removeCallbacks(singleClickRunnable);
                Log.e(logTag, "The move distance too far:cancel the click");
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            moveX = (int) ev.getX();
            moveY = (int) ev.getY();

            if (Math.abs(moveX - downX) > TOUCH_SLOP_PX || Math.abs(moveY - downY) > TOUCH_SLOP_PX) {
                awaitingSecondClick = false;
                removeCallbacks(singleClickRunnable);
                Log.e(logTag, "The touch down and up distance too far:cancel the click");
            } else {
                // A short tap that is still waiting posts the single click after 250 ms; a second
                // down in that time removes it through the double-click branch.
                if (awaitingSecondClick) postDelayed(singleClickRunnable, DOUBLE_CLICK_DELAY_MS);
            }
        }

        return true;
    }

    /**
     * Inflates the layout into this view and looks up every child view; setupCallbacks must come
     * last because its handlers use those views.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tp_short_video_layout, this);
        firstFrame = findViewById(R.id.iv_first);

        fullScreenButton = findViewById(R.id.iv_full_screen);
        if (fullScreenState) {
            fullScreenButton.setVisibility(VISIBLE);
        } else {
            fullScreenButton.setVisibility(GONE);
        }

        videoView = findViewById(R.id.duiaVideo);
        // The player is given the same corner value used by dispatchDraw so its own corners match
        // the clip.
        videoView.setrCorners(shortVideoCorners);
        // The player is not focusable.
        videoView.setFocusable(false);
        likeDrawable = getResources().getDrawable(R.drawable.tp_fx_zan3x);
        loadingView = findViewById(R.id.iv_video_loding);
        // The indicator starts with the paused icon until playback begins.
        FrescoHelper.setResourceImage(loadingView, R.drawable.tp_fx_bf3x);
        progressBar = findViewById(R.id.progress);
        buttonLayout = findViewById(R.id.ll_btn);
        setupCallbacks();
    }

    /**
     * Unlike the indicator tap, this does not set pausedByUser, so a later autoPlay can still
     * restart playback.
     */
    public void pausePlayback() {
        videoView.pause();
        FrescoHelper.setResourceImage(loadingView, R.drawable.tp_fx_bf3x);
        if (playStateListener != null) {
            playStateListener.onPlayPause();
        }
    }

    public void clearLoadingAnimation() {
        loadingView.clearAnimation();
    }

    /**
     * Pauses and tells the player to seek to zero, and clears the local seekedToZero flag.
     */
    public void reset() {
        videoView.pause();
        videoView.setSeektoZero(true);
        seekedToZero = false;
    }

    public void setFirstPicUrl(String url) {
        FrescoHelper.setImage(firstFrame, url);
    }

    public void setFullScreenImg(int resid) {
        FrescoHelper.setResourceImage(fullScreenButton, resid);
    }

    public void setFullscreenstate(boolean fullscreenstate) {
        this.fullScreenState = fullscreenstate;
        if (fullscreenstate) fullScreenButton.setVisibility(VISIBLE);
        else fullScreenButton.setVisibility(GONE);
    }

    public void setMnVideoLookCallback(VideoLookCallback callback) {
        statsCallback = callback;
    }

    public void setOnFullScreenListener(FullScreenListener l) {
        fullScreenListener = l;
    }

    public void setOnVideoPlayStateChangeListener(VideoPlayStateListener l) {
        this.playStateListener = l;
    }

    public void setSeekTo(int seekTo) {
        videoView.seekTo(seekTo);
    }


    boolean seekedToZero = false;

    public void setShortVideoListener(ShortVideoListener l) {
        this.shortVideoListener = l;
    }

    public void setShortVideoViewCorners(int shortVideoViewCorners) {
        this.shortVideoCorners = shortVideoViewCorners;
        videoView.setrCorners(shortVideoViewCorners);
        invalidate();
    }

    /**
     * Shows the cover again so it hides the player until the new source renders its first frame.
     */
    public void setVideoId(String videoId) {
        firstFrame.setVisibility(VISIBLE);
        this.videoId = videoId;
        videoView.setDataSourceById(videoId, true);
    }

    /**
     * Same as setVideoId but takes a URL; the cover stays visible until videoRender hides it.
     */
    public void setVideoUrl(String videoUrl) {
        firstFrame.setVisibility(VISIBLE);
        this.videoUrl = videoUrl;
        videoView.setDataSource(videoUrl);
    }

    /**
     * Only stores the values; nothing in this view reads the offsets.
     */
    public void setOrientation(int orientation, float offsetX, float offsetY) {
        this.orientation = orientation;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void showButtons() {
        buttonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Lets a list or pager start playback on its own without overriding a pause the user chose.
     */
    public void autoPlay() {
        if (!pausedByUser) {
            startPlayback();
        }
    }

    /**
     * Returns to the start, paused, with the paused icon, and clears pausedByUser so the next
     * autoPlay plays again.
     */
    public void resetPlayback() {
        pausedByUser = false;
        clearLoadingAnimation();
        FrescoHelper.setResourceImage(loadingView, R.drawable.tp_fx_bf3x);
        videoView.pause();
        videoView.seekTo(0);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /**
     * Posted after a short tap; runs as a single click unless a second tap cancelled it.
     */
    Runnable singleClickRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is checked again when the delay ends because a move or a double click may
            // have cleared it after the post; after a single click the newest tap time is reset to
            // zero, so the next down cannot pair with it.
            if (awaitingSecondClick) {
                Log.e(logTag, "The mTimerForSecondClick has executed,so as a singleClick");
                if (shortVideoListener != null) shortVideoListener.onSingleClick();
                awaitingSecondClick = false;
                // Once the single click has run, the next down starts a new gesture.
                clickTimes[clickTimes.length - 1] = 0;
            } else {
                Log.e(logTag, "The mTimerForSecondClick has executed, the doubleclick has executed ,so do thing");
            }
        }
    };

    /**
     * Called when the fullscreen button is clicked.
     */
    public interface FullScreenListener {
        void onClick();
    }

    /**
     * Receives gestures and indicator actions; when one is set, onResume replaces the view's own
     * restart of the player.
     */
    public interface ShortVideoListener {
        void onDoubleClick();

        void onPause();

        void onPlayCompleted();

        void onResume();

        void onSingleClick();
    }

    /**
     * Called from startPlayback each time playback is allowed to start.
     */
    public interface VideoLookCallback {
        void onVideoLook();
    }

    /**
     * onPlayStart and onPlayPause come from this view's startPlayback and pausePlayback; the other
     * methods relay player events from setupCallbacks.
     */
    public interface VideoPlayStateListener {
        void onPlayPause();

        void onPlayStart();

        void videoBufferEnd();

        void videoBufferStart();

        void videoPlay();

        void videoPlayCompleted();

        void videoPlayError();

        void videoRender();
    }
}
