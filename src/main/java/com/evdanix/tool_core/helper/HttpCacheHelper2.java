/*
 * Stores string responses in an ACache under the app's disk cache directory and builds the keys
 * for them from a URL plus query parameters. buildCacheKeyFromQuery parses a string such as
 * a=1&b=2 into a map and hands it to buildCacheKey. buildCacheKey merges a stray // after the
 * scheme and appends the parameters sorted, so the same parameters in any order give the same key.
 * putCache passes 604800 (60*60*24*7) as the max age; putCacheWithMaxAge takes any other value.
 */
package com.evdanix.tool_core.helper;

import com.evdanix.tool_core.net.ACache;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.tool_core.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpCacheHelper2 {
    private static final int CACHE_COUNT = 99999;
    private static final String CACHE_DIR_NAME = "HttpCache-duia";
    private static final int CACHE_SIZE_BYTES = 50 * 1024 * 1024;
    private static final int CACHE_MAX_AGE_SECONDS = 60 * 60 * 24 * 7 /*7天*/;
    /**
     * The cache is built in the static initializer, so AppContext.getApplication() must already
     * return the application when this class is first used. The cache is limited to 50 MB and
     * 99999 entries.
     */
    final static ACache cache = ACache.get(FileUtils3.getDiskCacheDir(AppContext.getApplication().getApplicationContext(), CACHE_DIR_NAME), CACHE_SIZE_BYTES, CACHE_COUNT);


    private HttpCacheHelper2() {
    }

    public static String getCachedString(String cacheFileUrl) {
        String cached = cache.getAsString(cacheFileUrl);
        // A missing entry yields an empty string rather than null.
        return cached == null ? "" : cached;
    }

    /**
     * 通过url对cache的key进行组装
     *
     * @param url
     * @param queryKeyValue
     * @return
     */
    public static String buildCacheKeyFromQuery(String url, String queryKeyValue) {
        Map<String, String> map = null;
        // Input without any = gives a null map, so the key is only the normalised URL.
        if (queryKeyValue != null && !queryKeyValue.isEmpty() && queryKeyValue.contains("=")) {
            map = new HashMap<>();
            String[] params = queryKeyValue.split("&");
            for (String param : params) {
                // Pairs with an empty key or value, or without =, are skipped, so a=1&b=&=c&d
                // keeps only a=1. Only the first = splits, so x=1=2 stores x as 1=2. A repeated
                // key keeps its last value.
                if (param.startsWith("=") || param.endsWith("=")) continue;
                if (!param.contains("=")) continue;
                int point = param.indexOf("=");
                String key = param.substring(0, point);
                String value = param.substring(point + 1);
                map.put(key, value);
            }
        }
        return buildCacheKey(url, map);
    }


    public static String buildCacheKey(String url, Map<String, String> map) {


        if (url == null || url.isEmpty()) {
            Logger.error("url is" + " null");
            // A null or empty URL is logged and gives an empty key.
            return "";
        } else if (url.contains("http://") || url.contains("https://")) {
            int index = url.lastIndexOf("//");
            if (index > url.indexOf("http") + 8 - 1) {//协议后再出现的"//"合并成一个"/"
                url = url.substring(0, index) + url.substring(index + 1);
            }
        } else {
            // A URL without a scheme is only logged and then used as it is.
            Logger.errorTag("DUIA_CACHE", "请在进行网络缓存操作时提供完整URL ：\n newKey(String url, Map<String, String> map)\n your url is :" + url);
        }

        if (map != null && !map.isEmpty()) {
            List<String> list = new ArrayList<String>();
            Map.Entry<String, String> entry;
            Iterator<Map.Entry<String, String>> iterator;
            for (iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
                entry = iterator.next();
                list.add(new StringBuilder().append(entry.getKey()).append("=").append(entry.getValue()).append("&").toString());
            }
            // The entries are sorted as key=value& strings, so {b=2, a=1} becomes a=1&b=2 after
            // the last & is removed below.
            Collections.sort(list);
            StringBuilder result = new StringBuilder();
            for (String s : list) {
                result.append(s);
            }
            if (result.length() > 0) {
                result.deleteCharAt(result.length() - 1);
            }
            url += "?" + result.toString();
        }
        return url;
    }


    /**
     * 缓存json到本地
     *
     * @param key 缓存文件名
     */
    public static void putCache(String key, String json) {
        putCacheWithMaxAge(key, json, CACHE_MAX_AGE_SECONDS);
    }

    /**
     * 缓存json到本地
     *
     * @param key 缓存文件名
     */
    public static void putCacheWithMaxAge(String key, String json, int maxAge) {
        cache.put(key, json, maxAge);
    }

    /** Drops the cached answer under the key. */
    public static void removeCache(String key) {
        cache.remove(key);
    }
}
