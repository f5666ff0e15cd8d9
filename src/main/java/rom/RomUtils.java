package rom;

import android.os.Build;

/**
 * The phone's system ROM, as the floating-player permission dialog asks about it.
 */
public class RomUtils {

    /**
     * True on the ROMs that also gate a background app's pop-up windows behind their own permission
     * (Xiaomi's MIUI, vivo's Funtouch/OriginOS), beside the overlay permission every phone asks for.
     */
    public static boolean needsBackgroundPopupPermission() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("xiaomi") || manufacturer.contains("vivo");
    }
}
