/*
 * Defers app initialization until privacy consent. If the state getter reports the guide enabled,
 * init registers lifecycle callbacks that send non-whitelisted activities to the launcher
 * activity; otherwise it runs the init caller at once. invoke runs the caller only while the
 * initialized flag is false, unregistering the callbacks first, and setInitialized can reset that
 * flag. init must run before invoke for the caller to receive an Application.
 */
package com.evdanix.privacyguide.initializer

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.evdanix.privacyguide.PrivacyGuideProvider
import com.evdanix.privacyguide.initcaller.DefaultPrivacyInitCaller
import com.evdanix.privacyguide.tools.PrivacyFragment
import privacy.filter.ActivityFilter
import app.lifecycle.ActivityLifecycleAdapter
import pageset.PrivacyPageSet

class PrivacyInitializer {

    companion object {
        private const val TAG = "PGInitializer"
    }

    /**
     * Exposed as a plain field for Java callers; the builder may replace it before init.
     */
    @JvmField
    var stateGetter: PrivacyPageSet = PrivacyGuideProvider.INSTANCE.createPrivacyPageSet()

    private val applicationCallbacks = ActivityLifecycleCallbacks()

    private var application: Application? = null

    /**
     * setInitCaller may set null, in which case invoke only unregisters the callbacks.
     */
    private var initCaller: com.evdanix.privacyguide.initcaller.PrivacyInitializer? =
        DefaultPrivacyInitCaller()

    private var initialized: Boolean = false

    private var whiteList: ActivityFilter? = null

    private fun registerCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(applicationCallbacks)
    }

    fun getInitCaller() = initCaller

    fun getWhiteList() = whiteList

    fun init(application: Application) {
        this.application = application
        if (stateGetter.isEnabled()) {
            registerCallbacks(application)
        } else {
            invoke()
        }
    }

    fun showPrivacyFragment(activity: FragmentActivity) {
        val privacyFragment = PrivacyFragment()
        var isContain = false
        // Scans for an existing PrivacyFragment so repeated calls do not add a second one.
        activity.supportFragmentManager.fragments.forEach {
            if (it is PrivacyFragment) {
                isContain = true
                return@forEach
            }
        }
        if (!isContain) {
            activity.supportFragmentManager.beginTransaction()
                .add(privacyFragment, PrivacyFragment::class.java.simpleName).show(privacyFragment).commit()
        }
    }

    @Synchronized
    fun invoke() {
        // The start time is logged even when the early return below skips the work.
        var start = System.currentTimeMillis()
        Log.d(TAG, "Invoke start at $start")
        if (initialized) return
        initialized = true
        // Callbacks are removed before running init so new activities are no longer redirected.
        application?.unregisterActivityLifecycleCallbacks(applicationCallbacks)
        application?.let { initCaller?.run { init(it) } }
        var end = System.currentTimeMillis()
        Log.d(TAG, "Invoke end at $end")
        Log.d(TAG, "Using time ${end - start}")
    }

    fun isInitialized() = initialized

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    fun setInitCaller(initCaller: com.evdanix.privacyguide.initcaller.PrivacyInitializer?) {
        this.initCaller = initCaller
    }

    fun setWhiteList(whiteList: ActivityFilter?) {
        this.whiteList = whiteList
    }

    private inner class ActivityLifecycleCallbacks : ActivityLifecycleAdapter() {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            // Whitelisted activities open normally. Any other activity is replaced by the launcher
            // activity while the guide is enabled; once it is disabled, the callback removes
            // itself.
            if (whiteList?.accepts(activity) == true) return
            if (stateGetter.isEnabled()) {
                activity.startActivity(
                    Intent(
                        activity,
                        Class.forName(com.blankj.utilcode.util.ActivityUtils.getLauncherActivity())
                    )
                )
                activity.finish()
            } else {
                activity.application.unregisterActivityLifecycleCallbacks(this)
            }
        }
    }
}
