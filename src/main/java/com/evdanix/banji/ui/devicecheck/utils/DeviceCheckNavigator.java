package com.evdanix.banji.ui.devicecheck.utils;

import android.app.Activity;

import com.evdanix.cyleria.ui.devicecheck.util.PermissionGuideLauncher;

/**
 * The device check's help page (how to allow the camera and microphone): the class module's permission guide.
 */
public class DeviceCheckNavigator {

    public static void openHelpPage(Activity activity) {
        PermissionGuideLauncher.openPermissionGuide(activity);
    }
}
