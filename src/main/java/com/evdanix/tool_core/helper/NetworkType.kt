/*
 * Wraps the legacy ConnectivityManager type constants, with None carrying -1 for no usable
 * network.
 */
package com.evdanix.tool_core.helper

import android.net.ConnectivityManager

/**
 * 网络连接类型
 */
open class NetworkType(val value: Int) {
    object Wifi : NetworkType(ConnectivityManager.TYPE_WIFI)
    object Cellular : NetworkType(ConnectivityManager.TYPE_MOBILE)
    object None : NetworkType(-1)

    companion object {
        /**
         * Any constant other than Wi-Fi or mobile, such as Ethernet, maps to None.
         */
        fun fromValue(value: Int) = when (value) {
            ConnectivityManager.TYPE_WIFI -> Wifi
            ConnectivityManager.TYPE_MOBILE -> Cellular
            else -> None
        }
    }

}
