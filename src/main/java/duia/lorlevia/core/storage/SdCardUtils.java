package duia.lorlevia.core.storage;

import android.os.Environment;

import java.io.File;

/**
 * Where the older core keeps its downloads: the shared storage's root while it is mounted (no
 * removable card is chosen: useExtSdCard stays false).
 */
public class SdCardUtils {

    public static boolean useExtSdCard = false;
    public static String extSdCardPath = "";
    public static String sdCardPath = isSdCardMounted() ? getSdCardRoot() + File.separator : "";

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSdCardRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
