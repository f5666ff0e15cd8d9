/*
 * Keeps one shared ExoPlayer for the app and drives it through play, pause, seek, reset and
 * release calls, reporting back through four listeners that the caller supplies. play decides
 * whether to reload: a new URL resets the player, stores the listeners and loads the media, while
 * the current URL just resumes. An analytics listener follows state changes: the first READY after
 * a reset or pause clears the loading flag, notifies the preparing listener and starts a 500 ms
 * progress timer; ENDED reports completion and resets. The paths share currentUrl, loading,
 * lastVideoState and the timer, and getInstance must run before play or loadUrl so the player
 * exists.
 */
package com.evdanix.qbank.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.module_frame.living.APPReflect;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 视频的统一管理者，负责于整个项目视频播放的管理。
 */

public class VideoPlayerManager {

    //自定义状态（-1表示暂停或未开始播放）
    private int lastVideoState = -1;

    /**
     * Lazily created with no locking, so getInstance is expected to be called from a single
     * thread.
     */
    private static VideoPlayerManager instance;
    /**
     * Static and separate from the instance: release() nulls it, and the next getInstance builds a
     * fresh player.
     */
    private static SimpleExoPlayer player;

    private DefaultDataSourceFactory dataSourceFactory;

    /**
     * 是否正在加载视频
     */
    private boolean loading;
    /**
     * 当前准备加载播放的视频地址
     */
    private String currentUrl;


    /**
     * Replaced on each play with a non-empty URL, so callbacks always go to the most recent
     * caller.
     */
    private ProgressListener progressListener;
    private PreparingListener loadingListener;
    private ReleaseListener releaseListener;
    private ErrorListener errorListener;
    /**
     * Periodic progress poll; it is disposed on pause, reset, release and end of playback, and
     * restarted only by the first READY state.
     */
    private Disposable timerDisposable;

    private VideoPlayerManager() {

    }

