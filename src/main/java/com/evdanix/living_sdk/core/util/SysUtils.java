/*
 * Produces a device identifier and converts between dp and px. getMacStr first asks
 * getMacFromDevice for the Wi-Fi MAC, with colons removed and letters upper-cased. That call makes
 * up to three reads and switches Wi-Fi on for the attempt if it was off. On API level 23, or when
 * no MAC comes back, the telephony device ID is used instead.
 */
package com.evdanix.living_sdk.core.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 系统参数工具类
 */
public class SysUtils {
    /**
     * Build.VERSION.SDK is a string. If it does not parse, the level stays 0 and the check answers
     * false.
     */
    private static boolean checkIssdk() {
        boolean isSDk23 = false;
        int currentapiVersion = 0;
        try {
            currentapiVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        if (currentapiVersion == 23) {
            isSDk23 = true;
        }
        return isSDk23;
    }

    public static String getMacStr(Context context) {
        String uuid = getMacFromDevice(context, 3);
        // On level 23 the telephony ID replaces any MAC already found.
        if (checkIssdk()) {
            uuid = ((TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }

        // Any null or empty result, however it was reached, falls back to the telephony ID.
        if (uuid == null || TextUtils.isEmpty(uuid)) {
            uuid = ((TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        return uuid;
    }

    private static String getMacFromDevice(Context context, int retryCount) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String mac = tryGetMAC(wifiManager);
        // The retry path runs for a null or empty result. tryGetMAC returns null when no
        // address is available.
        if (TextUtils.isEmpty(mac)) {
            // Records whether this call turned Wi-Fi on, so that only a radio it switched on is
            // switched off again afterwards.
            boolean openedWifi = tryOpenMAC(wifiManager);
            // Makes at most retryCount reads, with a 100 ms pause before every read except the
            // first. With retryCount 3 that is up to three reads and 200 ms of waiting. An
            // interrupt during a pause is printed and the loop continues.
            for (int i = 0; ; i++) {
                if (i >= retryCount)
                    break;
                if (i != 0) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mac = tryGetMAC(wifiManager);
                if (!TextUtils.isEmpty(mac))
                    break;
            }
            if (openedWifi)
                tryCloseMAC(wifiManager);
        }

        return mac;
    }

    private static boolean tryOpenMAC(WifiManager wifiManager) {
        // States 3 and 2 are WifiManager.WIFI_STATE_ENABLED and WIFI_STATE_ENABLING. For these it
        // returns false, so the caller will not switch Wi-Fi off later.
        int wifiState = wifiManager.getWifiState();
        boolean opened = false;
        // 已开启或正在开启时不再打开
        if ((wifiState == 3) || (wifiState == 2))
            return opened;
        wifiManager.setWifiEnabled(true);
        opened = true;
        return opened;
    }

    private static void tryCloseMAC(WifiManager wifiManager) {
        wifiManager.setWifiEnabled(false);
    }

    private static String tryGetMAC(WifiManager wifiManager) {
        String result = null;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if ((wifiInfo != null) && (wifiInfo.getMacAddress() != null))
            result = wifiInfo.getMacAddress().replaceAll(":", "").trim().toUpperCase();
        return result;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 7 dp at density 1.5 is 10.5,
        // plus 0.5 gives 11.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Uses the same rounding in reverse: 25 px at density 2.0 is 12.5, plus 0.5 gives 13.
        return (int) (pxValue / scale + 0.5f);
    }
}
