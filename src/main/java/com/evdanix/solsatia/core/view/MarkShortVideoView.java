/*
 * Hosts a short video player inside a rounded, clipped frame, with a cover image, a play/loading
 * button, a progress bar and an optional full-screen button, all inflated from one layout in init.
 * Playback runs only on Wi-Fi or when the shared allowMobileNetworkPlay flag is set; otherwise
 * play() shows a network toast or calls ShortVideoListener.onMobileNetwork. Player events come in
 * through the callback registered with VideoViewTransferHelper. They swap the button between play,
 * loading and transparent images, and they forward to PlayStateListener. On completion, playback
 * loops from the start. Touches are consumed here: two downs within 500 ms count as a double tap,
 * which plays a floating like animation, and a lone tap runs onSingleClick 250 ms after the finger
 * lifts.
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
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.videotransfer.VideoViewTransferHelper;
import com.evdanix.videotransfer.callback.IVideoViewCallBack;
import com.evdanix.solsatia.core.utils.ShortVideoStats;
import com.evdanix.solsatia.core.utils.VideoUiUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.lorlevia.solsatia.R;

import java.util.Random;

/**
 * 短视频播放视图，支持单击暂停/播放、双击点赞动画和圆角裁剪
 */
public class MarkShortVideoView extends FrameLayout {
    /**
     * Stored by setOrientationInfo and returned by getOrientation; nothing in this view changes
     * layout or rotation based on them.
     */
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;
    /**
     * Milliseconds a tap waits after ACTION_UP before it counts as a single click, so a second
     * down can still cancel it; the double-tap test itself compares down times against 500 ms.
     */
    private static final int SINGLE_CLICK_DELAY = 250;
    /**
     * 是否允许在移动网络下播放视频
     */
    public static boolean allowMobileNetworkPlay;

    /**
     * Largest allowed distance, in raw touch pixels on each axis, between the down point and a
     * move or up point before the tap is cancelled.
     */
    private static final int MOVE_THRESHOLD = 100;
    /**
     * 需要做动画的图标
     */
    private Drawable likeDrawable;
    /**
     * 开始暂停的按钮
     */
    private SimpleDraweeView playButton;
    /**
     * 用来播放视频
     */
    private DuiaIjkVideoView videoView;
    /**
     * 当前的视频地址
     */
    private String videoUrl;
    /**
     * 进度条
     */
    private ProgressBar progressBar;
    /**
     * 放全屏的按钮
     */
    private SimpleDraweeView fullScreenButton;
    /**
     * 封面
     */
    private SimpleDraweeView coverImage;
    //全屏监听
    public FullScreenListener fullScreenListener;
    /**
     * Read from the fullscreenstate attribute before init runs, because init uses it to show or
     * hide the full-screen button.
     */
    private boolean fullScreenState;
    /**
     * 记录最近两次按下的时间戳，用于判断双击
     */
    long[] clickTimes = new long[2];
    /**
     * 记录点击之后按下的x值
     */
    int downX = 0;
    /**
     * 记录点击之后按下的y值
     */
    int downY = 0;
    /**
     * 记录点击之后抬起的x值
     */
    int upX = 0;
    /**
     * 记录点击之后抬起的y值
     */
    int upY = 0;
    /**
     * 监听视频播放状态
     */
    public PlayStateListener playStateListener;
    /**
     * 按钮布局
     */
    public LinearLayout buttonLayout;
    //短视频相关的点击监听
    private ShortVideoListener shortVideoListener;
    /**
     * 视频圆角
     */
    private int videoCorners = 0;
    /**
     * Corner radius in dp, read from XML or set later; dispatchDraw converts it with dip2px for
     * the clip path, and it is also passed to the player view.
     */
    private int viewCorners = 0;
    /**
     * 横屏竖屏控制
     */
    public int orientation;
    /**
     * 旋转角度
     */
    public float rotation;
    /**
     * 放大倍数
     */
    public float scale;
    /**
     * Set by setVideoId and handed to the player as its source.
     */
    public String videoId;
    /**
     * 是否等待执行单击
     */
    boolean waitingSingleClick = false;
    /**
     * Set by the host to drop the next single click (the tap that raised its mobile-network prompt).
     */
    public boolean suppressNextClick = false;
    /**
     * 标记是否是暂停状态
     */
    private boolean isPaused = false;
    /**
     * 延迟执行单击的任务
     */
    Runnable singleClickRunnable = new Runnable() {
        @Override
        public void run() {
            // Consumes the host's one-shot flag: the pending tap is dropped, the flag is reset,
            // and the next tap behaves normally.
            if (suppressNextClick) {
                suppressNextClick = false;
                waitingSingleClick = false;
                return;
            }
            // False here means a second down, or a move past the threshold, cancelled this tap
            // after it was posted.
            if (waitingSingleClick) {
                Log.e(tag, "The mTimerForSecondClick has executed,so as a singleClick");
                if (shortVideoListener != null) {
                    shortVideoListener.onSingleClick();
                }
                waitingSingleClick = false;
                // Once the single click has run, the next down starts a new gesture.
                clickTimes[clickTimes.length - 1] = 0;
            } else {
                Log.e(tag, "The mTimerForSecondClick has executed, the doubleclick has executed ,so do thing");
            }
        }
    };
    /**
     * Log tag shared by every log call in this view.
     */
    private String tag = "ShortVideoView";


