package duia.lorlevia.core.utils;

import com.evdanix.tool_core.helper.ApiUrls;

/** The older core's picture addresses: a picture path the server gives, as its address on the picture host. */
public class ImageUrlUtils {

    public static String getImageUrl(String path) {
        return ApiUrls.toEncodedTuUrl(path);
    }
}
