/*
 * Guards two StudentActivity actions behind camera and audio-recording runtime permissions. Each
 * WithCheck method runs the action at once when both permissions are granted. Otherwise it asks
 * the activity for a rationale when the platform says one is due, or else requests the permissions
 * under a per-action request code. The activity must forward its permission results to
 * onRequestPermissionsResult, which maps the code back to the action or to onNeverAskAgain. The
 * rationale requests hold the activity only weakly.
 */
package com.bokecc.ccsskt.example.activity;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

final class StudentActivityPermissionsDispatcher {

    /**
     * Request codes tell the two actions apart when results come back; each must stay distinct and
     * match its case in onRequestPermissionsResult.
     */
    private static final int REQUEST_DOREQUESTMAI = 0;

    private static final int REQUEST_INVITELIANMAI = 1;

    /**
     * Both actions ask for the same two permissions, and both must be granted before either action
     * runs.
     */
    private static final String[] PERMISSION_DOREQUESTMAI = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private static final String[] PERMISSION_INVITELIANMAI = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private StudentActivityPermissionsDispatcher() {
    }

    static void doRequestMaiWithCheck(StudentActivity target) {
        // hasSelfPermissions is true only when every permission in the array is already granted.
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) target, PERMISSION_DOREQUESTMAI)) {
            target.doRequestMai();
        } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOREQUESTMAI)) {
            // The activity decides how to show the rationale; the request object it receives
            // resumes the flow through proceed.
            target.showRationale(new DoRequestMaiPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_DOREQUESTMAI, REQUEST_DOREQUESTMAI);
        }
    }

    static void inviteLianMaiWithCheck(StudentActivity target) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) target, PERMISSION_INVITELIANMAI)) {
            target.inviteLianMai();
        } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INVITELIANMAI)) {
            target.showRationale(new InviteLianMaiPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INVITELIANMAI, REQUEST_INVITELIANMAI);
        }
    }

    /**
     * Only codes 0 and 1 are handled; any other request code falls to default and is ignored.
     */
    static void onRequestPermissionsResult(StudentActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOREQUESTMAI:
                // verifyPermissions requires every grant result to be PERMISSION_GRANTED before
                // the action runs.
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    target.doRequestMai();
                } else {
                    // After a denial, no rationale being due means the system will not prompt
                    // again, so the activity is told through onNeverAskAgain instead.
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOREQUESTMAI)) {
                        target.onNeverAskAgain();
                    }
                }
                break;
            case REQUEST_INVITELIANMAI:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    target.inviteLianMai();
                } else {
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INVITELIANMAI)) {
                        target.onNeverAskAgain();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class DoRequestMaiPermissionRequest implements PermissionRequest {

        /**
         * A weak reference means a pending rationale does not keep a finished activity from being
         * collected.
         */
        private final WeakReference<StudentActivity> weakTarget;

        private DoRequestMaiPermissionRequest(StudentActivity target) {
            this.weakTarget = new WeakReference<StudentActivity>(target);
        }

        @Override
        public void proceed() {
            StudentActivity target = weakTarget.get();
            // If the activity has already been collected before the user confirms the rationale,
            // proceed does nothing.
            if (target == null) return;
            // The same request code is reused, so the result returns through the
            // REQUEST_DOREQUESTMAI case.
            ActivityCompat.requestPermissions(target, PERMISSION_DOREQUESTMAI, REQUEST_DOREQUESTMAI);
        }

        /**
         * Declining the rationale sends no request and calls nothing on the activity.
         */
        @Override
        public void cancel() {

        }
    }

    private static final class InviteLianMaiPermissionRequest implements PermissionRequest {

        private final WeakReference<StudentActivity> weakTarget;

        private InviteLianMaiPermissionRequest(StudentActivity target) {
            this.weakTarget = new WeakReference<StudentActivity>(target);
        }

        @Override
        public void proceed() {
            StudentActivity target = weakTarget.get();
            if (target == null) return;
            // Same pattern as the other request; the result arrives under REQUEST_INVITELIANMAI.
            ActivityCompat.requestPermissions(target, PERMISSION_INVITELIANMAI, REQUEST_INVITELIANMAI);
        }

        @Override
        public void cancel() {

        }
    }
}