    public MarkShortVideoView(@NonNull Context context) {
        this(context, null);
    }


    /**
     * Host callbacks for gestures and playback; when onPlayClick is implemented, tapping play does
     * not start the player, so the host must call play or playIfNotPaused.
     */
    public interface ShortVideoListener {

        /**
         * 单击
         */
        void onSingleClick();

        /**
         * 点击了暂停
         */
        void onPauseClick();

        /**
         * 点赞（双击事件）
         */
        void onDoubleClick();

        /**
         * 移动网络下不允许播放时的提示
         */
        void onMobileNetwork();

        /**
         * 视频播放完成
         */
        void onPlayCompleted();

        /**
         * 点击了播放
         */
        void onPlayClick();

    }

    /**
     * 播放状态监听
     */
    public interface PlayStateListener {

        /**
         * 开始执行播放
         */
        void onStartPlay();

        /**
         * 暂停播放
         */
        void onPause();

        /**
         * 缓冲状态切换
         * 视频缓冲开始
         */
        void videoBufferStart();

        /**
         * 缓冲状态切换
         * 视频缓冲结束
         */
        void videoBufferEnd();

        /**
         * 视频播放error
         */
        void videoPlayError();

        /**
         * 视频render，真正请求到数据，出现视频画面时调用
         */
        void videoRender();

        /**
         * 开始播放
         */
        void videoPlay();

        /**
         * 视频播放完成
         */
        void videoPlayCompleted();

    }

    /**
     * 全屏监听
     */
    public interface FullScreenListener {

        /**
         * 全屏点击事件
         */
        void onClick();

    }

