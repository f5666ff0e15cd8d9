/*
 * Entry point for runtime permissions; it returns request builders for single permissions or whole
 * groups, plus a settings request.
 */
package permission;

import androidx.annotation.NonNull;

import com.yanzhenjie.permission.runtime.PermissionRequest;

import com.yanzhenjie.permission.runtime.setting.SettingRequest;

public interface PermissionRequester {

    SettingRequest getSettings();

    PermissionRequest requestPermissions(@NonNull String... permissions);

    PermissionRequest requestPermissionGroups(@NonNull String[]... permissionGroups);
}
