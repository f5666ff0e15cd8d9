package com.evdanix.duiba.base_core.global.config

/**
 * Whether this app shares topics; the voice player's share button shares when set and shows the
 * "no share" toast otherwise.
 */
object ShareHelper {
    @JvmField
    var IS_NEAD_SHARE = true
}
