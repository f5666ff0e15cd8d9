/*
 * Keeps the statistics parameters in the private prefs file xntongji: the app type, channel and
 * debug flag from init, a device id made on first use, and the register scene from
 * setRegisterParams, which XnTongjiCall.register reads later. The environment lives only in the
 * static XnTongjiConstants.versionCode, which starts at 1 in each process until init sets it
 * again.
 */
package com.evdanix.xntongji;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.evdanix.signature.MD5;

import java.util.UUID;

/**
 * 咨询统计的公共参数：环境、应用类型、渠道、设备号，以及下一次注册上报的场景参数
 */
public class XnTongjiUtils {

    private static final String PREFS = "xntongji";

    private XnTongjiUtils() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * 初始化统计参数
     *
     * @param env     1 正式，2 rd，3 test；小于0时不改环境
     * @param appType 应用类型
     */
    public static void init(Context context, int env, int appType, String channel, boolean debug) {
        // Any value from 0 up is taken, so env 0 is stored as 0, while env -1 leaves the current
        // value.
        if (env >= 0) {
            XnTongjiConstants.versionCode = env;
        }
        // All three keys go in one apply, so readers never see a new appType alongside an old
        // channel.
        prefs(context).edit()
                .putInt("appType", appType)
                .putString("channel", channel == null ? "" : channel)
                .putBoolean("debug", debug)
                .apply();
    }

    public static int getAppType(Context context) {
        // Before init has run, this gives 1.
        return prefs(context).getInt("appType", 1);
    }

    public static boolean isDebug(Context context) {
        return prefs(context).getBoolean("debug", false);
    }

    public static String getChannel(Context context) {
        return prefs(context).getString("channel", "");
    }

    /**
     * 本机的统计设备号（首次使用时生成并保存）
     */
    public static String getDeciceId(Context context) {
        SharedPreferences sp = prefs(context);
        String id = sp.getString("deviceId", "");
        if (TextUtils.isEmpty(id)) {
            // Saves 32 hex digits so that later calls and reports reuse the same id.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("deviceId", id).apply();
        }
        return id;
    }

    public static String getIMEI(Context context) {
        return getDeciceId(context);
    }

    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null, so null becomes an empty string, which common then leaves
            // out of the report.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 一次咨询的流水号：来源、设备号与时间的MD5
     */
    public static String getSerialNumber(Context context, String source) {
        // Two calls with the same source in the same millisecond give the same serial; otherwise
        // each call gives a different one.
        return MD5.GetMD5Code((source == null ? "" : source) + getDeciceId(context) + System.currentTimeMillis());
    }

    /**
     * 保存注册上报的参数，{@link XnTongjiCall#register(Context)} 时发出
     */
    public static void setRegisterParams(Context context, int sku, String scene, String position, String serialNumber,
                                         String wx, String platform, String cplanner, int isPlan,
                                         String chatId, String optionIds) {
        // The values stay until overwritten, since register only reads them. A null string passed
        // here removes its key in SharedPreferences, so register then falls back to its default
        // for that key.
        prefs(context).edit()
                .putInt("r_sku", sku)
                .putString("r_scene", scene)
                .putString("r_position", position)
                .putString("r_serialNumber", serialNumber)
                .putString("r_wx", wx)
                .putString("r_platform", platform)
                .putString("r_cplanner", cplanner)
                .putInt("r_isPlan", isPlan)
                .putString("r_chatId", chatId)
                .putString("r_optionIds", optionIds)
                .apply();
    }
}
