/*
 * Declares player-style controls for volume, effects, surface, buffering, looping and play state,
 * extending the base interface b_2. Preparation takes a CameraHolder together with two
 * CameraRenderer callbacks.
 */
package player.api;

import android.graphics.SurfaceTexture;

import camera.CameraHolder;

import app.render.CameraRenderer;

public interface PlayerBase extends com.megvii.lv5.sdk.base.b_2 {

    void setVolume(int volume);

    void applyEffect(int param, float value, int[] value2);

    void setSize(int cameraId, int mirror);

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setMuted(boolean muted);

    void pause();

    void setBufferSize(int bufferSize);

    /**
     * Takes the camera holder along with a preview-frame callback and a texture-ready listener,
     * both nested types of CameraRenderer.
     */
    void prepare(CameraHolder cameraHolder, CameraRenderer.PreviewFrameCallback previewFrameCallback, CameraRenderer.TextureReadyListener textureReadyListener);

    void setLooping(boolean looping);

    String getUrl();

    void stop();

    int getPosition();

    void reset();

    String getDataSource();

    int getPlayState();
}
