/*
 * Supplies getMacAddressProxy, marked with Lancet @TargetClass/@Proxy for WifiInfo.getMacAddress.
 * It ignores the WifiInfo and returns the DuiaUniqueID unique ID, logging it.
 */
package duia.living.sdk.core.helper.common;

import android.net.wifi.WifiInfo;
import android.util.Log;

import com.evdanix.unique_id.DuiaUniqueID;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

class LivingUtilsLancet {
    private LivingUtilsLancet() {
    }

    @TargetClass(value = "android.net.wifi.WifiInfo")
    @Proxy(value = "getMacAddress")
    static String getMacAddressProxy(WifiInfo wifiInfo) {
        String uniqueID = DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
        Log.e("HookActivityUtils", "getMacAddressProxy............................." + uniqueID);
        return uniqueID;
    }
}
