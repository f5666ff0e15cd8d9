package app.render;

import android.hardware.Camera;

/**
 * Runs on the GL thread for one camera frame: notes it as the renderer's latest frame and hands it
 * to the renderer's preview callback.
 */
public class SingleSkuCallback implements Runnable {
    public final CameraRenderer renderer;
    public final byte[] data;
    public final int width;
    public final int height;
    public final Camera camera;

    public SingleSkuCallback(CameraRenderer renderer, byte[] data, int width, int height, Camera camera) {
        this.renderer = renderer;
        this.data = data;
        this.width = width;
        this.height = height;
        this.camera = camera;
    }

    @Override
    public void run() {
        renderer.frameInfo.data = data;
        renderer.frameInfo.width = width;
        renderer.frameInfo.height = height;
        if (renderer.previewCallback != null) {
            renderer.previewCallback.onPreviewFrame(data, camera);
        }
    }
}
