// Stand-in for the Baidu cyberplayer video view (not served): a VideoView on Android's own player, with the
// cyberplayer listener shapes.
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class BVideoView extends VideoView {
    public static final int DECODE_HW = 0;
    public static final int DECODE_SW = 1;

    public BVideoView(Context context) {
        super(context);
    }

    public BVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No licence key is needed by Android's player. */
    public static void setAKSK(String accessKey, String secretKey) {
    }

    /** Android's player picks its decoder itself. */
    public void setDecodeMode(int mode) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        super.setOnPreparedListener(mp -> listener.onPrepared());
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        super.setOnCompletionListener(mp -> listener.onCompletion());
    }

    public void setOnErrorListener(OnErrorListener listener) {
        super.setOnErrorListener((mp, what, extra) -> listener.onError(what, extra));
    }

    public void setOnInfoListener(OnInfoListener listener) {
        super.setOnInfoListener((mp, what, extra) -> listener.onInfo(what, extra));
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    public interface OnPlayingBufferCacheListener {
        void onPlayingBufferCache(int percent);
    }
}
