/*
 * Holds one process-wide PrivacyGuide, created lazily, which keeps the initializer given at
 * initialization and shows the privacy notice through it. Intents can carry a marker extra, which
 * markPassed sets and hasPassKey checks.
 */
package com.evdanix.privacyguide

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.evdanix.privacyguide.initializer.InitializerBuilder
import com.evdanix.privacyguide.initializer.PrivacyInitializer

class PrivacyGuide private constructor() {

    @JvmField
    internal var initializer: PrivacyInitializer? = null

    companion object {
        private val instanceLazy = lazy { PrivacyGuide() }

        @JvmStatic
        fun getInstance() = instanceLazy.value

        private const val PASS_KEY_NAME = "PrivacyGuide_PASS_KEY"

        /**
         * True only when the extra's value equals the key name itself; a null intent or a missing
         * extra gives false.
         */
        @JvmStatic
        fun hasPassKey(intent: Intent?) = intent?.getStringExtra(PASS_KEY_NAME) == PASS_KEY_NAME

        @JvmStatic
        fun markPassed(intent: Intent?) {
            intent?.putExtra(PASS_KEY_NAME, PASS_KEY_NAME)
        }
    }

    /**
     * 初始化PrivacyGuide，含有隐私权限请求的步骤需要调用这个方法
     */
    fun initialize(application: Application) {
        initializeWith(application, InitializerBuilder().build())
    }

    /**
     * 通过使用[InitializerBuilder]初始化PrivacyGuide构建的Initializer
     */
    fun initializeWith(application: Application, initializer: PrivacyInitializer) {
        this.initializer = initializer
        this.initializer?.init(application)
    }

    /**
     * 显示隐私告知
     * [android.app.Activity]若实现了[PrivacyGuideCallback]接口，则可以监听隐私告知的通过与拒绝
     * @param activity 显示隐私告知的Activity
     */
    fun show(activity: FragmentActivity) {
        // With no initializer, or one already initialized, the notice is skipped and an activity
        // implementing PrivacyGuideCallback is told right away that it was accepted.
        if (initializer == null || initializer?.isInitialized() == true) {
            (activity as? PrivacyGuideCallback)?.onAccepted()
            return
        }

        initializer?.showPrivacyFragment(activity)
    }

}
