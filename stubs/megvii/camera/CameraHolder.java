// Stand-in for the Megvii liveness SDK's camera holder (a device part, not rebuilt): it holds the
// chosen camera (the front one) and its sizes; with no camera to be had, opening it fails, so the
// liveness screens' startCamera reports false.
package camera;

import android.content.Context;

import java.lang.ref.WeakReference;

public class CameraHolder {
    public static final int FRONT_CAMERA_ID = 1;

    public final WeakReference<Context> contextRef;
    public final Controller controller = new Controller();
    public int cameraId = FRONT_CAMERA_ID;
    public int previewWidth;
    public int previewHeight;
    public int cameraWidth;
    public int cameraHeight;

    public CameraHolder(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public boolean isFrontCamera() {
        return cameraId == FRONT_CAMERA_ID;
    }

    /** A front camera's picture is shown mirrored. */
    public boolean isMirrored() {
        return isFrontCamera();
    }

    /** The camera device itself: exposure (current, max, min) and opening/closing. */
    public static class Controller {
        private int exposure;
        private int maxExposure;
        private int minExposure;

        public int[] getExposureValues() {
            return new int[]{exposure, maxExposure, minExposure};
        }

        public void setExposure(int value) {
            exposure = Math.max(minExposure, Math.min(maxExposure, value));
        }

        public void open(boolean largePreview, Context context, int cameraId) {
            throw new IllegalStateException("no camera " + cameraId + " on this device");
        }

        public void release() {
        }
    }
}
