package pay.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether an app (WeChat, Weibo, QQ) is installed, before a share is handed to it. */
public class PackageUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
