/*
 * Builds the signed request body for a tracking event. Fixed fields, values from the entity and
 * AppInfoHelper are collected as key/value params and sorted by key. They are joined as key=value
 * pairs with a constant suffix and hashed with MD5 into a signature. The params, the signature and
 * an ExtendParam object are then serialized to JSON, Base64-encoded, and sent as the single
 * "track" field of a JSON body.
 */
package com.evdanix.mock.utils;

import android.util.Base64;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.mock.entity.AIMockStatisticRequestEntity;
import com.evdanix.signature.MD5;
import com.evdanix.signature.SignatureUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AiMockStatistic {

    public static RequestBody buildTrackBody(AIMockStatisticRequestEntity data) {
        ArrayList<SignatureUtils.Param> datas = new ArrayList<>();
        // A skuCode of zero or below is sent as -1, so the field carries either a positive code or
        // -1.
        datas.add(new SignatureUtils.Param("skuCode", (data.skuCode > 0 ? data.skuCode : -1) + ""));
        datas.add(new SignatureUtils.Param("appType", "" + AppInfoHelper.getAppType2()));
        datas.add(new SignatureUtils.Param("platform", "1"));
        datas.add(new SignatureUtils.Param("channel", AppInfoHelper.getChannel2()));
        datas.add(new SignatureUtils.Param("position", "flexible"));
        datas.add(new SignatureUtils.Param("scene", "modeltcont_index"));
        datas.add(new SignatureUtils.Param("action", "oclick"));
        String deviceId = AppInfoHelper.getDeviceId2();
        datas.add(new SignatureUtils.Param("deviceId", deviceId));
        // serialNumber joins the current millis, the device id and a random double in [0, 1000).
        // For example, T + D + "523.87" keeps T + D + "523" after the cut below.
        String currentTimeMillis = System.currentTimeMillis() + AppInfoHelper.getDeviceId2() + Math.random() * (1000);
        if (currentTimeMillis.indexOf(".") > -1) {
            //去掉随机数的小数部分
            currentTimeMillis = currentTimeMillis.substring(0, currentTimeMillis.lastIndexOf("."));
        }
        datas.add(new SignatureUtils.Param("serialNumber", currentTimeMillis));
        datas.add(new SignatureUtils.Param("userId", data.userId));
        datas.add(new SignatureUtils.Param("idfaOrImei", AppInfoHelper.getDeviceId2()));
        datas.add(new SignatureUtils.Param("version", AppInfoHelper.getVersionName2()));
        datas.add(new SignatureUtils.Param("debug", AppInfoHelper.isDebug2() + ""));

        // extendParam is added to the JSON only after signing, so none of its fields is covered by
        // the signature.
        ExtendParam extendParam = new ExtendParam();
        extendParam.position = "flexible";
        extendParam.type = "6";
        extendParam.buryPosition = data.buryPosition;
        // source is "1" when isSkuVip2 holds for this skuCode and "2" otherwise.
        extendParam.source = !UserInfoHelper.isSkuVip2(data.skuCode) ? "2" : "1";
        extendParam.activityUid = data.activityUid;


        // Sorting must come before the string is built, because the MD5 is taken over the params
        // in key order. signature is appended after sorting and is not itself signed.
        Collections.sort(datas, new Comparator<SignatureUtils.Param>() {
            @Override
            public int compare(SignatureUtils.Param o1, SignatureUtils.Param o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        StringBuilder paramBuilder = new StringBuilder();
        for (SignatureUtils.Param entity : datas) {
            paramBuilder.append(entity.getKey())
                    .append("=")
                    .append(entity.getValue())
                    .append("&");
        }
        // Drops the trailing "&". The list is never empty here, so there is always one to remove.
        paramBuilder.deleteCharAt(paramBuilder.length() - 1);
        paramBuilder.append("SIGNATURE_SALT_PLACEHOLDER");
        String md5 = MD5.GetMD5Code(paramBuilder.toString());
        datas.add(new SignatureUtils.Param("signature", md5));

        JSONObject jsonObject = new JSONObject();
        for (SignatureUtils.Param entity : datas) {
            jsonObject.put(entity.getKey(), entity.getValue());
        }
        jsonObject.put("extendParam", extendParam);

        String json = JSON.toJSONString(jsonObject);
        // NO_WRAP keeps the Base64 text on one line so it can sit inside the JSON string literal.
        String base64Encoded = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"track\":\"" + base64Encoded + "\"}");
    }

    static class ExtendParam {
        public String position;
        public String type;
        public String buryPosition;
        public String source;
        public String activityUid;


    }

}
