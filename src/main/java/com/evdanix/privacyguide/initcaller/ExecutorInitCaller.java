/*
 * Runs every registered Executable when start is called. Items whose AsyncSpec reports async go to
 * one background thread and run one after another in submission order. All other items run
 * immediately on the caller's thread.
 */
package com.evdanix.privacyguide.initcaller;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <pre>
 * ExecutorInitCaller.java
 * 隐私合规
 *
 * 单线程池的具体策略实现
 */
public final class ExecutorInitCaller extends ExecutableRegistry {

    private final ExecutorService executor;

    public ExecutorInitCaller() {
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void start() {
        Set<Executable> executables = this.getExecutables();
        for (Executable executable : executables){
            // Async is decided per item at start time by invoking its isAsync check.
            if (executable instanceof AsyncSpec
                    && ((AsyncSpec)executable).isAsync().invoke()){
                executor.submit(new TaskRunnable(executable));
            }else {
                executable.execute();
            }
        }
    }
}
