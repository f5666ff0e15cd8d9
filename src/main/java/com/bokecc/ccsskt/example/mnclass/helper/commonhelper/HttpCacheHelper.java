/*
 * Stores string responses in one process-wide disk cache and builds cache keys from a URL and its
 * parameters. The ACache is created once, when the class is loaded, in a HttpCache directory and
 * capped at 50 MB and 99999 entries. put writes an entry with a lifetime and get reads it back.
 * Both newKey forms end in the Map form, which tidies the URL and appends the parameters in sorted
 * order, so equal requests give equal keys.
 */
package com.bokecc.ccsskt.example.mnclass.helper.commonhelper;

import android.util.Log;

import com.evdanix.tool_core.net.ACache;
import com.bokecc.ccsskt.example.mnclass.core.utils.FileUtils;
import com.bokecc.ccsskt.example.mnclass.core.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对于网络请求的缓存管理
 */

public class HttpCacheHelper {
    private static final String CACHE_NAME = "HttpCache"; //保存缓存的名称
    private static final int MAX_SIZE = 1024 * 1024 * 50;    // 50 mb
    private static final int MAX_COUNT = 99999;  //缓存的最大条数，约10W条缓存
    /**
     * 604800 seconds, the lifetime the two-argument put passes on.
     */
    private static final int SAVE_TIME = 60 * 60 * 24 * 7; // 保存七天 seconds

    private HttpCacheHelper() {
    }

    // get a instance of ACache
    final static ACache mAcache = ACache.get(FileUtils.getDiskCacheDir(ApplicationsHelper.context()
            .getApplicationContext(), CACHE_NAME), MAX_SIZE, MAX_COUNT);

    public static void put(String key, String value) {
        put(key, value, SAVE_TIME);
    }

    public static void put(String key, String value, int saveTime) {
        mAcache.put(key, value, saveTime);
    }

    public static String get(String key) {
        String ret = mAcache.getAsString(key);
        // A missing entry becomes an empty string, so callers should test isEmpty rather than
        // null.
        return ret == null ? "" : ret;
    }

    // 生成key
    public static String newKey(String url, String params) {
        Map<String, String> paramsObj = null;
        if (params != null && !params.isEmpty() && params.contains("=")) {
            paramsObj = new HashMap<>();
            String[] ps = params.split("&");
            for (String p : ps) {
                // Pairs with no name or no value are dropped, and the split is at the first '='.
                // So "b=2&c=&x=1=2" gives {b=2, x=1=2}, and a repeated name keeps its last value.
                if (p.contains("=") && !p.startsWith("=") && !p.endsWith("=")) {
                    int index = p.indexOf("=");
                    paramsObj.put(p.substring(0, index), p.substring(index + 1));
                }
            }
        }
        return newKey(url, paramsObj);
    }

    // 生成key
    public static String newKey(String url, Map<String, String> map) {
        if (url == null || url.isEmpty()) {
            Logger.X.e("url is null");
            return "";
        } else if (!url.contains("http://") && !url.contains("https://")) {
            Log.e("DUIA_", "请在进行网络缓存操作时提供完整URL ：\n newKey(String url, Map<String, String> map)\n you url is :" + url);
        } else {
            int index = url.lastIndexOf("//");
            if (index > url.indexOf("http") + "https://".length() - 1) {
                url = url.substring(0, index) + url.substring(index + 1);
            }
        }
        if (map != null && !map.isEmpty()) {
            List<String> paramsSorted = new ArrayList<>();

            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Whole "key=value&" strings are sorted, so map order does not change the key.
                // {b=2, a=1} becomes "?a=1&b=2" once the trailing '&' is removed.
                paramsSorted.add(entry.getKey() + "=" + entry.getValue() + "&");
            }

            // 升序排序
            Collections.sort(paramsSorted);
            StringBuilder sbParamsString = new StringBuilder();
            for (String item : paramsSorted) {
                sbParamsString.append(item);
            }
            if (sbParamsString.length() > 0) {
                sbParamsString.deleteCharAt(sbParamsString.length() - 1);
            }
            url += "?" + sbParamsString.toString();
        }
        return url;
    }
}
