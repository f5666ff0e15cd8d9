package com.evdanix.downtool.cc;

import com.evdanix.downtool.duia.entity.DownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide list of the CC replay downloads (down type 20), keyed by the task's file name.
 */
public class CcDownloadRegistry {
    private static final Map<String, DownloadInfo> registry = new ConcurrentHashMap<>();

    public static Map<String, DownloadInfo> getRegistry() {
        return registry;
    }
}
