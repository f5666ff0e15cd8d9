package com.evdanix.banji.ui.devicecheck.util;

import com.evdanix.cyleria.ui.devicecheck.util.CameraUtil;

/**
 * The cameras the class module's video check opens (-1 when there is none); the current class module's
 * CameraUtil finds them.
 */
public class CameraIdHelper {

    public static int findFrontCameraId() {
        return CameraUtil.preferredCameraId();
    }

    public static int findBackCameraId() {
        return CameraUtil.fallbackCameraId();
    }
}
