// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the SDK's pool for background
// work (a downloaded replay's files are read on it); tasks run side by side on background threads.
package com.bokecc.sdk.mobile.live.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
