/*
 * Starts login or a scheme-routed page from the application context. Scene and position are packed
 * into a Bundle carried as the intent extra named scheme. Login opens a VIEW intent on the URI
 * built from the package name plus ://login. startScheme instead goes through SchemeHelper with a
 * fixed code and also adds the current sku.
 */
package com.evdanix.solsatia.helper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SchemeHelper;

public class LoginSchemeHelper {
    public static void startLogin(String scene, String position) {
        launchLoginScheme(null, scene, position);
    }

    public static void startLoginForStudy(String scene, String position) {
        Bundle b = new Bundle();
        b.putString("LOGIN_SOURCE", "LOGIN_SOURCE_STUDY");
        launchLoginScheme(b, scene, position);
    }

    public static void startScheme(String scene, String position) {
        Bundle b = new Bundle();
        Intent intent = SchemeHelper.createSchemeIntent(61561, null);
        intent.putExtra("scheme", b);
        // A sku of 0 from SmallVideoManager, which is also what it returns when no callback is
        // set, becomes -1; any other value is passed on as an int.
        b.putInt("sku", SmallVideoManager.getInstance().getSkuId() != 0 ? Long
                .valueOf(SmallVideoManager.getInstance().getSkuId()).intValue() : -1);
        b.putString("scene", scene);
        b.putString("position", position);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApplication().startActivity(intent);
    }

    /**
     * A null bundle is replaced by a fresh one; type, task, scene and position overwrite any
     * same-named keys the caller already put in it.
     */
    private static void launchLoginScheme(Bundle bundle, String scene, String position) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("type", "lorlevia");
        bundle.putString("task", "finish");
        bundle.putString("scene", scene);
        bundle.putString("position", position);
        StringBuffer buffer = new StringBuffer();
        buffer.append(AppContext.getApplication().getPackageName())
                .append("://login");
        final Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse(buffer.toString()));
        intent.putExtra("scheme", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApplication().startActivity(intent);
    }

}
