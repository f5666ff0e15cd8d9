// Stand-in for the video player framework's media manager (com.evdanix.modulevideo, not in the tree). No
// decoder and no surface: it keeps the url, the play/pause state, the speed and a position that advances with
// the clock while playing, and reports prepared/paused/resumed to its listener, so the player screens run.
package com.evdanix.modulevideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.evdanix.modulevideo.listener.GSYMediaPlayerListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Keeps playback state without decoding anything in this stub. One process-wide current manager
 * comes from instance() and is replaced by changeManager. prepare posts onPrepared or onError to a
 * weakly held listener on the main thread, and start only runs once that prepared flag is set.
 * While playing, the position is the stored one plus the uptime elapsed since resumedAt, scaled by
 * speed.
 */
public class GSYVideoManager {
    private static GSYVideoManager current;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;
    private Context context;
    private List<?> optionModelList;
    private Surface display;
    private String url;
    private Map<String, String> header;
    private boolean looping;
    private float speed = 1f;
    private boolean prepared;
    private boolean playing;
    private long position;
    private long resumedAt;
    private String playTag = "";
    private int playPosition = -22;

    public static synchronized GSYVideoManager instance() {
        if (current == null) {
            current = new GSYVideoManager();
        }
        return current;
    }

    /** A manager for a second source, made current by {@link #changeManager} once it is prepared. */
    public static GSYVideoManager tmpInstance(GSYMediaPlayerListener listener) {
        GSYVideoManager manager = new GSYVideoManager();
        manager.setListener(listener);
        return manager;
    }

    public static synchronized void changeManager(GSYVideoManager manager) {
        current = manager;
    }

    public void initContext(Context context) {
        this.context = context;
    }

    public void setOptionModelList(List<?> optionModelList) {
        this.optionModelList = optionModelList;
    }

    /**
     * Unlike a real media player, this opens no source. Any non-empty url is reported prepared on
     * the next main-loop turn, so a bad or unreachable address never brings onError here.
     */
    public void prepare(String url, Map<String, String> header, boolean looping, float speed, boolean cache,
                        File cachePath, String overrideExtension) {
        releaseMediaPlayer();
        this.url = url;
        this.header = header;
        this.looping = looping;
        this.speed = speed;
        if (url == null || url.isEmpty()) {
            mainHandler.post(() -> {
                GSYMediaPlayerListener l = listener();
                if (l != null) l.onError(-1, 0);
            });
            return;
        }
        mainHandler.post(() -> {
            prepared = true;
            GSYMediaPlayerListener l = listener();
            if (l != null) l.onPrepared();
        });
    }

    public void start() {
        if (!prepared || playing) return;
        playing = true;
        resumedAt = SystemClock.uptimeMillis();
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
    }

    public void seekTo(long time) {
        position = Math.max(0, time);
        resumedAt = SystemClock.uptimeMillis();
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onSeekComplete();
    }

    /** The same seek with a player position as the players give it (int milliseconds). */
    public void seekTo(int time) {
        seekTo((long) time);
    }

    public long getCurrentPosition() {
        if (!playing) return position;
        return position + (long) ((SystemClock.uptimeMillis() - resumedAt) * speed);
    }

    /** Nothing is decoded here, so the length of the stream is not known. */
    public long getDuration() {
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setSpeed(float speed, boolean soundTouch) {
        position = getCurrentPosition();
        resumedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public void setDisplay(Surface surface) {
        this.display = surface;
    }

    public void releaseMediaPlayer() {
        playing = false;
        prepared = false;
        position = 0;
    }

    public String getUrl() {
        return url;
    }

    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
}
