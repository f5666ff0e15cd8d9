/*
 * Exposes fetch-state codes and two static controls: clearCache deletes the update cache directory
 * given by CachePaths, and setCacheDuration replaces the global fetch window and ensures the
 * server-time singleton exists, which starts a sync when it is first created.
 */
package com.evdanix.onlineconfig.api;

import com.blankj.utilcode.util.FileUtils;
import com.evdanix.onlineconfig.utils.CachePaths;

import java.io.File;

/**
 * 在线配置的 缓存管理器
 */
public class ConfigCacheManager {

    // 初始状态
    public static final int STATE_INIT = 1;
    // 正在获取
    public static final int STATE_LOADING = 2;
    // 已完成
    public static final int STATE_DONE = 3;


    public static void clearCache() {
        FileUtils.delete(new File(CachePaths.getUpdateDir()));
    }

    public static void setCacheDuration(long cacheDuration) {
        ApiConstants.cacheDuration = cacheDuration;
        // 确保服务器时间同步已初始化
        ServerTimeSync.getInstance();
    }
}
