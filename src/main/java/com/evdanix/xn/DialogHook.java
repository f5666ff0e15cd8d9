/*
 * Supplies the dialog for Activity.onCreateDialog through Lancet code insertion. When the args
 * Bundle carries both a permission list and a request code, it builds an
 * ApplyPermissionExplainDialog for the target activity. Otherwise it hands the call back to the
 * activity's existing implementation through superOnCreateDialog.
 */
package com.evdanix.xn;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.evdanix.permission_pop.library.ApplyPermissionExplainDialog;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

class DialogHook {

    private DialogHook() {
    }

    // 带权限请求参数时返回权限说明对话框，否则交给原有实现
    @Insert(value = "onCreateDialog", mayCreateSuper = true)
    @TargetClass(value = "android.app.Activity", scope = Scope.DIRECT)
    @Nullable
    static Dialog createDialog(XnWebViewActivity target, int id, Bundle args){
        // Both keys must be present. A null Bundle, or one holding only one of the two keys, takes
        // the super path below.
        if (args != null
                && args.containsKey("DUIA_KEY_PERMISSIONS")
                && args.containsKey("DUIA_KEY_REQUEST_CODE")){
            String[] permissions = args.getStringArray("DUIA_KEY_PERMISSIONS");
            int requestCode = args.getInt("DUIA_KEY_REQUEST_CODE");
            ApplyPermissionExplainDialog dialog = new ApplyPermissionExplainDialog(target,permissions,requestCode);
            Log.d("requestPermissionsProxy","onCreateDialog ApplyPermissionExplainDialog newInstance by Activity.");
            return dialog;
        }

        Log.d("requestPermissionsProxy","onCreateDialog call the super.");
        // The id is forwarded only on this path, because the explain dialog ignores it.
        return target.superOnCreateDialog(id,args);
    }
}
