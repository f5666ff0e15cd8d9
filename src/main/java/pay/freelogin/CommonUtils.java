package pay.freelogin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evdanix.unique_id.DuiaUniqueID;

/**
 * The pay module's small helpers.
 */
public class CommonUtils {

    /** A value worth sending: not null, not blank and not the text "null". */
    public static boolean checkString(String value) {
        return value != null && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("null");
    }

    /** The app's unique id of this device ("" until the id module is set up after the privacy consent). */
    public static String getUniqueID() {
        return DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
    }

    /** Whether the device has a connected network. */
    public static boolean hasNetWorkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The app's version code, sent with the shop pages ("" when the package can't be read). */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
