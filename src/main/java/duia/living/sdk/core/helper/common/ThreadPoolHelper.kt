/*
 * Lazily creates a single set of shared executors: one posts to the main Looper, a fixed pool has
 * three threads, one executor uses a single thread, a scheduled pool has five core threads and a
 * cached pool sizes itself. Callers get the helper through the companion's instance and then pick
 * an executor with the accessor methods. scheduleMainThread combines the scheduled pool with the
 * main-thread executor so that a delayed task runs on the main thread.
 */
package duia.living.sdk.core.helper.common

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ThreadPoolHelper private constructor() {
    //回到主线程执行
    private val mMainThread: Executor = MainThreadExecutor()
    //获取 多个异步线程 执行
    private val mNetworkIO: Executor = Executors.newFixedThreadPool(3, MyThreadFactory("duia_thread_pool_fixed"))

    //获取 一个异步线程 执行
    private val mDiskIO: Executor = Executors.newSingleThreadExecutor(MyThreadFactory("duia_thread_pool_single"))

    //循环/定时 执行
    private val schedule: ScheduledThreadPoolExecutor = ScheduledThreadPoolExecutor(5, MyThreadFactory("duia_thread_pool_sc"), ThreadPoolExecutor.AbortPolicy())

    //获取 可变数量的线程池
    private val cachedThread: Executor = Executors.newCachedThreadPool()

    // ============================================================================================
    // ==============================               instance               ========================
    // ============================================================================================
    companion object {
        private val lock = Object()

        private var instanceRef: ThreadPoolHelper? = null

        // The check is repeated inside the lock, so two threads racing on first use create only
        // one helper.
        val instance: ThreadPoolHelper?
            get() {
                if (instanceRef == null) {
                    synchronized(lock) {
                        if (instanceRef == null) {
                            instanceRef = ThreadPoolHelper()
                        }
                    }
                }
                return instanceRef
            }
    }

    fun cached() = cachedThread

    fun diskIO() = mDiskIO

    fun mainThread() = mMainThread

    fun networkIO() = mNetworkIO

    fun schedule() = schedule

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }

    fun scheduleMainThread(command: Runnable, delay: Long, unit: TimeUnit) {
        // The scheduled thread only waits out the delay and then hands the command to the main
        // Looper, so the command itself never runs on a pool thread.
        schedule.schedule({ mMainThread.execute { command.run() } }, delay, unit)
    }

    inner class MyThreadFactory(private val name: String) : ThreadFactory {
        private var count: Int = 0

        /**
         * Threads are named prefix-count-Thread; for example, the third thread of the fixed pool
         * is duia_thread_pool_fixed-3-Thread.
         */
        override fun newThread(r: Runnable): Thread {
            count++
            return Thread(r, "$name-$count-Thread")
        }


    }
}
