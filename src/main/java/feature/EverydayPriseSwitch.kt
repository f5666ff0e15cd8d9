package feature

import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.onlineconfig.api.OnlineConfigFetcher

/** Whether the forum's daily-topic entry is on, as the online config says (only the text "true" turns it on). */
object EverydayPriseSwitch {
    const val KEY_EVERYDAY_PRISE = "isHasEverydayPrise"

    fun isOpen(): Boolean =
        OnlineConfigFetcher.getInstance().getConfigValue(ApplicationHelper.mAppContext, KEY_EVERYDAY_PRISE) == "true"
}
