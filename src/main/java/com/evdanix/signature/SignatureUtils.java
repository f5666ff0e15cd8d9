/*
 * Appends an MD5 signature to URL-style parameter strings, using static settings filled in by the
 * init overloads. The overloads chain: the four-argument form sets the signing key, the map form
 * sets parameter names, the two-argument form resolves and caches a device token, and the token
 * form stores the token, app type and version. getSignature adds any missing default parameters,
 * URL-decodes the string, splits it on "&", sorts the pairs by key and joins them. It then appends
 * the key, hashes, and adds the hash under the sign parameter name. Init must succeed first, or
 * getToken throws when the token is needed.
 */
package com.evdanix.signature;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.evdanix.unique_id.DuiaUniqueID;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class SignatureUtils {
    /**
     * Set only by a successful init; getToken refuses null or empty.
     */
    private static String token ;
    private static int appType ;
    private static String appVersion = "1.0.0";

    /**
     * Parameter names used in the signed string; the map forms of init replace them for all later
     * calls.
     */
    private static String KEY_TOKEN = "signtoken";
    private static String KEY_SIGN = "signature";
    private static String KEY_PLATFORM = "platform";
    private static String KEY_APP_VERSION = "appVersion";

    /**
     * Signing key for the one-argument getSignature; replaced by the four-argument init.
     */
    private static String SIGNKEY="YOUR_SIGN_KEY";

    public static String getSignature(String s) throws UnsupportedEncodingException {
        return getSignature(s,null,SIGNKEY);
    }

    /**
     * keyMap renames parameters for this call only, keyed by the literal strings "KEY_TOKEN",
     * "KEY_SIGN", "KEY_PLATFORM" and "KEY_APP_VERSION"; absent entries keep the global names.
     */
    public static String getSignature(String s, HashMap<String, String> keyMap, String signKey) throws UnsupportedEncodingException {
        //获取四个key-value值
        String tokeyString = KEY_TOKEN;
        String signString = KEY_SIGN;
        String platString = KEY_PLATFORM;
        String versionString = KEY_APP_VERSION;
        //判断非空
        if (keyMap != null) {
            if (keyMap.get("KEY_TOKEN") != null) {
                tokeyString = keyMap.get("KEY_TOKEN");
            }
            if (keyMap.get("KEY_SIGN") != null) {
                signString = keyMap.get("KEY_SIGN");
            }
            if (keyMap.get("KEY_PLATFORM") != null) {
                platString = keyMap.get("KEY_PLATFORM");
            }
            if (keyMap.get("KEY_APP_VERSION") != null) {
                versionString = keyMap.get("KEY_APP_VERSION");
            }
        }

        StringBuffer mParamBuffer = new StringBuffer();
        //获取原始数据
        String oldParamsJson = s;
        //如果是 null 则设置默认参数
        if (oldParamsJson == null || oldParamsJson.equals("")) {
            // With appType 3, token "T", version "2.1" and default names, empty input becomes
            // "appType=3&signtoken=T&appVersion=2.1&platform=1".
            oldParamsJson = "appType=" + appType;//设置为默认的值
            oldParamsJson = oldParamsJson + "&" + tokeyString + "=" + getToken();
            oldParamsJson = oldParamsJson + "&" + versionString + "=" + appVersion;
            oldParamsJson = oldParamsJson + "&" + platString + "=1";
        } else { //若数据非空
            // These are plain substring checks, so a name that appears anywhere in the string,
            // even inside a value, stops its default from being added.
            if (!oldParamsJson.contains("appType")) {
                oldParamsJson = oldParamsJson + "&appType=" + appType;
            }
            if (!oldParamsJson.contains(tokeyString)) {
                oldParamsJson = oldParamsJson + "&" + tokeyString + "=" + getToken();
            }

            if (!oldParamsJson.contains(versionString)) {
                oldParamsJson = oldParamsJson + "&" + versionString + "=" + appVersion;
            }

            if (!oldParamsJson.contains(platString)) {
                oldParamsJson = oldParamsJson + "&" + platString + "=1";
            }
        }

        //解析所有参数
        String splits[] = URLDecoder.decode(oldParamsJson, "UTF-8").split("&");
        //存入列表
        ArrayList<Param> params = new ArrayList<>();

        for (String split : splits) {
            // Limit 2 keeps any further "=" inside the value; pieces without "=" are left out of
            // the signed text but stay in the returned string.
            String child[] = split.split("=", 2);
            if (child.length == 2) {
                String key = child[0];
                String value = child[1];
                params.add(new Param(key, value));
            }
        }
        //如果不为空，则按 key 排序 默认 A 到 Z
        if (params.size() > 0) {
            // String.compareTo orders by UTF-16 code unit, so uppercase sorts before lowercase;
            // the sort is stable, so duplicate keys keep their order.
            Collections.sort(params, new Comparator<Param>() {
                @Override

                public int compare(Param o1, Param o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            });
            //将排好序的 key 和 value 拼接起来
            for (Param p : params) {
                mParamBuffer.append(p.getKey());
                mParamBuffer.append("=");
                mParamBuffer.append(p.getValue());
                mParamBuffer.append("&");
            }
            // Drops the trailing "&"; this runs only for a non-empty list, so the buffer is never
            // empty here.
            mParamBuffer.deleteCharAt(mParamBuffer.length() - 1);//去除掉最后冗余的 &
        }
        // A string that already holds the sign parameter is returned without a new hash, so
        // signing twice changes nothing beyond the defaults added above.
        if (oldParamsJson != null && oldParamsJson.contains(signString + "=")) {
            return oldParamsJson;
        }
        // Example: "a=1" with the defaults above hashes
        // "a=1&appType=3&appVersion=2.1&platform=1&signtoken=T" plus the key, while the returned
        // string keeps the unsorted, undecoded form.
        String newSign = oldParamsJson + "&" + signString + "=" + MD5.GetMD5Code(mParamBuffer.append(signKey).toString());

        return newSign;
    }


    /**
     * 初始化
     */
    public static boolean init(Context context, int appType, String token) {
        //若 token 为空则初始化失败
        if (token == null || token.equals("")) {
            // Nothing is stored on failure, so earlier settings remain.
            return false;
        }
        SignatureUtils.token = token;
        SignatureUtils.appType = appType;

        // getAppVersion can yield null when the package has no version name; the check then keeps
        // the previous value.
        String versionName = getAppVersion(context);
        if (versionName != null && !versionName.equals("")) {
            SignatureUtils.appVersion = versionName;
        }
        return true;
    }

    /**
     * 2个参数的 初始化
     *
     * @param context
     * @param appType
     * @return
     */
    public static boolean init(Context context, int appType) {
        //初始化唯一标识
        DuiaUniqueID.Companion.getINSTANCE().init((Application)context);

        // The resolved identifier is cached in the "mac" preferences under "token", so later calls
        // reuse it.
        SharedPreferences sharedPreferences = context.getSharedPreferences("mac", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);

        String macAddress = sharedPreferences.getString("token", "");
        // "020000000000" counts as missing, so a stored fallback value is resolved again on the
        // next call.
        if (macAddress.equals("") || macAddress.equals("020000000000")) {
            //MAC地址获取失败修改如下
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                //通过IP获取mac
                macAddress = MacUtils.getMacFromIPAddress();
            }else{
                // From Android Q on, the DuiaUniqueID value is used instead of a MAC.
                macAddress=DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
            }
            // deviceIdProxy ignores its argument and returns the unique ID; a SecurityException
            // here is ignored and the next check applies.
            if (macAddress == null || macAddress.equals("")) {
                //改用设备标识
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context
                            .TELEPHONY_SERVICE);
                    macAddress = SignatureHooks.deviceIdProxy(telephonyManager);
                } catch (SecurityException e) {

                }
            }
            if (macAddress == null || macAddress.equals(""))
                macAddress = "020000000000";
            sharedPreferences.edit().putString("token", macAddress).commit();
        }
        return init(context, appType, macAddress);
    }

    /**
     * 3个参数的 初始化
     *
     * @param context
     * @param appType
     * @return
     */
    public static boolean init(Context context, int appType, Map<String, String> keyMap) {
        // These assignments are global and persist for every later getSignature call.
        if (keyMap != null) {
            if (keyMap.get("KEY_TOKEN") != null) {
                KEY_TOKEN = keyMap.get("KEY_TOKEN");
            }
            if (keyMap.get("KEY_SIGN") != null) {
                KEY_SIGN = keyMap.get("KEY_SIGN");
            }
            if (keyMap.get("KEY_PLATFORM") != null) {
                KEY_PLATFORM = keyMap.get("KEY_PLATFORM");
            }
            if (keyMap.get("KEY_APP_VERSION") != null) {
                KEY_APP_VERSION = keyMap.get("KEY_APP_VERSION");
            }
        }

        return init(context, appType);
    }

    public static boolean init(Context context, int appType, Map<String, String> keyMap, String signKey){
        // Assigned as given, even when null.
        SIGNKEY=signKey;
        return init(context, appType, keyMap);
    }


    /**
     * 获取版本名称
     *
     * @param context 上下文
     * @return 当前应用版本名称
     */
    private static String getAppVersion(Context context) {
        // Returned when context is null or the package lookup throws.
        String versionName = "1.0.0";

        if (context == null) {
            return versionName;
        }

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }


    private static String getToken() throws SignatureNotInitException {
        if (token == null || token.equals("")) {
            // Thrown from getSignature whenever the token parameter must be added before init
            // succeeded.
            throw new SignatureNotInitException("Signature not init in application");
        }
        return token;
    }


    /**
     * timeoutMillis is used as an attempt count: each attempt after the first sleeps 100 ms, so 10
     * allows about 900 ms.
     */
    private static String getMacFromDevice(Context context, int timeoutMillis) {
        String result = "";

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        result = tryGetMAC(wifiManager);
        if (result != null && !"".equals(result)) {
            return result;
        }

        // Wi-Fi is switched on only if it was off, and switched off again afterwards only in that
        // case.
        boolean isOpened = tryOpenMAC(wifiManager); // 尝试打开wifi去获取mac地址
        for (int i = 0; i < timeoutMillis; i++) {
            try {
                if (i != 0)
                    Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            result = tryGetMAC(wifiManager);
            if (result != null && !"".equals(result)) {
                break;
            }
        }
        if (isOpened) {
            tryCloseMAC(wifiManager); // 关闭之前没有打开的wifi
        }
        return result;
    }

    private static void tryCloseMAC(WifiManager wifiManager) {
        wifiManager.setWifiEnabled(false);
    }

    private static boolean tryOpenMAC(WifiManager wifiManager) {

        int wifiState = wifiManager.getWifiState();
        boolean isOpened = false;
        // Enabled or enabling counts as already on, so Wi-Fi is left alone and is not switched off
        // later.
        if (wifiState != WifiManager.WIFI_STATE_ENABLED && wifiState != WifiManager.WIFI_STATE_ENABLING) {
            isOpened = true;
            wifiManager.setWifiEnabled(true);
        }
        return isOpened;
    }

    private static String tryGetMAC(WifiManager manager) {
        WifiInfo wifiInfo = manager.getConnectionInfo();
        // The value comes from macAddressProxy, which gives the unique ID; colons are removed,
        // then it is trimmed and uppercased.
        if (wifiInfo != null && SignatureHooks.macAddressProxy(wifiInfo) != null) {
            return SignatureHooks.macAddressProxy(wifiInfo).replaceAll(":", "").trim().toUpperCase();
        }
        return null;
    }

    /**
     * One decoded key/value pair, used by getSignature for sorting.
     */
    public static class Param {
        private String key;
        private String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
