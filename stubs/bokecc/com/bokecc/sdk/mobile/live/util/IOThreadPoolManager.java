// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the SDK's pool for file work:
// tasks run one after another on a background thread; a task not yet started can be taken back.
package com.bokecc.sdk.mobile.live.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IOThreadPoolManager {

    private static final IOThreadPoolManager INSTANCE = new IOThreadPoolManager();

    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public static IOThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void cancel(Runnable task) {
        executor.remove(task);
    }
}
