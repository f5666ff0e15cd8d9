/*
 * Builds an encrypted query string of the form u=...&p=... for topic web pages. Each public
 * builder fills two maps, one with user identity fields and one with page fields plus the base
 * server URL from HttpUrlUtils. It wraps each map in a JSONObject and hands both to
 * stitchingParams, which DES-encrypts each JSON text with the same fixed key and joins the two
 * results. The builders share no state beyond that key, so they can be called in any order.
 */
package com.evdanix.duiba.luntan.topicdetail.module;

import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.library.duia_utils.DesUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class TopicUrlParams {
    // DES 加密密钥
    private static final String DES_SKEY = "YOUR_DES_KEY";

    /**
     * u=uid、psw、deviceId、sig
     * p=appType、sku、urlType、sig、domain
     */
    public static String buildSkuParams(int uid,String sessionPsd,int appType,int sku,String sig,int urlType) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("uid",uid);
        map.put("psw",sessionPsd);
        map.put("deviceId",sig);
        map.put("sig",sig);
        JSONObject jsonObject=new JSONObject(map);


        // The server base URL is fetched through HttpUrlUtils on every call rather than stored in
        // this class.
        HashMap<String,Object> map2=new HashMap<>();
        map2.put("appType",appType);
        map2.put("sku",sku);
        map2.put("urlType",urlType);
        map2.put("sig",sig);
        map2.put("domain",HttpUrlUtils.Companion.getDuiaBangBaseServerUrl());
        JSONObject jsonObject2=new JSONObject(map2);

        return stitchingParams(jsonObject, jsonObject2);
    }
    /**
     * u=uid、psw、sig、forNewVersion
     * p=appType、urlType、tid、gid、sig、domain、forNewVersion
     */
    public static String buildTopicParams(int uid,String sessionPsd,int appType,String sig,int urlType,long tid,int gid){
        // forNewVersion is fixed at 0 and goes into both the u and the p object.
        int forNewVersion=0;
        HashMap<String,Object> map=new HashMap<>();
        map.put("uid",uid);
        map.put("psw",sessionPsd);
        map.put("sig",sig);
        map.put("forNewVersion",forNewVersion);
        JSONObject jsonObject=new JSONObject(map);


        HashMap<String,Object> map2=new HashMap<>();
        map2.put("appType",appType);
        map2.put("urlType",urlType);
        map2.put("tid",tid);
        map2.put("gid",gid);
        map2.put("sig",sig);
        map2.put("domain",HttpUrlUtils.Companion.getDuiaBangBaseServerUrl());
        map2.put("forNewVersion",forNewVersion);
        JSONObject jsonObject2=new JSONObject(map2);

        return stitchingParams(jsonObject, jsonObject2);
    }

    /**
     * 合成u、p加密串
     *
     * @return
     */
    private static String stitchingParams(JSONObject u, JSONObject p) {
        //1、 u加密
        String uString = DesUtils.encryptDes(u.toString(), DES_SKEY);
        //2、 p加密
        String pString = DesUtils.encryptDes(p.toString(), DES_SKEY);

        // The encrypted strings are inserted without any further encoding by this method.
        return String.format("u=%s&p=%s", uString, pString);
    }

}
