/*
 * Collects per-request network timing records and, once 20 have built up, sends them as one
 * "network" log event. add buffers a RequestInfo only while the crash manager reports a non-empty
 * business code. When the buffer reaches batchSize, add copies it, clears it and hands the copy to
 * reportBatch. reportBatch adds package name, SDK version, phone brand and CPU ABI, turns each
 * record into a JSON object under "httpTime", and passes the map to the log manager that matches
 * the business code.
 */
package com.bokecc.common.http.report;

import android.os.Build;
import android.text.TextUtils;

import com.bokecc.common.crash.CCCrashManager;
import com.bokecc.common.http.model.RequestInfo;
import com.bokecc.common.log.CCClassLogManager;
import com.bokecc.common.log.CCLiveLogManager;
import com.bokecc.common.log.CCPushLogManager;
import com.bokecc.common.log.CCVodLogManager;
import com.bokecc.common.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkInfoReport {
    // 每20条上报一次
    private final ArrayList<RequestInfo> data = new ArrayList<>();

    /**
     * Checked after every add: with the default of 20, the 20th buffered record triggers a report
     * and leaves the buffer empty.
     */
    private int batchSize = 20;

    public void add(RequestInfo item) {
        // Without a business code there is no log manager to take the batch, so records are
        // dropped rather than buffered.
        if (TextUtils.isEmpty(CCCrashManager.getInstance().getBusiness())) {
            return;
        }
        this.data.add(item);

        if (this.data.size() >= batchSize) {
            // The copy lets the buffer be cleared before reporting, so reportBatch works on a
            // fixed list while new records start a fresh batch.
            ArrayList<RequestInfo> list = new ArrayList<>(data);
            this.data.clear();
            reportBatch(list);
        }
    }

    private void reportBatch(ArrayList<RequestInfo> list) {

        HashMap<String, Object> params = new HashMap<>();

        params.put("event", "network");

        params.put("package_name", Tools.getAppPackageName());

        String business = CCCrashManager.getInstance().getBusiness();
        String appSdkVersion = "";

        // The SDK version is read for the product that matches the business code; any code outside
        // the four listed falls back to getBusinessSdkVersion.
        if (TextUtils.equals(business, "1001")) {
            appSdkVersion = CCCrashManager.getInstance().getVodSdkVersion();
        } else if (TextUtils.equals(business, "2001")) {
            appSdkVersion = CCCrashManager.getInstance().getLiveSdkVersion();
        }else if (TextUtils.equals(business, "2002")) {
            appSdkVersion = CCCrashManager.getInstance().getPushSdkVersion();
        }else if (TextUtils.equals(business,"3001")){
            appSdkVersion = CCCrashManager.getInstance().getClassSdkVersion();
        } else {
            appSdkVersion = CCCrashManager.getInstance().getBusinessSdkVersion();
        }

        params.put("app_version", appSdkVersion);
        // 手机厂商
        params.put("phone_brand", android.os.Build.BRAND);
        // cpu架构
        params.put("cpu_abi", Tools.getCpuAbi());

        JSONArray jsonArray = new JSONArray();
        for (RequestInfo item : list) {
            // Each record is wrapped on its own, so a JSONException skips only that record and the
            // rest of the batch is still reported.
            try {
                JSONObject jsonObject = new JSONObject();
                //当前请求地址
                jsonObject.put("url", item.getUrl());
                //当前请求参数
                jsonObject.put("params", item.getParams());
                // V服解析的dns
                jsonObject.put("domain", item.getDomain());
                // httpdns解析的服务ip
                jsonObject.put("httpDnsIp", item.getHttpDnsIp());
                // 请求的path
                jsonObject.put("path", item.getPath());
                // 请求完成的时间（如果没有连接上服务就是服务请求的时间）
                jsonObject.put("time", item.getTime());
                // httpdns 的接口请求时间
                jsonObject.put("httpdns", item.getHttpDnsTime());
                // 原始dns解析的请求时间
                jsonObject.put("dns", item.getDnsTime());
                // http三次握手时间
                jsonObject.put("tcp", item.getTcpTime());
                // https的tls握手时间
                jsonObject.put("ssl", item.getSslTime());
                // 请求到服务端时间(Server时间=TTFB（http三次握手+获取网络数据第一个字节时间)-(httpdns 的接口请求时间|原始dns解析的请求时间)(dns为dns解析时间)-http三次握手时间）
                jsonObject.put("server", item.getServerTime());
                // 下载时间(下载时间 =请求完成时间-TTFB时间)
                jsonObject.put("download", item.getDownloadTime());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                Tools.log("NetWorkInfoReport", e.toString());
            }
        }


        params.put("httpTime", jsonArray);

        // Only the four codes below have a destination; for any other code the assembled params
        // are not passed to a log manager.
        switch (business) {
            // 点播日志
            case "1001":
                CCVodLogManager.getInstance().log(params);
                break;
            // 直播日志
            case "2001":
                CCLiveLogManager.getInstance().log(params);
                break;
            // 推流日志
            case "2002":
                CCPushLogManager.getInstance().log(params);
                break;
            // 课堂日志
            case "3001":
                CCClassLogManager.getInstance().log(params);
                break;
        }
    }
}
