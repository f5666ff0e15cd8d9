/*
 * Lancet proxies that make calls to TelephonyManager.getDeviceId and WifiInfo.getMacAddress return
 * the DuiaUniqueID identifier instead, and log it; SignatureUtils also calls them directly.
 */
package com.evdanix.signature;

import android.net.wifi.WifiInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evdanix.unique_id.DuiaUniqueID;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

class SignatureHooks {
    private SignatureHooks() {
    }

    /**
     * The TelephonyManager argument is ignored, so the result never depends on the device.
     */
    @Proxy("getDeviceId")
    @TargetClass("android.telephony.TelephonyManager")
    static String deviceIdProxy(TelephonyManager telephonyManager) {
        String deviceId = DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
        Log.e("HookActivityUtils","getDeviceIdProxy............................."+deviceId);
        return deviceId;
    }

    /**
     * Returns the same identifier as deviceIdProxy, so the device-ID and MAC fallbacks agree.
     */
    @Proxy("getMacAddress")
    @TargetClass("android.net.wifi.WifiInfo")
    static String macAddressProxy(WifiInfo wifiInfo) {
        String deviceId = DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
        Log.e("HookActivityUtils","getMacAddressProxy............................."+deviceId);
        return deviceId;
    }
}
