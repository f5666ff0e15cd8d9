package duia.lorlevia.core.helper;

import com.evdanix.tool_core.helper.HttpCacheHelper2;

import java.util.Map;

/** The older core's request cache: tool_core's HttpCacheHelper2 (key from url and parameters). */
public class RequestUrlHelper {

    public static String buildCacheKey(String url, Map<String, String> params) {
        return HttpCacheHelper2.buildCacheKey(url, params);
    }

    public static String readCache(String cacheKey) {
        return HttpCacheHelper2.getCachedString(cacheKey);
    }

    /** Drops the cached answer under the key; the second argument is not used. */
    public static void clearCache(String cacheKey, Object unused) {
        HttpCacheHelper2.removeCache(cacheKey);
    }
}
