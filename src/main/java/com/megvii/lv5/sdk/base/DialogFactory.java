/*
 * Builds dialogs for DetectBaseActivity.onCreateDialog. When the dialog arguments carry both a
 * permission list and a request code, it returns a permission-explanation dialog built from them;
 * otherwise it returns whatever Activity's own onCreateDialog gives for the id.
 */
package com.megvii.lv5.sdk.base;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.evdanix.permission_pop.library.ApplyPermissionExplainDialog;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

class DialogFactory {

    private DialogFactory() {
    }

    @Insert(value = "onCreateDialog", mayCreateSuper = true)
    @TargetClass(value = "android.app.Activity", scope = me.ele.lancet.base.Scope.DIRECT)
    @Nullable
    static Dialog createDialog(DetectBaseActivity activity, int id, Bundle args) {

        // Both keys must be present; with null args or either key missing, the activity's
        // superclass handles the id instead.
        if (args != null && args.containsKey("DUIA_KEY_PERMISSIONS") &&
                args.containsKey("DUIA_KEY_REQUEST_CODE")) {
            final String[] permissions = args.getStringArray("DUIA_KEY_PERMISSIONS");
            final int requestCode = args.getInt("DUIA_KEY_REQUEST_CODE");
            ApplyPermissionExplainDialog dialog = new ApplyPermissionExplainDialog(activity, permissions, requestCode);
            Log.d("requestPermissionsProxy", "onCreateDialog ApplyPermissionExplainDialog newInstance by Activity.");
            return dialog;
        } else {
            Log.d("requestPermissionsProxy", "onCreateDialog call the super.");
            return activity.superOnCreateDialog(id, args);
        }
    }


}
