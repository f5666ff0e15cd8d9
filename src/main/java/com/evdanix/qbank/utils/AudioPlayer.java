/*
 * Plays one audio URL at a time through a single MediaPlayer shared by a lazily created singleton.
 * A caller passes a URL and four listeners to play(). A new URL stops the old track, requests
 * audio focus and prepares asynchronously, while the same URL resumes it. The preparing flag and
 * currentUrl together decide whether play() waits, resumes or starts over, and pause(), stop() and
 * release() reset them. While a track plays, a 500 ms timer on the main thread reports progress in
 * per mille and in seconds; pause, stop, completion and release dispose it, and the next play()
 * creates it again.
 */
package com.evdanix.qbank.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class AudioPlayer {

    /**
     * Static so the player is separate from the singleton's state; release() sets it to null and
     * the next getInstance() builds a new one.
     */
    private static MediaPlayer mediaPlayer;

    private static AudioManager audioManager;

    private static AudioPlayer instance;

    /**
     * True from the start of asynchronous preparation until onPrepared fires; while it is true, a
     * repeated play() of the same URL returns early instead of preparing again.
     */
    private boolean preparing = false;

    /**
     * URL of the loaded or loading track. stop(), release() and a pause() during preparation set
     * it to the empty string, so the next play() prepares afresh.
     */
    private String currentUrl;

    private Disposable progressDisposable;

    /**
     * Set by the most recent play() call. The MediaPlayer callbacks read these fields rather than
     * the method arguments, so a later play() redirects events from a track that is already in
     * flight.
     */
    private ProgressListener progressListener;

    private PreparedListener preparedListener;

    private CompletionListener completionListener;

    private ErrorListener errorListener;

    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    private AudioPlayer() {
    }

    /**
     * Creates the singleton and, when the player is missing or was released, a music-stream
     * MediaPlayer. If that creation throws, the error is printed and getMediaPlayer() returns
     * null.
     */
    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        if (mediaPlayer == null) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isCurrent(String url) {
        return !TextUtils.isEmpty(url) && url.equals(currentUrl);
    }

    /**
     * True only when url is the current track and the player is actually playing, not merely
     * prepared or paused.
     */
    public boolean isPlaying2(String url) {
        return !TextUtils.isEmpty(url) && url.equals(currentUrl) && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                if (progressDisposable != null) {
                    progressDisposable.dispose();
                }
            }
            // Cancelling a preparation in progress resets the player and clears currentUrl, so a
            // later play() of the same URL prepares again instead of hitting the early return for
            // a track that is still preparing.
            if (preparing) {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    preparing = false;
                    currentUrl = "";
                    if (progressDisposable != null) {
                        progressDisposable.dispose();
                    }
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void seekToPermille(int permille) {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // The long cast keeps duration * permille from overflowing int for tracks longer
                // than about 35 minutes. For example, duration 200000 ms and permille 250 seek to
                // 50000 ms. Seeks are applied only while playing, so a paused player ignores them.
                int position = (int) ((long) mediaPlayer.getDuration() * permille / 1000);
                mediaPlayer.seekTo(position);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the URL and starts asynchronous preparation only when audio focus is granted. On
     * refusal nothing changes, and any exception is printed and swallowed.
     */
    public void prepare(String url) {
        try {
            if (requestAudioFocus()) {
                currentUrl = url;
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
            }
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    public void play(String url, final ProgressListener progressListener, final PreparedListener preparedListener, final CompletionListener completionListener, final ErrorListener errorListener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Switching tracks notifies the old completion listener once, before the new listeners
        // replace the old ones.
        if (!url.equals(currentUrl)) {
            if (this.completionListener != null) {
                this.completionListener.onCompletion(mediaPlayer);
            }
            // Cleared so the stop() below does not notify the old listener a second time.
            this.completionListener = null;
            stop();
        }
        this.progressListener = progressListener;
        this.preparedListener = preparedListener;
        this.completionListener = completionListener;
        this.errorListener = errorListener;
        // A second play() of a URL that is still preparing only swaps in the new listeners; the
        // pending onPrepared starts playback.
        if (preparing && url.equals(currentUrl)) {
            return;
        }
        preparing = false;
        // Same URL that is already prepared: resume and report buffering as false.
        if (url.equals(currentUrl)) {
            startPlayback();
            if (this.preparedListener != null) {
                this.preparedListener.onPrepared(mediaPlayer, preparing);
            }
        } else {
            // New URL: report buffering as true first, then prepare. The prepared callback starts
            // playback and reports buffering as false.
            preparing = true;
            if (this.preparedListener != null) {
                this.preparedListener.onPrepared(mediaPlayer, preparing);
            }
            prepare(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    preparing = false;
                    startPlayback();
                    if (AudioPlayer.this.preparedListener != null) {
                        AudioPlayer.this.preparedListener.onPrepared(mp, preparing);
                    }
                }
            });
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (progressDisposable != null) {
                    progressDisposable.dispose();
                }
                if (AudioPlayer.this.progressListener != null) {
                    // Sends a final 1000 per mille with the full length in seconds, then 0,0 so
                    // the listener's progress returns to the start.
                    AudioPlayer.this.progressListener.onProgress(1000, mp.getDuration() / 1000);
                    AudioPlayer.this.progressListener.onProgress(0, 0);
                }
                if (AudioPlayer.this.completionListener != null) {
                    AudioPlayer.this.completionListener.onCompletion(mp);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // stop() also fires the current completion listener before the error listener
                // runs.
                stop();
                if (AudioPlayer.this.errorListener != null) {
                    AudioPlayer.this.errorListener.onError(mp, what, extra);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion callback.
                return true;
            }
        });
        // Poll playback progress every 500 ms while playing
        if (progressDisposable == null || progressDisposable.isDisposed()) {
            // Only one timer runs at a time. Pause, stop and completion dispose it, and the next
            // play() creates a new one. Ticks arrive on the main thread and report only while
            // playing.
            progressDisposable = Observable
                    .interval(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                reportProgress();
                            }
                        }
                    });
        }
    }

    private void startPlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void reportProgress() {
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        // Guards the division while the duration is zero or unknown. For example, position 45300
        // ms of 180000 ms gives 251 per mille and 45 s.
        if (duration > 0) {
            // progress in per mille, position reported in seconds
            final int progress = (int) ((long) position * 1000 / duration);
            if (this.progressListener != null) {
                this.progressListener.onProgress(progress, position / 1000);
            }
        }
    }

    /**
     * The focus listener is created once and reused, so release() abandons focus with the same
     * listener it was requested with. Permanent or transient loss of focus pauses playback; other
     * focus changes are ignored, and playback does not resume when focus returns.
     */
    private Boolean requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) AppContextHolder.getApplication().getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioFocusListener == null) {
            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                            || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        pause();
                    }
                }
            };
        }
        return audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Fires the completion listener on every call, whether or not a track was loaded, and leaves
     * all listeners registered.
     */
    public void stop() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                preparing = false;
                currentUrl = "";
                if (completionListener != null) {
                    completionListener.onCompletion(mediaPlayer);
                }
                if (progressDisposable != null) {
                    progressDisposable.dispose();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Frees the native player and gives up audio focus. The listeners stay set, and the next
     * getInstance() creates a fresh player.
     */
    public void release() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            preparing = false;
            currentUrl = "";
            if (progressDisposable != null) {
                progressDisposable.dispose();
            }
            if (audioManager != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public interface ProgressListener {
        /**
         * permille runs from 0 to 1000; time is the position in whole seconds.
         */
        void onProgress(int permille, int time);
    }

    public interface PreparedListener {
        /**
         * buffering is true when preparation starts and false once playback starts.
         */
        void onPrepared(MediaPlayer mediaPlayer, boolean buffering);
    }

    public interface CompletionListener {
        void onCompletion(MediaPlayer mediaPlayer);
    }

    public interface ErrorListener {
        void onError(MediaPlayer mp, int what, int extra);
    }
}
