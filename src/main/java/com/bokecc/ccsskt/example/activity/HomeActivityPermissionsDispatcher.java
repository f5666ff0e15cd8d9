/*
 * Makes HomeActivity.goScan wait until both the camera and external-storage read permissions are
 * held. goScanWithCheck runs the scan at once if they are. Otherwise it either hands the activity
 * a deferred request so it can explain the need first, or asks the system directly. The system's
 * answer must then be passed to onRequestPermissionsResult, which starts the scan only if the
 * grant results verify.
 */
package com.bokecc.ccsskt.example.activity;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HomeActivityPermissionsDispatcher {
    /**
     * Request code that links the system's permission callback back to this scan;
     * onRequestPermissionsResult ignores any other code.
     */
    private static final int REQUEST_GOSCAN = 3;

    private static final String[] PERMISSION_GOSCAN = new String[]{
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    private HomeActivityPermissionsDispatcher() {
    }

    static void goScanWithCheck(HomeActivity target) {
        if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSION_GOSCAN)) {
            target.goScan();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOSCAN)) {
            target.showRationaleForCamera(new HomeActivityPermissionsDispatcher.GoScanPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GOSCAN, REQUEST_GOSCAN);
        }
    }

    static void onRequestPermissionsResult(HomeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GOSCAN:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.goScan();
                }
                break;
        }
    }

    private static final class GoScanPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale request doesn't keep a finished activity alive;
         * proceed then simply does nothing.
         */
        private final WeakReference<HomeActivity> weakTarget;

        private GoScanPermissionRequest(HomeActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            HomeActivity target = this.weakTarget.get();
            if (target != null)
                ActivityCompat.requestPermissions(target, PERMISSION_GOSCAN, REQUEST_GOSCAN);
        }

        @Override
        public void cancel() {
        }
    }
}
