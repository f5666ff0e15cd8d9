package com.evdanix.duiba.base_core.global.config

/**
 * Whether the forum shows its customer-service entry (the message icon on the forum home and the
 * reply screen), and whether members of the exam's VIP are served apart (then they do not see it).
 * Set by the app that hosts the forum; off until then.
 */
object CustomerServiceHelper {
    var IS_NEAD_CUSTOMER_SERVICE: Boolean = false

    var IS_DIFF_VIP: Boolean = false
}
