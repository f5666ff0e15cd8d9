package permission;

import androidx.annotation.NonNull;

import com.yanzhenjie.permission.runtime.g_2;

import settings.SettingRequest;

public interface PermissionRequester {

    SettingRequest getSettings();

    g_2 requestPermissions(@NonNull String... permissions);

    /**
     * Each array passed is one permission group.
     */
    g_2 requestPermissionGroups(@NonNull String[]... permissionGroups);
}
