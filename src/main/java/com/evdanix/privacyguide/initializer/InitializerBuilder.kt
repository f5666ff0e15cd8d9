/*
 * Collects activity whitelists and settings through chained setters, then build hands them to one
 * PrivacyInitializer created with the builder. Every filter from addWhiteList, addWhiteLists and
 * addActivityFilter goes into a single ActivityFilterGroup. When enabled, build also adds the
 * pages from PrivacyGuideProvider before attaching the group.
 */
package com.evdanix.privacyguide.initializer

import android.app.Activity
import com.evdanix.privacyguide.PrivacyGuideProvider
import privacy.filter.ActivityFilter
import privacy.filter.ActivityFilterGroup
import privacy.filter.ActivityPredicate
import pageset.PrivacyPageSet

class InitializerBuilder {

    private val initializer = PrivacyInitializer()
    private var enabled = true
    private var whiteListRegistry = ActivityFilterGroup()

    fun addWhiteList(whiteList: ActivityFilter): InitializerBuilder {
        whiteListRegistry.addWhiteList(whiteList)
        return this
    }

    fun addWhiteLists(whiteLists: List<ActivityFilter>): InitializerBuilder {
        whiteListRegistry.addWhiteLists(whiteLists)
        return this
    }

    /**
     * The selector runs with the activity as receiver, wrapped in an ActivityPredicate.
     */
    fun addActivityFilter(selector: Activity.() -> Boolean): InitializerBuilder {
        whiteListRegistry.addWhiteList(ActivityPredicate(selector))
        return this
    }

    /**
     * Calling build twice adds the provider pages to the group again and returns the same
     * initializer instance.
     */
    fun build(): PrivacyInitializer {
        if (enabled) {
            whiteListRegistry.addWhiteLists(PrivacyGuideProvider.INSTANCE.pages)
        }
        initializer.setWhiteList(whiteListRegistry)
        return initializer
    }

    fun setEnabled(enabled: Boolean): InitializerBuilder {
        this.enabled = enabled
        return this
    }

    fun setInitCaller(initCaller: com.evdanix.privacyguide.initcaller.PrivacyInitializer): InitializerBuilder {
        initializer.setInitCaller(initCaller)
        return this
    }

    fun setStateGetter(stateGetter: PrivacyPageSet): InitializerBuilder {
        initializer.stateGetter = stateGetter
        return this
    }

}
