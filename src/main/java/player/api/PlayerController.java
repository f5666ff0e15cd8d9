/*
 * Declares a player control interface that also extends b_2. Besides the members it shares with
 * PlayerBase, it adds seeking, release, a three-value region, surface sizing and a PlaybackInfo
 * status.
 */
package player.api;

import android.graphics.SurfaceTexture;

import camera.CameraHolder;

import playback.PlaybackInfo;

import app.render.CameraRenderer;

public interface PlayerController extends com.megvii.lv5.sdk.base.b_2 {

    /**
     * Reports state as an int, while getStatus further down returns the richer PlaybackInfo
     * object.
     */
    int getPlayState();

    void setVolume(int volume);

    void applyEffect(int size, float cameraId, int[] mirror);

    void setSize(int param, int value2);

    void setRegion(int left, int top, int right);

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setMuted(boolean muted);

    void pause();

    void setBufferSize(int bufferSize);

    void setSurfaceSize(int width, int height);

    void prepare(CameraHolder holder, CameraRenderer.PreviewFrameCallback previewFrameCallback, CameraRenderer.TextureReadyListener textureReadyListener);

    void setLooping(boolean looping);

    String getUrl();

    /**
     * The position argument is an int in milliseconds.
     */
    void seekTo(int millis);

    void stop();

    void release();

    String getDataSource();

    PlaybackInfo getStatus();

}
