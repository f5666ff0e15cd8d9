/*
 * Produces a device id string by trying the wlan0 hardware address, then the app's unique id, then
 * a fixed constant, so getDeviceId never returns null or an empty string. The other helpers read
 * an id through the Wi-Fi manager and may switch Wi-Fi on, then back off, while doing so.
 */
package com.evdanix.library.duia_utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 获取设备Id工具类
 */
@Deprecated
public class DeviceIdentifyUtil {

    /**
     * 通过wifi获取设备id
     *
     * @param retryCount 重试次数
     */

    private String getMacFromWifiWithRetry(Context context, int retryCount) {

        // Reads once with the current Wi-Fi state. Only a result that is exactly the empty string
        // leads to enabling Wi-Fi and retrying.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String macAddress = getWifiMac(wifiManager);
        if ("".equals(macAddress)) {
            boolean isWifiEnabled = enableWifiIfNeeded(wifiManager);
            // Makes up to retryCount reads, 100 ms apart, with no wait before the first. For
            // retryCount 3 the worst case adds about 200 ms of sleep.
            for (int i = 0; i < retryCount; i++) {
                if (i != 0) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                macAddress = getWifiMac(wifiManager);
                if (!"".equals(macAddress)) {
                    break;
                }
            }
            // Wi-Fi is switched off again only if this method switched it on.
            if (isWifiEnabled) {
                disableWifi(wifiManager);
            }
        }
        return macAddress;
    }


    private String getMacFromWlan0() {

        try {
            // getNetworkInterfaces can return null when no interfaces exist. Collections.list then
            // throws, and the catch below turns that into a null result.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface networkInterface : interfaces) {
                // 只找wlan0
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = networkInterface.getHardwareAddress();
                    if (macBytes == null) {
                        return null;
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits plus a colon. A negative byte
                        // still prints two digits, because %X formats a Byte as its unsigned
                        // value.
                        res1.append(String.format("%02X:", b));

                    }

                    // The trailing colon is dropped and then every colon is removed, so the bytes
                    // 0x0A and 0x1B become "0A1B".
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString().toUpperCase().replace(":", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private void disableWifi(WifiManager wifiManager) {
        wifiManager.setWifiEnabled(false);
    }

    private String getWifiMac(WifiManager wifiManager) {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // MacAddressProxy supplies the app's unique id instead of reading WifiInfo. Colons and
        // surrounding spaces are stripped and the result is uppercased; a null WifiInfo or a null
        // id yields null.
        if (wifiInfo != null && MacAddressProxy.getMacAddressProxy(wifiInfo) != null) {
            return MacAddressProxy.getMacAddressProxy(wifiInfo).replaceAll(":", "").trim().toUpperCase();
        }
        return null;
    }

    private boolean enableWifiIfNeeded(WifiManager wifiManager) {
        int state = wifiManager.getWifiState();
        // Wi-Fi counts as off unless it is enabled or enabling, so the disabling and unknown
        // states also turn it on. The return value tells the caller whether to switch it back off.
        boolean hadDisableWifi = state != WifiManager.WIFI_STATE_ENABLED && state != WifiManager.WIFI_STATE_ENABLING;
        if (hadDisableWifi) {
            wifiManager.setWifiEnabled(true);
        }
        return hadDisableWifi;
    }

    /**
     * 获得设备id
     */
    public String getDeviceId(Context context) {
        String macAddress = null;
        // 获取mac地址
        macAddress = getMacFromWlan0();
        //判断mac地址是否为空
        if (null == macAddress || macAddress.equals("")) {
            // Only SecurityException is caught here; in that case the id stays null and the fixed
            // constant below is used.
            try {
                macAddress = AppUtils2.getUniqueId();
            } catch (SecurityException e) {
                com.tencent.mars.xlog.Log.e("DeviceIdentifyingUtil", Log.getStackTraceString(e));
                e.printStackTrace();
            }
        }
        //如果还是为null 就固定的
        if (null == macAddress || macAddress.equals("")) {
            macAddress = "020000000000";
        }
        return macAddress;
    }

}
