package duia.lorlevia.login.core.util;

import java.io.File;

import com.evdanix.tool_core.helper.AppContext;

/**
 * Where the login module keeps its files.
 */
public class StorageUtils {

    private StorageUtils() {
    }

    /** The application's cache folder, ending with a separator (a file name is appended to it). */
    public static String getCacheDir() {
        return AppContext.getApplication().getCacheDir().getAbsolutePath() + File.separator;
    }
}
