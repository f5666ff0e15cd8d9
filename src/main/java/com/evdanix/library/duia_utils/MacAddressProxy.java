/*
 * Supplies the app's unique id wherever a WifiInfo MAC address is requested. The Lancet @Proxy and
 * @TargetClass annotations mark getMacAddressProxy as the replacement for WifiInfo.getMacAddress
 * calls, and DeviceIdentifyUtil also calls it directly. The WifiInfo argument is never read.
 */
package com.evdanix.library.duia_utils;

import android.net.wifi.WifiInfo;
import android.util.Log;

import com.evdanix.unique_id.DuiaUniqueID;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * 获取mac地址,统一返回固有id
 */
class MacAddressProxy {
    private MacAddressProxy() {
    }

    @Proxy("getMacAddress")
    @TargetClass(value = "android.net.wifi.WifiInfo")
    static String getMacAddressProxy(WifiInfo mInfo) {
        String uniqueID = DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
        Log.e("HookActivityUtils", "getMacAddressProxy............................." + uniqueID);
        return uniqueID;
    }

}
