// Stand-in for the Megvii liveness SDK's camera frame source (a device part, not rebuilt): who hears
// each preview frame.
package camera;

import android.hardware.Camera;

public interface FrameSource {
    interface FrameListener {
        void onCameraFrame(byte[] data, Camera camera);
    }
}
