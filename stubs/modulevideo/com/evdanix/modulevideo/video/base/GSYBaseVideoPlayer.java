// Stand-in for the video player framework's player view (com.evdanix.modulevideo, not in the tree). It inflates
// the subclass's layout, finds the framework's views there by id (surface_container, layout_top, layout_bottom,
// loading, lock_screen, title, start, progress, current, total, thumb, fullscreen), drives GSYVideoManager (no rendering) and moves
// through the play states, calling the changeUiTo* hooks and the progress/dismiss timers the subclasses override.
package com.evdanix.modulevideo.video.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.modulevideo.utils.CommonUtil;
import com.evdanix.modulevideo.GSYVideoManager;
import com.evdanix.modulevideo.listener.GSYMediaPlayerListener;
import com.evdanix.modulevideo.listener.VideoAllCallBack;
import com.evdanix.modulevideo.render.GSYRenderView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A FrameLayout player view that inflates getLayoutId into itself and binds the framework's views
 * by id. It moves through the CURRENT_STATE_* values with setStateAndUi, which calls the
 * changeUiTo* hooks and starts or cancels two main-thread timers: progress every 300 ms, and
 * control hiding after 2500 ms. Playback goes through the shared GSYVideoManager, which this view
 * registers itself with as listener. In this stub, no gestures, dialogs or frames are handled.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener, View.OnClickListener,
        View.OnTouchListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long DISMISS_CONTROL_DELAY = 2500;
    private static final long PROGRESS_PERIOD = 300;

    public Context mContext;
    public int mCurrentState = -1;
    public String mUrl;
    public String mOriginUrl;
    public String mTitle;
    public boolean mCache;
    public File mCachePath;
    public Map<String, String> mMapHeadData = new HashMap<>();
    public boolean mLooping;
    public float mSpeed = 1f;
    public Surface mSurface;
    public Bitmap mFullPauseBitmap;
    public boolean mIfCurrentIsFullscreen;
    public boolean mLockCurScreen;
    public boolean mNeedLockFull;
    public boolean mIsTouchWiget = true;
    public boolean mIsTouchWigetFull = true;
    public boolean mNeedShowWifiTip = true;
    public boolean mShowDragProgressTextOnSeekBar;

    public ViewGroup mTextureViewContainer;
    public ViewGroup mTopContainer;
    public ViewGroup mBottomContainer;
    public View mLoadingProgressBar;
    public View mLockScreen;
    public View mStartButton;
    public TextView mTitleTextView;
    public SeekBar mProgressBar;
    public TextView mCurrentTimeTextView;
    public TextView mTotalTimeTextView;
    /** The cover shown over the video before it plays (the thumb layout holds the view set by setThumbImageView). */
    public RelativeLayout mThumbImageViewLayout;
    public View mThumbImageView;
    /** The full-screen button; it shows getEnlargeImageRes inline and getShrinkImageRes in full screen. */
    public ImageView mFullscreenButton;

    public AudioManager mAudioManager;
    public VideoAllCallBack mVideoAllCallBack;
    public GSYRenderView mTextureView;
    public String mPlayTag = "";
    public int mPlayPosition = -1;
    public int mBackUpPlayingBufferState = -1;
    public String mOverrideExtension;
    /** Losing the audio focus for good pauses the video. */
    public final AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            onVideoPause();
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissControl = this::hideAllWidget;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                int position = getCurrentPositionWhenPlaying();
                long duration = getDuration();
                // The manager in this stub always gives a duration of 0. So progress stays 0 and
                // the total-time text is never set, while only the current time moves (65000 ms
                // shows 01:05).
                float progress = duration > 0 ? position * 100f / duration : 0;
                setProgressAndTime(progress, 0, position, (int) duration, false);
                handler.postDelayed(this, PROGRESS_PERIOD);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public abstract int getLayoutId();

    public int getBrightnessTextId() {
        return 0;
    }

    public int getBrightnessLayoutId() {
        return 0;
    }

    public int getVolumeLayoutId() {
        return 0;
    }

    public int getProgressDialogLayoutId() {
        return 0;
    }

    public void init(Context context) {
        mContext = context;
        initInflate(context);
        mTextureViewContainer = findViewById(R.id.surface_container);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mLoadingProgressBar = findViewById(R.id.loading);
        mLockScreen = findViewById(R.id.lock_screen);
        mTitleTextView = findViewById(R.id.title);
        mStartButton = findViewById(R.id.start);
        View progress = findViewById(R.id.progress);
        mProgressBar = progress instanceof SeekBar ? (SeekBar) progress : null;
        View current = findViewById(R.id.current);
        mCurrentTimeTextView = current instanceof TextView ? (TextView) current : null;
        View total = findViewById(R.id.total);
        mTotalTimeTextView = total instanceof TextView ? (TextView) total : null;
        View thumb = findViewById(R.id.thumb);
        mThumbImageViewLayout = thumb instanceof RelativeLayout ? (RelativeLayout) thumb : null;
        View fullscreen = findViewById(R.id.fullscreen);
        mFullscreenButton = fullscreen instanceof ImageView ? (ImageView) fullscreen : null;
        if (mFullscreenButton != null) {
            int res = mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes();
            if (res != 0) mFullscreenButton.setImageResource(res);
        }
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (mTextureViewContainer != null) mTextureViewContainer.setOnClickListener(this);
    }

    public void initInflate(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
    }

    /** The activity the player shows in (null when its context is none). */
    public Context getActivityContext() {
        return CommonUtil.scanForActivity(getContext());
    }

    /** The render view in the surface container; none is made, as no frame is rendered. */
    public void addTextureView() {
    }

    /** Takes the pause picture from the render view; none, as no frame is rendered. */
    public void initCover() {
    }

    // ---- set-up and play logic ----

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        if (mapHeadData != null) {
            mMapHeadData.clear();
            mMapHeadData.putAll(mapHeadData);
        }
        return setUp(url, cacheWithPlay, cachePath, title);
    }

    public void startPlayLogic() {
        startPrepare();
    }

    public void startPrepare() {
        GSYVideoManager manager = getGSYVideoManager();
        manager.setListener(this);
        manager.initContext(getContext().getApplicationContext());
        manager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void startAfterPrepared() {
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        startProgressTimer();
    }

    public void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == -1) {
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    public void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                changeUiToCompleteShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                changeUiToError();
                break;
            default:
                break;
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            return (int) getGSYVideoManager().getCurrentPosition();
        }
        return 0;
    }

    public int getCurrentPosition() {
        return getCurrentPositionWhenPlaying();
    }

    public long getDuration() {
        return getGSYVideoManager().getDuration();
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed, boolean soundTouch) {
        mSpeed = speed;
        getGSYVideoManager().setSpeed(speed, soundTouch);
    }

    public void seekTo(long position) {
        getGSYVideoManager().seekTo(position);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     * The seek flag is ignored in this stub, unlike GSYVideoPlayer, which seeks back to the saved
     * position when it is true. Here the manager keeps its own position across the pause, so play
     * goes on from where it stopped.
     */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            startProgressTimer();
        }
    }

    public void release() {
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        GSYVideoManager manager = getGSYVideoManager();
        if (manager.listener() == this) {
            manager.releaseMediaPlayer();
            manager.setListener(null);
        }
        mCurrentState = -1;
    }

    // ---- GSYMediaPlayerListener: what the manager reports ----

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        startAfterPrepared();
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    @Override
    public void onVideoSizeChanged() {
    }

    @Override
    public void onBackFullscreen() {
    }

    // ---- UI hooks the subclasses override ----

    public void changeUiToNormal() {
        setViewShowState(mLoadingProgressBar, INVISIBLE);
    }

    public void changeUiToPreparingShow() {
        setViewShowState(mLoadingProgressBar, VISIBLE);
    }

    public void changeUiToPrepareingClear() {
        hideAllWidget();
    }

    public void changeUiToPlayingShow() {
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        updateStartImage();
    }

    public void changeUiToPlayingClear() {
        hideAllWidget();
    }

    public void changeUiToPlayingBufferingShow() {
        setViewShowState(mLoadingProgressBar, VISIBLE);
    }

    public void changeUiToPlayingBufferingClear() {
        hideAllWidget();
    }

    public void changeUiToPauseShow() {
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        updateStartImage();
        updatePauseCover();
    }

    public void changeUiToPauseClear() {
        hideAllWidget();
    }

    public void changeUiToCompleteShow() {
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        updateStartImage();
    }

    public void changeUiToCompleteClear() {
        hideAllWidget();
    }

    public void changeUiToError() {
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        updateStartImage();
    }

    public void changeUiToClear() {
        hideAllWidget();
    }

    public void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    public void updateStartImage() {
    }

    /** No frame is rendered, so there is no pause picture to take. */
    public void updatePauseCover() {
    }

    public void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    public void setProgressAndTime(float progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        if (mProgressBar != null) mProgressBar.setProgress((int) progress);
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(stringForTime(currentTime));
        if (mTotalTimeTextView != null && totalTime > 0) mTotalTimeTextView.setText(stringForTime(totalTime));
    }

    public static String stringForTime(int timeMs) {
        // Always minutes and seconds in this stub: 3725000 ms gives 62:05. GSYVideoPlayer instead
        // adds an hours field once the time passes an hour.
        int totalSeconds = Math.max(0, timeMs) / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    // ---- timers ----

    public void startProgressTimer() {
        handler.removeCallbacks(progressTick);
        handler.postDelayed(progressTick, PROGRESS_PERIOD);
    }

    public void cancelProgressTimer() {
        handler.removeCallbacks(progressTick);
    }

    public void startDismissControlViewTimer() {
        handler.removeCallbacks(dismissControl);
        handler.postDelayed(dismissControl, DISMISS_CONTROL_DELAY);
    }

    public void cancelDismissControlViewTimer() {
        handler.removeCallbacks(dismissControl);
    }

    // ---- touch and gesture hooks (no gestures are read here) ----

    /** Touches on the surface: no gestures are read here, so the touch goes on to the view's click. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mTextureViewContainer) {
            onClickUiToggle();
        }
    }

    public void onClickUiToggle() {
        if (mTopContainer != null && mTopContainer.getVisibility() == VISIBLE) {
            hideAllWidget();
        } else {
            setViewShowState(mTopContainer, VISIBLE);
            setViewShowState(mBottomContainer, VISIBLE);
            startDismissControlViewTimer();
        }
    }

    public void touchLongPress(MotionEvent e) {
    }

    public void touchSurfaceUp() {
    }

    public void showVolumeDialog(float deltaY, int volumePercent) {
    }

    public void showBrightnessDialog(float percent) {
    }

    public void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
    }

    // ---- full screen ----

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    /** Puts a copy of this player (same class, full-screen constructor) over the activity's content. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar flags are ignored in this stub, so no bars are hidden,
        // unlike GSYVideoPlayer. The subclass needs a public (Context, Boolean) constructor, or
        // this throws IllegalStateException.
        try {
            GSYBaseVideoPlayer full = getClass().getConstructor(Context.class, Boolean.class).newInstance(getContext(), true);
            ViewGroup content = CommonUtil.scanForActivity(context).findViewById(android.R.id.content);
            content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            cloneParams(this, full);
            getGSYVideoManager().setListener(full);
            getGSYVideoManager().setLastListener(this);
            return full;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (vp != null && oldF != null) vp.removeView(oldF);
        if (gsyVideoPlayer != null) cloneParams(gsyVideoPlayer, this);
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setLastListener(null);
    }

    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mLooping = from.mLooping;
        to.mSpeed = from.mSpeed;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mCurrentState = from.mCurrentState;
        if (to.mTitleTextView != null) to.mTitleTextView.setText(from.mTitle);
    }

    // ---- cover and full-screen button ----

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            mThumbImageView = view;
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void clearThumbImageView() {
        if (mThumbImageViewLayout != null) mThumbImageViewLayout.removeAllViews();
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** The full-screen button's image inline (0: the layout's own). */
    public int getEnlargeImageRes() {
        return 0;
    }

    /** The full-screen button's image in full screen (0: the layout's own). */
    public int getShrinkImageRes() {
        return 0;
    }

    public boolean isShowDragProgressTextOnSeekBar() {
        return mShowDragProgressTextOnSeekBar;
    }

    public void setShowDragProgressTextOnSeekBar(boolean show) {
        mShowDragProgressTextOnSeekBar = show;
    }

    /** Whether a confirm is due before playing: asked for, and not on Wi-Fi. */
    public boolean isShowNetConfirm() {
        if (!mNeedShowWifiTip) return false;
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() != ConnectivityManager.TYPE_WIFI;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    /** Nothing is downloaded here, so the speed shown is nil. */
    public String getNetSpeedText() {
        return "0 KB/s";
    }
}
