/*
 * Tracks whether the device has a validated network and whether it uses Wi-Fi or cellular, and
 * notifies registered listeners of changes. init must run first: from Android N a default-network
 * callback feeds updates, and below N a connectivity broadcast receiver does. Both paths write the
 * shared validated and currentNetworkType fields. Once these are set, the getters return them;
 * before that, the getters fall back to a one-off query of the active network. A loss is reported
 * only after 500 ms, and only if no new network arrived meanwhile.
 */
package com.evdanix.tool_core.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlin.UninitializedPropertyAccessException

/**
 * 网络监听
 */
object NetworkMonitor {
    // 连接管理器
    var connectivityManager: ConnectivityManager? = null

    // 主线程Handler用于延时处理
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    // 回调用当前网络类型
    var currentNetworkType: NetworkType? = null

    // 上次回调是否是已连接
    var validated: Boolean? = null

    // 外部监听器集合
    val networkTypeListeners = mutableListOf<(NetworkType) -> Unit>()
    /**
     * A lambda may be added more than once and is then called once per entry. Removal drops the
     * first equal entry, so you must pass the same lambda instance that was used to add it.
     */
    val connectedListeners = mutableListOf<(Boolean) -> Unit>()

    /**
     * 初始化
     */
    fun init(context: Context) {
        // If we're running on M or above we can get the ConnectivityManager from the system
        // service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below M the field stays null, so both getters throw even though the receiver is
            // registered.
            connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Default-network callbacks arrive off the main thread, so ConnectivityCallback posts
            // to mainHandler before touching shared state.
            connectivityManager?.registerDefaultNetworkCallback(ConnectivityCallback())
        } else {
            // 低于Android N使用BroadcastReceiver监听网络状态
            val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            context.registerReceiver(LegacyReceiver(), intentFilter)
        }
    }

    /**
     * 获取是否有网络连接
     */
    fun isNetworkValidated(): Boolean {
        if (connectivityManager == null) {
            throw UninitializedPropertyAccessException("请先调用init()初始化")
        }

        // After the first dispatched event, the cached flag wins over a live query.
        if (validated != null) {
            return validated!!
        }

        // 手动进行一次查询
        val networkCapabilities =
            connectivityManager?.getNetworkCapabilities(connectivityManager?.activeNetwork)
        // No active network yields null capabilities and so false.
        if (networkCapabilities != null &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        ) {
            return true
        }
        return false
    }

    /**
     * 获取当前网络连接类型
     */
    fun getNetworkType(): NetworkType {
        if (connectivityManager == null) {
            throw UninitializedPropertyAccessException("请先调用init()初始化")
        }

        if (currentNetworkType != null) {
            return currentNetworkType!!
        }

        // 手动进行一次查询
        val networkCapabilities =
            connectivityManager?.getNetworkCapabilities(connectivityManager?.activeNetwork)
        // Cellular is tested first, so a network with both transports returns Cellular; the result
        // is not cached.
        if (networkCapabilities != null &&
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        ) {
            return NetworkType.Cellular
        } else if (networkCapabilities != null &&
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        ) {
            return NetworkType.Wifi
        } else {
            return NetworkType.None
        }
    }

    // 网络连接变化回调（高于Android N）
    private class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities,
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            mainHandler.post {
                dispatchCapabilities(networkCapabilities)
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // The type is cleared on the main thread at once, but listeners are told only after the
            // delay, so a quick switch to another network can cancel the lost event.
            mainHandler.post { currentNetworkType = NetworkType.None }
            // 使用延时处理检查网络是否真实连接
            mainHandler.postDelayed({
                // Example: Wi-Fi is lost at 0 ms and cellular is validated at 200 ms, which sets
                // the type to Cellular, so this check at 500 ms fires nothing.
                dispatchLost()
            }, 500)
        }

        private fun dispatchCapabilities(networkCapabilities: NetworkCapabilities) {
            val validated =
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            val cellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            val wifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)

            // Updates for networks not yet validated are ignored, leaving fields and listeners
            // unchanged.
            if (validated) {
                val networkType = if (cellular) {
                    NetworkType.Cellular
                } else if (wifi) {
                    NetworkType.Wifi
                } else {
                    // 可能存在拿不到有效的网络连接类型的情况
                    NetworkType.None
                }

                // Connected listeners hear true only on the transition from unknown or false, not
                // on every capability update.
                if (NetworkMonitor.validated == null || NetworkMonitor.validated == false) {
                    NetworkMonitor.validated = true
                    // Iterating a copy lets a listener add or remove listeners during dispatch
                    // without a ConcurrentModificationException.
                    for (listener in NetworkMonitor.connectedListeners.toList()) {
                        listener(true)
                    }
                }

                // Type listeners run only when the type differs; for example, switching from Wi-Fi
                // to cellular calls them once with Cellular.
                if (currentNetworkType != networkType) {
                    currentNetworkType = networkType
                    for (listener in NetworkMonitor.networkTypeListeners.toList()) {
                        listener(networkType)
                    }
                }
            }
        }

        private fun dispatchLost() {
            // Both conditions are needed. A new network within the delay changes the type, and a
            // second lost event after validated is already false sends nothing.
            if (currentNetworkType == NetworkType.None && validated == true) {
                validated = false
                for (listener in connectedListeners.toList()) {
                    listener(false)
                }
                // Type listeners get None here, since the earlier reset of currentNetworkType
                // notified no one.
                for (listener in networkTypeListeners.toList()) {
                    listener(NetworkType.None)
                }
            }
        }
    }

    // 网络连接变化回调（低于Android N）
    @Suppress("DEPRECATION")
    private class LegacyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

            val cellularNetworkInfo = connectivityManager?.allNetworkInfo?.filter { t ->
                (t.type == NetworkType.Cellular.value || t.type == NetworkType.Wifi.value) && t.isConnected
            }?.firstOrNull()

            // The first connected Wi-Fi or mobile entry from the deprecated allNetworkInfo list
            // decides the state; this path makes no validation check.
            if (cellularNetworkInfo != null) {
                if (validated == null || validated == false) {
                    validated = true
                    for (listener in connectedListeners.toList()) {
                        listener(true)
                    }
                }

                val networkType = NetworkType.fromValue(cellularNetworkInfo.type)
                if (networkType != currentNetworkType) {
                    currentNetworkType = networkType
                    for (listener in networkTypeListeners.toList()) {
                        listener(networkType)
                    }
                }
            } else {
                // The broadcast is delivered on the main thread, so the type is reset directly;
                // listeners hear about the loss only from the delayed dispatchLost.
                currentNetworkType = NetworkType.None
                // 使用延时处理检查网络是否真实连接
                mainHandler.postDelayed({
                    dispatchLost()
                }, 500)
            }
        }

        private fun dispatchLost() {
            if (currentNetworkType == NetworkType.None && validated == true) {
                validated = false
                for (listener in connectedListeners.toList()) {
                    listener(false)
                }
                for (listener in networkTypeListeners.toList()) {
                    listener(NetworkType.None)
                }
            }
        }
    }

    fun addConnectedListener(listener: (Boolean) -> Unit) {
        connectedListeners.add(listener)
    }

    fun removeConnectedListener(listener: (Boolean) -> Unit) {
        connectedListeners.remove(listener)
    }

    fun addNetworkTypeListener(listener: (NetworkType) -> Unit) {
        networkTypeListeners.add(listener)
    }

    fun removeNetworkTypeListener(listener: (NetworkType) -> Unit) {
        networkTypeListeners.remove(listener)
    }

}
