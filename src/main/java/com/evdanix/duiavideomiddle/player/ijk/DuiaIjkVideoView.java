/*
 * Each setDataSource call discards the previous IjkMediaPlayer, builds a new one with its
 * listeners and prepares it asynchronously; a start before preparation only sets a flag that
 * onPrepared acts on. While playing, a main-looper Handler reruns progressTask every
 * PROGRESS_INTERVAL to refresh currentPosition and push progress and time text to the callback.
 * The drawing Surface comes from the TextureView listener and is attached by whichever of
 * setDataSource or onSurfaceTextureAvailable runs second.
 */
package com.evdanix.duiavideomiddle.player.ijk;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.evdanix.duiavideomiddle.utils.EnvConfig;
import com.evdanix.videotransfer.callback.IVideoViewCallBack;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The video module's player view: an IjkMediaPlayer drawn on a TextureView, with rounded corners,
 * that reports buffering, start, progress, first frame, completion and errors to its
 * IVideoViewCallBack. currentPosition and duration hold the last values read from the player.
 * A video named by its id is resolved to a play address by the CC VOD service, which this build
 * can't reach, so such a source reports an error.
 */
public class DuiaIjkVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * Milliseconds between progress reports, so there is one callback pair per second of playback.
     */
    private static final long PROGRESS_INTERVAL = 1000;

    /**
     * Cached values, reset to 0 whenever the player is released; currentPosition is refreshed by
     * progressTask, pause, seekTo and getCurrentPosition, and duration by onPrepared.
     */
    public long currentPosition;
    public long duration;

    private final TextureView textureView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IjkMediaPlayer player;
    private Surface surface;
    private IVideoViewCallBack callBack;
    private boolean prepared;
    /**
     * Set when start comes before preparation finishes; onPrepared then starts playback, and pause
     * or a release clears it.
     */
    private boolean startWhenPrepared;
    /**
     * A one-shot request that the next prepared start consumes by seeking to 0 before playing.
     */
    private boolean seekToZero;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the polling chain, so a finished or released player
            // gets no more progress callbacks.
            if (player == null || !player.isPlaying()) {
                return;
            }
            currentPosition = player.getCurrentPosition();
            if (callBack != null) {
                callBack.videoPlayProgress(currentPosition);
                // At 75000 ms into a 600000 ms video this sends "01:15/10:00".
                callBack.videoPlayTimeStr(timeStr(currentPosition) + "/" + timeStr(duration));
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public DuiaIjkVideoView(Context context) {
        this(context, null);
    }

    public DuiaIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoViewCallBack(IVideoViewCallBack callBack) {
        this.callBack = callBack;
    }

    /** Plays the media at this address (a URL or a file path). */
    public void setDataSource(String path) {
        // Releasing first stops the old player and its polling and resets prepared, so a start
        // before the new source is ready waits for it.
        releasePlayer();
        player = new IjkMediaPlayer();
        EnvConfig.register(this);
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                prepared = true;
                // The duration is known only once the player is prepared; until then it stays 0
                // from releasePlayer.
                duration = player.getDuration();
                if (startWhenPrepared) {
                    start();
                }
            }
        });
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (callBack == null) {
                    return false;
                }
                // Only buffering start, buffering end and the first rendered frame are forwarded;
                // true is returned for other info codes too.
                if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    callBack.videoBufferStart();
                } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    callBack.videoBufferEnd();
                } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    callBack.videoRender();
                }
                return true;
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                handler.removeCallbacks(progressTask);
                if (callBack != null) {
                    callBack.videoPlayCompleted();
                }
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                reportError();
                return true;
            }
        });
        // The surface may already exist from an earlier onSurfaceTextureAvailable; otherwise that
        // callback attaches it later.
        if (surface != null) {
            player.setSurface(surface);
        }
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            reportError();
        }
    }

    /** A video of the CC VOD service, named by its id: its address can't be resolved here. */
    public void setDataSourceById(String videoId, boolean isShortVideo) {
        releasePlayer();
        // No address is set, so the view is left without a player and only the error reaches the
        // callback.
        reportError();
    }

    public void setVideoIdSource(String videoId, boolean isShortVideo) {
        setDataSourceById(videoId, isShortVideo);
    }

    public void start() {
        if (player == null) {
            return;
        }
        // Before preparation the request is only remembered; onPrepared calls start again.
        if (!prepared) {
            startWhenPrepared = true;
            return;
        }
        startWhenPrepared = false;
        if (seekToZero) {
            seekToZero = false;
            player.seekTo(0);
        }
        player.start();
        if (callBack != null) {
            callBack.videoPlay();
        }
        // Removing before posting keeps a single polling chain even when start is called twice.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void pause() {
        // Pausing also cancels a start still waiting on preparation.
        startWhenPrepared = false;
        handler.removeCallbacks(progressTask);
        if (player != null && prepared) {
            currentPosition = player.getCurrentPosition();
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void seekTo(long position) {
        // Seeks before preparation are dropped, leaving currentPosition unchanged.
        if (player != null && prepared) {
            player.seekTo(position);
            currentPosition = position;
        }
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        if (player != null && prepared) {
            currentPosition = player.getCurrentPosition();
        }
        return currentPosition;
    }

    /** The next start plays from the beginning. */
    public void setSeektoZero(boolean seekToZero) {
        this.seekToZero = seekToZero;
    }

    public void stopPlayback() {
        releasePlayer();
    }

    /** Rounds the corners of the picture by this many dp (0: square). */
    public void setrCorners(int corners) {
        // Converts dp to pixels: 8 dp on a density of 2.0 gives a 16 px radius.
        final float radius = corners * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // With 0 or less the outline does not clip, so the picture stays square.
        setClipToOutline(corners > 0);
    }

    private void reportError() {
        handler.removeCallbacks(progressTask);
        if (callBack != null) {
            callBack.videoPlayError();
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        startWhenPrepared = false;
        // Clearing the cached values keeps a later reader from seeing the old video's position or
        // length.
        currentPosition = 0;
        duration = 0;
    }

    private static String timeStr(long ms) {
        // Minutes are not folded into hours: 3725000 ms gives "62:05".
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        // A player created before the surface gets it here.
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
        }
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself, after the Surface
        // wrapping it has been released.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
