/*
 * Keeps one process-wide app identifier in a lazily created singleton and returns it only after
 * init has run. init sets up the shared application context and fills the cached ID from
 * FileUtils.restoreBackup. getUniqueID then returns that cache, falling back first to the self
 * files and then to a newly created ID.
 */
package com.evdanix.unique_id

import android.app.Application
import com.evdanix.tool_core.helper.AppContext as ApplicationsHelper

class DuiaUniqueID private constructor() {
    companion object {

        val INSTANCE: DuiaUniqueID by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DuiaUniqueID()
        }

    }


    private val TAG = "unique_id"

    var isInitialized = false
        private set


    private var mUniqueID = ""


    /**
     * 获取app唯一标识
     */
    fun getUniqueID(): String {

        if (!isInitialized) {
            com.tencent.mars.xlog.Log.e(TAG, "请先调用DuiaUniqueID.INSTANCE.init()")
            // Before init the cache is not consulted at all, so callers get an empty string rather
            // than a stored ID.
            return ""
        }
        //先从内存中取
        if (mUniqueID.isEmpty()) {
            mUniqueID = FileUtils.getIDFromSelfFile().toString()
            com.tencent.mars.xlog.Log.e(TAG, "getUniqueID from file。。。mUniqueID = $mUniqueID")
        }
        if (mUniqueID.isEmpty()) {
            mUniqueID = createNewID()
            com.tencent.mars.xlog.Log.e(TAG, "getUniqueID createID...mUniqueID = $mUniqueID")
        }
        com.tencent.mars.xlog.Log.e(TAG, "getUniqueID mUniqueID = $mUniqueID")
        return mUniqueID
    }

    /**
     * 初始化，必须在application中执行
     * @param application 应用上下文
     */
    fun init(application: Application) {
        // Repeat calls are ignored. The restore below is invoked directly with run(), so it runs
        // synchronously and init blocks on file I/O on the calling thread.
        if (!isInitialized) {
            isInitialized = true
            //初始化context
            ApplicationsHelper.getInstance().init(application)


            //先初始化id的内存值
            //取id
            Runnable {
                com.tencent.mars.xlog.Log.e(TAG, "init。Runnable。。restoreBackup")
                //搜索所有备份恢复
                mUniqueID = FileUtils.restoreBackup()

            }.run()
        }
    }

    /**
     * 第一次装完app第一次需要(获取权限)，之后getUniqueID()会返回同一个值
     * 如果需要重新生成一个新的ID，请使用此方法。确认调用后，使用getUniqueID()获取的ID为新值。
     */
    fun createNewID(): String {
        mUniqueID = IDCreator.INSTANCE.createID()
        return mUniqueID
    }
}
