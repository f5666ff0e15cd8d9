package com.evdanix.lorlevia.cache;

import java.util.HashMap;
import java.util.Map;

/** The older app's in-memory cache of loaded data; nothing built fills it yet. The player empties it on close. */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final Map<String, Object> cache = new HashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        cache.clear();
    }
}
