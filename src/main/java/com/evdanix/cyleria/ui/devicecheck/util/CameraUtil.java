package com.evdanix.cyleria.ui.devicecheck.util;

import android.hardware.Camera;

/**
 * The cameras the video check opens: the front one (the student faces it in a live class), else the first one
 * the phone has; -1 when there is none.
 */
public class CameraUtil {

    public static int preferredCameraId() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static int fallbackCameraId() {
        int back = findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        return back != -1 ? back : (Camera.getNumberOfCameras() > 0 ? 0 : -1);
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }
}
