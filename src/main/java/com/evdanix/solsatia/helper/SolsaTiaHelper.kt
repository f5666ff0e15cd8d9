/*
 * Companion-level init and openUrl calls, reachable without creating an instance.
 */
package com.evdanix.solsatia.helper

import android.app.Activity
import android.app.Application

class SolsaTiaHelper {
    companion object {
        fun init(application: Application) {}
        fun openUrl(activity: Activity, url: String) {}
    }
}