    /**
     * Checks the player on every call, not only the first, so a player freed by release() is
     * rebuilt here. A failed build is only logged and leaves player null.
     */
    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        if (player == null) {
            try {
                player = new SimpleExoPlayer.Builder(AppContextHolder.getApplication()).build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    //播放回调
    public interface ProgressListener {
        /**
         * progress is in thousandths of the duration (0 to 1000); currentPosition is in whole
         * seconds.
         */
        void onProgress(int progress, int currentPosition);
    }

    //准备回调
    public interface PreparingListener {
        /**
         * loading is true while a new URL is being prepared and false once playback can go on.
         */
        void onPreparing(SimpleExoPlayer player, boolean loading);
    }

    //释放回调
    public interface ReleaseListener {
        void onRelease(SimpleExoPlayer player);
    }

    //播放错误回调
    public interface ErrorListener {
        /**
         * Only the ExoPlaybackException argument is filled by the shown code; the IOException slot
         * is passed as null.
         */
        void onError(SimpleExoPlayer player, IOException error, ExoPlaybackException error2);
    }

    //启用就绪可以播放
    private void enablePlayWhenReady() {
        try {
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    //开始定时获取播放的进度
    private void startProgressTimer() {
        // Reuses a live subscription, so repeated READY notifications do not stack timers.
        if (timerDisposable == null || timerDisposable.isDisposed()) {
            timerDisposable = io.reactivex.Observable.interval(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {
                            // Skips ticks while paused or buffering, so progress stops moving
                            // without disposing the timer.
                            if (player != null && isPlayerReady()) {
                                updateProgress();
                            }
                        }
                    });
        }
    }


    private void updateProgress() {
        int currentPosition = Long.valueOf(player.getCurrentPosition()).intValue();
        int totalDuration = Long.valueOf(player.getDuration()).intValue();
        if (totalDuration > 0) {
            // Multiplies in long to avoid int overflow; for example, 30000 ms of 120000 ms gives
            // 30000 * 1000 / 120000 = 250. The check above prevents division by zero.
            int progress = (int) (currentPosition * 1000L / totalDuration);
            if (progressListener != null) {
                // Milliseconds become whole seconds by integer division, so 30999 ms reports 30.
                progressListener.onProgress(progress, currentPosition / 1000);
            }
        }
    }
    //释放播放器资源
    public void release() {
        try {
            if (player != null) {
                player.stop();
                player.release();
                // Nulling the static field is what makes getInstance build a new player. The
                // listeners stay stored.
                player = null;
            }
            loading = false;
            currentUrl = "";

            if (timerDisposable != null) {
                timerDisposable.dispose();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or null URL never matches, even after reset has set currentUrl to an empty string.
     */
    public boolean isCurrentUrl(String url) {
        return !TextUtils.isEmpty(url) && url.equals(currentUrl);
    }

    public boolean isPlayingUrl(String url) {
        return !TextUtils.isEmpty(url) && url.equals(currentUrl)
                && player != null && player.getPlayWhenReady() && player.getPlaybackState() == SimpleExoPlayer.STATE_READY;
    }

    //暂停播放
    public void pause() {
        // The ready branch only stops a playing player. A call made from the state listener with
        // playWhenReady already false goes straight to the loading branch.
        try {
            if (player != null && isPlayerReady()) {
                player.setPlayWhenReady(false);
                if (timerDisposable != null) {
                    timerDisposable.dispose();
                }
            }
            // Dropping currentUrl while still loading makes the next play of the same URL go
            // through reset and a full reload instead of an early return.
            if (loading && player != null) {
                loading = false;
                currentUrl = "";
                if (timerDisposable != null) {
                    timerDisposable.dispose();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public boolean isPlayerReady() {
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() == SimpleExoPlayer.STATE_READY;
    }

    //根据播放的千分比进度，快进到指定的进度播放
    public void seekToProgress(int progress) {
        try {
            if (player != null && isPlayerReady()) {
                int totalDuration = Long.valueOf(player.getDuration()).intValue();
                // Converts thousandths to milliseconds in long arithmetic; for example, progress
                // 500 of 120000 ms seeks to 60000 ms.
                int duration = (int) ((long) totalDuration * progress / 1000);
                player.seekTo(duration);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    //加载视频资源
    public void loadUrl(String url) {
        // Needs a non-null player; it sets the URL first so that isCurrentUrl matches while
        // preparation runs.
        currentUrl = url;
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
        player.setMediaItem(mediaItem);
        player.prepare();
        enablePlayWhenReady();
    }



    //播放指定地址的视频
    public void play(String url, ProgressListener progressListener, PreparingListener loadingListener, ReleaseListener releaseListener, ErrorListener errorListener) {
        //播放前关闭直播和录播
                APPReflect.closeLivingAndRecord();
        //网络加载的工厂
        if (dataSourceFactory == null) {
            dataSourceFactory = new DefaultDataSourceFactory(AppContextHolder.getApplication(),
                    Util.getUserAgent(AppContextHolder.getApplication(), AppContextHolder.getApplication().getPackageName()));
        }
        // The close call above runs even for an empty URL; only the player work is skipped.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //当url不等于视频资源的时候，释放视频的资源，并置空
        if (!url.equals(currentUrl)) {
            // Runs before the new listeners are stored, so the previous caller's release listener
            // gets the notification.
            reset();
        }

        //保存监听器
        this.progressListener = progressListener;
        this.loadingListener = loadingListener;
        this.releaseListener = releaseListener;
        this.errorListener = errorListener;

        //正在加载视频资源，并且视频的播放地址是当前加载的。
        if (loading && url.equals(currentUrl)) {
            // The new listeners are already stored, so a second caller for a URL still loading
            // takes over the callbacks.
            return;
        }
        //是否加载视频资源
        loading = false;

        // The URL is already loaded and not loading, so playback resumes without preparing again.
        if(url.equals(currentUrl)){
            enablePlayWhenReady();
            if (loadingListener != null) {
                loadingListener.onPreparing(player, loading);
            }
        }else{
            //正在加载视频的资源
            loading = true;
            // The preparing listener hears true before loading starts, then false from the state
            // listener at the first READY.
            if (loadingListener != null) {
                loadingListener.onPreparing(player, true);
            }
            //加载视频的资源
            loadUrl(url);
            // reset removes this analytics listener, so each new URL adds it exactly once.
            player.addAnalyticsListener(analyticsListener);
            player.addListener(new Player.EventListener() {
                @Override
                public void onPlaybackStateChanged(int value) {
                }

                public void onPlayerError(ExoPlaybackException error) {
                }
            });
        }
    }

    /**
     * Stops the player but keeps it allocated, unlike release(). Setting lastVideoState to -1 lets
     * the next READY count as a fresh start.
     */
    public void reset(){
        try {
            if (player != null) {
                player.stop();
                loading = false;
                currentUrl = "";
                lastVideoState = -1;
                player.removeAnalyticsListener(analyticsListener);
                if (releaseListener != null) {
                    releaseListener.onRelease(player);
                }
                if(timerDisposable != null){
                    timerDisposable.dispose();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private AnalyticsListener analyticsListener = new AnalyticsListener() {

        public void onPlayerError(AnalyticsListener.EventTime eventTime, ExoPlaybackException error) {
            // Clearing currentUrl makes the next play of the same URL reload instead of resuming a
            // failed player.
            loading = false;
            currentUrl = "";
            if (errorListener != null) {
                errorListener.onError(player, null, error);
            }
        }

        //播放器状态的改变
        @Override
        public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int state) {
            // lastVideoState is -1 only after reset or a pause, so READY reached after buffering
            // does not notify again or restart the timer.
            if (playWhenReady) {
                //准备完成（加载完成，但是还没有实际播放），需要先获取视频的信息，在播放
                if (state == SimpleExoPlayer.STATE_READY && lastVideoState == -1) {
                    Log.e("onPlayerStateChanged", "onPlayerStateChanged-----" + state);
                    loading = false;
                    enablePlayWhenReady();

                    if (loadingListener != null) {
                        loadingListener.onPreparing(player, loading);
                    }
                    startProgressTimer();

                }
                //播放结束
                if (state == SimpleExoPlayer.STATE_ENDED) {
                    //播放完成，取消定时监听器
                    if (timerDisposable != null) {
                        timerDisposable.dispose();
                    }
                    if (progressListener != null) {
                        //进度设为完成，随后归零
                        progressListener.onProgress(1000, Long.valueOf(player.getDuration()).intValue() / 1000);
                        progressListener.onProgress(0, 0);
                    }
                    // reset sets lastVideoState to -1, but the assignment just below overwrites it
                    // with the ended state.
                    reset();
                    if (releaseListener != null) {
                        releaseListener.onRelease(player);
                    }
                }
                lastVideoState = state;
            } else {
                //暂停播放
                pause();
                // Marks the next READY with playWhenReady true as a fresh start, which restarts
                // the timer that pause disposed.
                lastVideoState = -1;
            }
            Log.e("onPlayerStateChanged", "lastVideoState---" + lastVideoState);
        }

    };

}
