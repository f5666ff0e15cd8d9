/*
 * Exposes the app type, which is read from AppInfoHelper on every access.
 */
package com.evdanix.duiba.base_core.global.config

import app.facade.AppInfoHelper

object AppTypeHelper {

    var APP_TYPE = 4
        get() = AppInfoHelper.getAppType2()
        set(value) {
            field = value
        }
}