    public MarkShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before init, since init reads fullScreenState and viewCorners.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.shortvideoview);
        videoCorners = typedArray.getInt(R.styleable.shortvideoview_duiavideocorners, 0);
        viewCorners = typedArray.getInt(R.styleable.shortvideoview_shortvideoviewcorners, 0);
        fullScreenState = typedArray.getBoolean(R.styleable.shortvideoview_fullscreenstate, false);
        typedArray.recycle();
        init(context);
    }

    /**
     * 判断是否允许用户继续播放视频
     *
     * @return 是否允许用户继续播放视频
     */
    private boolean canPlay() {
        //判断是否已经获取到网络状态
        if (NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
            //判断是否在wifi情况下
            if (NetworkUtils2.isWifiConnected(AppContext.getApplication())) {
                // Wi-Fi always allows playback; on any other available network the static
                // allowMobileNetworkPlay decides, and with no network nothing plays.
                return true;
            } else {
                //判断是否允许在移动网络下播放视频
                return allowMobileNetworkPlay;
            }
        } else {
            //没有获取到网络状态
            return false;
        }
    }

    /**
     * 监听视频播放状态
     */
    private void initListeners() {
        // Player events are routed through this helper; each handler keeps the play button image
        // in step with the player state.
        VideoViewTransferHelper.getInstance().setiVideoViewCallBack(videoView, new IVideoViewCallBack() {
            @Override
            public void videoBufferEnd() {
                Log.e(tag, "\u89c6\u9891\u7f13\u51b2\u7ed3\u675f");
                if (null != playStateListener) {
                    playStateListener.videoBufferEnd();
                }
                clearLoadingAnimation();
                // When buffering ends, the button turns transparent if the player is running, or
                // shows the play icon if it stopped or is paused.
                FrescoHelper.setResourceImage(playButton, videoView.isPlaying() ? R.color.translate : R.drawable.tp_mark_play);
            }

            @Override
            public void videoBufferStart() {
                showLoading();
                Log.e(tag, "\u89c6\u9891\u7f13\u51b2\u5f00\u59cb");
                //视频UI切换为缓冲中
                if (null != playStateListener) {
                    playStateListener.videoBufferStart();
                }
            }

            @Override
            public void videoPlay() {
                //视频UI切换为正在播放
                clearLoadingAnimation();
                FrescoHelper.setResourceImage(playButton, R.color.translate);
                Log.e(tag, "\u89c6\u9891\u64ad\u653eing");
                if (null != playStateListener) {
                    playStateListener.videoPlay();
                }
            }

            @Override
            public void videoPlayCompleted() {
                Log.e(tag, "\u89c6\u9891\u64ad\u653e\u5b8c\u6210");
                //播放完成后从头循环播放
                if (shortVideoListener != null) {
                    shortVideoListener.onPlayCompleted();
                }
                // Restarts from zero to loop the clip, and reports a video start for each loop.
                videoView.seekTo(0);
                videoView.start();
                ShortVideoStats.reportVideoStart(getContext());
            }

            @Override
            public void videoPlayError() {
                Log.e(tag, "\u89c6\u9891\u64ad\u653e\u51fa\u9519");
                clearLoadingAnimation();
                FrescoHelper.setResourceImage(playButton, R.drawable.tp_mark_play);
                if (null != playStateListener) {
                    playStateListener.videoPlayError();
                }
            }

            @Override
            public void videoPlayProgress(long progress) {
                //当前播放进度
                progress = progress / 1000;
                // The progress is already in whole seconds here, the same unit videoRender uses
                // for the bar maximum; for example, 12345 ms becomes 12.
                int progress2 = new Double(progress).intValue();
                //进度条显示进度
                progressBar.setProgress(progress2);
            }

            @Override
            public void videoPlayTimeStr(String playTimeStr) {
            }

            @Override
            public void videoRender() {
                //出现视频画面
                clearLoadingAnimation();
                //关闭首帧图片
                coverImage.setVisibility(View.GONE);
                FrescoHelper.setResourceImage(playButton, R.color.translate);
                Log.e(tag, "\u89c6\u9891\u5f00\u59cb\u64ad\u653e");
                //进度条显示总时长
                progressBar.setMax(new Double(videoView.getDuration() / 1000).intValue());
                if (null != playStateListener) {
                    playStateListener.videoRender();
                }
            }

        });
        //点击暂停&开始
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing from the button sets isPaused, so later playIfNotPaused calls do nothing
                // until the user resumes.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    //相当于点击了暂停
                    if (shortVideoListener != null) {
                        shortVideoListener.onPauseClick();
                    }
                    isPaused = true;
                    //切换为播放图标
                    clearLoadingAnimation();
                    FrescoHelper.setResourceImage(playButton, R.drawable.tp_mark_play);
                } else {
                    isPaused = false;
                    //相当于点击了播放，有监听时交给监听处理
                    if (shortVideoListener != null) {
                        shortVideoListener.onPlayClick();
                        // With a listener present, resuming is left to the host; isPaused is
                        // already cleared, so a following playIfNotPaused will start playback.
                        return;
                    }
                    videoView.start();
                    clearLoadingAnimation();
                    FrescoHelper.setResourceImage(playButton, R.color.translate);
                }
            }
        });
        //全屏显示
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != fullScreenListener) {
                    fullScreenListener.onClick();
                }
            }
        });
    }

    /**
     * 缓冲的动画
     */
    private void showLoading() {
        // The rotating loading icon stays until clearLoadingAnimation stops it on render, play,
        // buffer end, error or a button tap.
        FrescoHelper.setResourceImage(playButton, R.drawable.tp_mark_play_loading);
        Animation animation = VideoUiUtils.loadRotateAnimation(getContext());
        playButton.startAnimation(animation);
    }

    /**
     * 提示当前处于移动网络
     */
    private void notifyMobileNetwork() {
        if (shortVideoListener != null) {
            shortVideoListener.onMobileNetwork();
        }
    }

    /**
     * 获取旋转的角度
     *
     * @return 角度
     */
    public float getRandomRotate() {
        // nextInt(40) gives 0 to 39, so the tilt falls between -20 and 19 degrees.
        return Float.valueOf(new Random().nextInt(40) - 20);
    }

    /**
     * 获取横屏或者竖屏
     *
     * @return 横屏或者竖屏
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * 保存屏幕方向及相关参数
     *
     * @param orientation 屏幕方向
     * @param rotation    旋转角度
     * @param scale       放大倍数
     */
    public void setOrientationInfo(int orientation, float rotation, float scale) {
        this.orientation = orientation;
        this.rotation = rotation;
        this.scale = scale;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rebuilds the rounded clip on each draw from the current size and viewCorners, so
        // children, including the like hearts, are cut at the corners.
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), DensityUtils.dip2px(getContext(), viewCorners), DensityUtils.dip2px(getContext(), viewCorners), Path.Direction.CW);
        // From API 28, only intersect and difference clip ops are accepted, so the default
        // intersecting overload is used there; older versions replace the clip outright.
        if (Build.VERSION.SDK_INT >= 28) {
            canvas.clipPath(path);
        } else {
            canvas.clipPath(path, Region.Op.REPLACE);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * 进行点赞动画
     *
     * @param x 点击位置的x坐标
     * @param y 点击位置的y坐标
     */
    public void playTapAnimation(float x, float y) {
        // The heart is sized to the drawable's own size and placed so that its bottom centre sits
        // at the touch point; for example, a 100x100 drawable tapped at (300, 400) gets left 250
        // and top 300.
        LayoutParams layoutParams =
                new LayoutParams(likeDrawable.getIntrinsicWidth(),
                        likeDrawable.getIntrinsicHeight());
        layoutParams.leftMargin = Float.valueOf(x - likeDrawable.getIntrinsicWidth() / 2).intValue();
        layoutParams.topMargin = Float.valueOf(y - likeDrawable.getIntrinsicHeight()).intValue();
        final ImageView view = new ImageView(getContext());
        // A matrix scale type with an identity matrix draws the drawable unscaled from the view's
        // top-left corner.
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setImageMatrix(new Matrix());
        view.setImageDrawable(likeDrawable);
        view.setLayoutParams(layoutParams);
        view.setRotation(getRandomRotate());
        // Each tap adds a fresh heart on top of the other children, so overlapping double taps
        // show several at once; each heart removes itself when its fade ends.
        addView(view);
        AnimatorSet scaleInAnimatorSet = createScaleInAnimator(view);
        final AnimatorSet fadeOutAnimatorSet = createFadeOutAnimator(view);
        // The end listener is attached just after start; it still fires because the 100 ms set
        // ends on a later frame, and only then does the fade begin.
        scaleInAnimatorSet.start();
        scaleInAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fadeOutAnimatorSet.start();
            }
        });

        fadeOutAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the heart here keeps finished animation views from piling up in the
                // frame.
                MarkShortVideoView.this.removeView(view);
            }
        });
    }

    /**
     * 放大淡出动画
     *
     * @param view 需要执行动画的View
     * @return 动画集合
     */
    public AnimatorSet createFadeOutAnimator(ImageView view) {
        // Over 500 ms the heart fades to 10% opacity, doubles in size and rises 150 px, so the
        // whole effect lasts about 600 ms.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.1f);
        ObjectAnimator scaleXFadeOut = ObjectAnimator.ofFloat(view, "scaleX", 1f, 2f);
        ObjectAnimator scaleYFadeOut = ObjectAnimator.ofFloat(view, "scaleY", 1f, 2f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0f, -150f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeOut, scaleXFadeOut, scaleYFadeOut, translationY);
        set.setDuration(500);
        return set;
    }

    /**
     * 缩小进入动画
     *
     * @param view 需要执行动画的View
     * @return 动画集合
     */
    public AnimatorSet createScaleInAnimator(ImageView view) {
        // The heart shrinks from 120% to full size in 100 ms before fading out.
        ObjectAnimator scaleXScaleIn = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1f);
        ObjectAnimator scaleYScaleIn = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXScaleIn, scaleYScaleIn);
        set.setDuration(100);
        return set;
    }

    public DuiaIjkVideoView getVideoView() {
        return videoView;
    }

    public void hideButtonLayout() {
        buttonLayout.setVisibility(GONE);
    }

    /**
     * Returns true for every event, so this view keeps receiving the MOVE and UP events of each
     * gesture it starts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //记录按下的x轴坐标
            downX = (int) event.getX();
            //记录按下的y轴坐标
            downY = (int) event.getY();
            //双击点赞就用俩次点击
            long[] timeCount = clickTimes;
            //时间戳前移，用于判断是否是双击
            System.arraycopy(timeCount, 1, timeCount, 0, timeCount.length - 1);
            //每次都标记为最新的时间
            timeCount[timeCount.length - 1] = SystemClock.uptimeMillis();
            // For example, downs at 1000 and 1300 ms leave clickTimes at [1000, 1300], and 300 ≤
            // 500 makes a double tap; a third down at 1500 compares against 1300 and also counts
            // as a double tap.
            if (SystemClock.uptimeMillis() - timeCount[0] <= 500) {
                //是双击，立即取消第一次单击，执行双击的逻辑
                waitingSingleClick = false;
                // Cancels the single click posted by the previous UP; because waitingSingleClick
                // is now false, this gesture's UP posts nothing.
                removeCallbacks(singleClickRunnable);
                playTapAnimation(downX, downY);
                // The listener is optional; the animation plays even when none is set.
                if (shortVideoListener != null) {
                    shortVideoListener.onDoubleClick();
                }
            } else {
                //是单击
                waitingSingleClick = true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //手指移动坐标
            upX = (int) event.getX();
            //手指移动坐标
            upY = (int) event.getY();
            //移动距离小于阈值，属于单击
            if (Math.abs(upX - downX) <= MOVE_THRESHOLD && Math.abs(upY - downY) <= MOVE_THRESHOLD) {

            } else {
                // The move distance too far:cancel the singleclick
                waitingSingleClick = false;
                // Dragging past 100 px on either axis drops both the waiting flag and any single
                // click already posted.
                removeCallbacks(singleClickRunnable);
                Log.e(tag, "The move distance too far:cancel the click");
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            //抬起坐标
            upX = (int) event.getX();
            //抬起坐标
            upY = (int) event.getY();
            if (Math.abs(upX - downX) <= MOVE_THRESHOLD && Math.abs(upY - downY) <= MOVE_THRESHOLD) {
                // The runnable is posted only while a single tap is still waiting, so a double
                // tap's UP or a cancelled drag schedules nothing.
                if (waitingSingleClick) {
                    //延迟执行单击，等待可能的第二次点击
                    postDelayed(singleClickRunnable, SINGLE_CLICK_DELAY);
                }
            } else {
                // The touch down and up distance too far:cancel the singleclick
                waitingSingleClick = false;
                removeCallbacks(singleClickRunnable);
                Log.e(tag, "The touch down and up distance too far:cancel the click");

            }
        }
        return true;
    }

    public void init(Context context) {
        // Passing this as the root attaches the layout's views directly to this frame.
        View view = LayoutInflater.from(context).inflate(R.layout.tp_mark_short_video_layout, this);
        coverImage = view.findViewById(R.id.iv_first);
        fullScreenButton = view.findViewById(R.id.iv_full_screen);
        if (fullScreenState) {
            fullScreenButton.setVisibility(VISIBLE);
        } else {
            fullScreenButton.setVisibility(GONE);
        }
        videoView = view.findViewById(R.id.duiaVideo);
        // The player gets the same corner radius as the frame clip.
        videoView.setrCorners(viewCorners);
        videoView.setFocusable(false);
        likeDrawable = getResources().getDrawable(R.drawable.tp_fx_zan3x);
        // The play button doubles as the loading spinner and starts with the play icon.
        playButton = view.findViewById(R.id.iv_video_loding);
        FrescoHelper.setResourceImage(playButton, R.drawable.tp_mark_play);
        progressBar = view.findViewById(R.id.progress);
        buttonLayout = view.findViewById(R.id.ll_btn);
        // Must run after the fields above are assigned, because the listeners use playButton,
        // videoView, progressBar, coverImage and fullScreenButton.
        initListeners();
    }

    /**
     * 暂停播放
     * 注意此暂停只是暂停并未停止，之后可以继续播放
     */
    public void pause() {
        // Unlike pausing from the button, this does not set isPaused, so playIfNotPaused will
        // resume later.
        videoView.pause();
        //切换为播放图标
        FrescoHelper.setResourceImage(playButton, R.drawable.tp_mark_play);
        if (null != playStateListener) {
            playStateListener.onPause();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Pauses the player and sets its seek-to-zero flag; the button image and the listeners are
        // left unchanged.
        videoView.pause();
        videoView.setSeektoZero(true);
    }

    /**
     * 清除缓冲动画
     */
    public void clearLoadingAnimation() {
        playButton.clearAnimation();
    }

    public void showButtonLayout() {
        buttonLayout.setVisibility(VISIBLE);
    }

    /**
     * 用户未手动暂停时开始播放
     */
    public void playIfNotPaused() {
        // Skips playback only after the user paused with the button; resetPlay and a resume tap
        // clear that state.
        if (!isPaused) {
            play();
        }
    }

    /**
     * 设置短视频的监听
     *
     * @param listener 短视频监听
     */
    public void setShortVideoListener(ShortVideoListener listener) {
        shortVideoListener = listener;
    }

    /**
     * 设置短视频的id
     *
     * @param videoPath 视频id
     */
    public void setVideoId(String videoPath) {
        // Shows the cover again; it stays visible until videoRender hides it at the first frame.
        coverImage.setVisibility(VISIBLE);
        videoId = videoPath;
        videoView.setVideoIdSource(videoId, true);
    }

    /**
     * 设置短视频的地址
     *
     * @param videoUrl 视频地址
     */
    public void setVideoUrl(String videoUrl) {
        // Same as setVideoId, but the player source is a URL instead of an id.
        coverImage.setVisibility(VISIBLE);
        this.videoUrl = videoUrl;
        videoView.setDataSource(videoUrl);
    }

    /**
     * 设置短视频的首帧图片地址
     *
     * @param imgUrl 首帧图片地址
     */
    public void setFirstPicUrl(String imgUrl) {
        FrescoHelper.setImage(coverImage, imgUrl);
    }

    /**
     * 实际进行播放操作
     */
    public void play() {
        // Every blocked case returns without starting the player; the else branch re-checks the
        // network to choose between a toast and onMobileNetwork.
        if (canPlay()) {
            clearLoadingAnimation();
            FrescoHelper.setResourceImage(playButton, R.color.translate);
            Log.e(tag, "" + videoView.getDuration());
            // A duration under 1 means the source is not loaded yet, so the spinner shows and a
            // video start is reported; later starts of an already loaded clip report nothing here.
            if (videoView.getDuration() < 1) {
                //尚未加载到视频，显示缓冲动画
                showLoading();
                ShortVideoStats.reportVideoStart(getContext());
            } else {
                clearLoadingAnimation();
                FrescoHelper.setResourceImage(playButton, R.color.translate);
            }
            //开始播放
            videoView.start();
            if (null != playStateListener) {
                playStateListener.onStartPlay();
            }
        } else {
            // The host's onMobileNetwork can set allowMobileNetworkPlay and suppressNextClick and
            // then call play again.
            if (NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
                //移动网络且不允许流量播放时提示用户
                if (!NetworkUtils2.isWifiConnected(AppContext.getApplication())) {
                    if (!allowMobileNetworkPlay) {
                        notifyMobileNetwork();
                    }
                }
            } else {
                //提示检查网络
                ToastUtils2.showMessage("\u8bf7\u68c0\u67e5\u7f51\u7edc");
            }
        }
    }

    //设置全屏监听
    public void setOnFullScreenListener(FullScreenListener otherListener) {
        fullScreenListener = otherListener;
    }

    //设置播放状态监听
    public void setOnVideoPlayStateChangeListener(PlayStateListener stateListener) {
        playStateListener = stateListener;
    }

    /**
     * 设置视图圆角
     */
    public void setShortVideoViewCorners(int corners) {
        // Updates both the frame clip and the player corners, then redraws so that dispatchDraw
        // uses the new radius.
        viewCorners = corners;
        videoView.setrCorners(corners);
        invalidate();
    }

    public void setSeekTo(int position) {
        videoView.seekTo(position);
    }

    /**
     * 重置播放状态
     */
    public void resetPlay() {
        // Clears the user pause, restores the play icon and stops the player, so the next play
        // starts from a fresh load.
        isPaused = false;
        clearLoadingAnimation();
        FrescoHelper.setResourceImage(playButton, R.drawable.tp_mark_play);
        videoView.stopPlayback();
    }

    /**
     * 全屏按钮是否展示
     *
     * @param state 是否展示
     */
    public void setFullscreenstate(boolean state) {
        // Stores the state and applies it to the button, the same way init does.
        fullScreenState = state;
        if (state) {
            fullScreenButton.setVisibility(View.VISIBLE);
        } else {
            fullScreenButton.setVisibility(View.GONE);
        }
    }

    /**
     * 判断视频是否播放
     */
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /**
     * Replaces the full-screen button image with the given resource.
     */
    public void setFullScreenImg(int img) {
        FrescoHelper.setResourceImage(fullScreenButton, img);
    }
}
