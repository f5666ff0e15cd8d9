/*
 * Opens PayWebActivity on the URL from UrlHostHelper.jumpToAndPermission, passed as the "url"
 * extra; the right icon on the device-check title bars calls it.
 */
package com.evdanix.cyleria.ui.devicecheck.util;

import android.app.Activity;
import android.content.Intent;

import com.evdanix.cyleria.hepler.UrlHostHelper;

import pay.webview.PayWebActivity;

public class PermissionGuideLauncher {

    public static void openPermissionGuide(Activity activity){
        Intent intent = new Intent(activity, PayWebActivity.class);
        intent.putExtra("url", UrlHostHelper.jumpToAndPermission());
        activity.startActivity(intent);
    }
}
