/*
 * Builds query-string fragments that carry user and request fields as JSON text encrypted by
 * DesUtils. The buildUserParams overloads chain down to buildFullUserParams, filling each field
 * they omit with -1 or an empty device id. buildUrlParams splits its fields into two separately
 * encrypted parts.
 */
package com.evdanix.library.duia_utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 请求参数构造器
 */

public class RequestParamUtils {


    /**
     * 构建自进用户信息
     *
     * @param uid     用户id
     * @param psw     密码
     * @param appType appType
     */
    public static String buildUserParams(int uid, String psw, int appType) {
        // skuId becomes -1 and deviceId becomes "".
        return buildUserParamsWithSku(uid, psw, appType, -1, "");
    }

    /**
     * 构建自进用户信息
     *
     * @param uid      用户id
     * @param psw      密码
     * @param appType  appType
     * @param skuId    skuId
     * @param deviceId 设备id
     */
    public static String buildUserParamsWithSku(int uid, String psw, int appType, int skuId, String deviceId) {
        return buildUserParamsWithCom(uid, psw, appType, skuId, deviceId, -1);
    }

    public static String buildUserParamsWithCom(int uid, String psw, int appType, int skuId, String deviceId, int comId) {
        // orderId and classId become -1.
        return buildFullUserParams(uid, psw, appType, skuId, deviceId, comId, -1, -1);
    }

    public static String buildFullUserParams(int uid, String psw, int appType, int skuId, String deviceId, int comId, int orderId, int classId) {
        // The JSON keys appear in the map's iteration order, not in the order they are put here.
        HashMap userMap = new HashMap();
        userMap.put("uid", uid);
        userMap.put("psw", psw);
        userMap.put("appType", appType);
        userMap.put("skuId", skuId);
        userMap.put("deviceId", deviceId);
        userMap.put("comId", comId);
        userMap.put("orderId", orderId);
        userMap.put("classId", classId);
        // This literal is the DES key for every user fragment; DESKeySpec reads only its first 8
        // bytes.
        String key = "YOUR_DES_KEY";
        // The result looks like "user=" followed by URL-encoded Base64, so it can be appended to a
        // query string without further encoding.
        return "user=" + DesUtils.encryptDes(new JSONObject(userMap).toString(), key);
    }


    /**
     * 构建资讯，跳转带参数的url
     *
     * @param uid     用户id
     * @param psw     密码
     * @param appType appType
     * @param skuId   skuId
     * @param urlType urlType
     */
    public static String buildUrlParams(int uid, String psw, int appType, int skuId, String deviceId, int urlType) {
        JSONObject uObj;
        Map<String, Object> uMap = new HashMap<>();
        uMap.put("uid", uid);
        uMap.put("psw", psw);
        uMap.put("deviceId", deviceId);
        uObj = new JSONObject(uMap);

        JSONObject pObj;
        HashMap<String, Object> pMap = new HashMap<>();
        pMap.put("appType", appType);
        // The key here is "sku", whereas the user fragment uses "skuId".
        pMap.put("sku", skuId);
        pMap.put("urlType", urlType);
        pObj = new JSONObject(pMap);

        String key = "YOUR_DES_KEY";
        // u and p are encrypted separately with the same key and joined with '&'.
        return "u=" + DesUtils.encryptDes(uObj.toString(), key) + "&p=" + DesUtils.encryptDes(pObj.toString(), key);
    }
}
