/*
 * Each public method builds a sorted map of common fields through common, adds its own fields, and
 * hands the map to send. send signs the map, wraps it as JSON, Base64-encodes that and posts it
 * without waiting for the answer. Shared state comes from XnTongjiUtils: its prefs supply the app
 * type, channel, debug flag and device id, and register reads the scene that setRegisterParams
 * saved beforehand.
 */
package com.evdanix.xntongji;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.evdanix.signature.MD5;
import com.example.duia_customerService.network.crm.HttpServer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 咨询统计的上报：启动、注册、咨询、咨询结束、切换sku。参数按键排序后签名，整体Base64放入track发出，
 * 不重试，失败不提示。
 */
public class XnTongjiCall {

    /**
     * Appended to the sorted key=value text before hashing in send; changing it changes every
     * signature.
     */
    private static final String SALT = "SIGNATURE_SALT_PLACEHOLDER";

    private XnTongjiCall() {
    }

    /** 应用启动 */
    public static void startup(Context context, int skuId, String time, String userId) {
        // mobile and wx are passed as "-1", so common keeps "-1" for both.
        Map<String, String> map = common(context, skuId, "other", "startup", "startup", userId, "-1", "-1");
        map.put("time", time);
        send(map, null, false);
    }

    /** 注册完成：带上 {@link XnTongjiUtils#setRegisterParams} 保存的场景参数 */
    public static void register(Context context) {
        SharedPreferences sp = XnTongjiUtils.prefs(context);
        // If setRegisterParams never ran, this sends skuCode -1, scene "other", position "r_other"
        // and wx "-1"; userId and mobile are always "-1" here.
        Map<String, String> map = common(context, sp.getInt("r_sku", -1), sp.getString("r_scene", "other"),
                sp.getString("r_position", "r_other"), "register", "-1", "-1", sp.getString("r_wx", "-1"));
        // Replaces the serialNumber that common just generated with the saved one, or with an
        // empty string when none was saved.
        map.put("serialNumber", sp.getString("r_serialNumber", ""));
        // The saved platform goes out as loginType; the platform key itself stays "1" from common.
        map.put("loginType", sp.getString("r_platform", "-1"));
        map.put("cplanner", sp.getString("r_cplanner", "-1"));
        map.put("isPlan", String.valueOf(sp.getInt("r_isPlan", -1)));
        JSONObject extend = new JSONObject();
        try {
            extend.put("chatId", sp.getString("r_chatId", ""));
            extend.put("optionIds", sp.getString("r_optionIds", ""));
        } catch (JSONException ignored) {
        }
        // true routes the body to the register endpoint; every other method passes false.
        send(map, extend, true);
    }

    /** 打开咨询 */
    public static void consultation(Context context, int skuId, String scene, String position, String action,
                                    String time, String userId, String mobile, String wx, int xnType) {
        Map<String, String> map = common(context, skuId, scene, position, action, userId, mobile, wx);
        map.put("time", time);
        map.put("xnType", String.valueOf(xnType));
        send(map, null, false);
    }

    /** 班级过期后的咨询（consultType 1 联系规划师，2 取消） */
    public static void consultation(Context context, int skuId, String scene, String position, String action,
                                    String time, String userId, String mobile, String wx, int xnType,
                                    int classId, String classTypeTitle, int consultType) {
        Map<String, String> map = common(context, skuId, scene, position, action, userId, mobile, wx);
        map.put("time", time);
        map.put("xnType", String.valueOf(xnType));
        JSONObject extend = new JSONObject();
        try {
            extend.put("classId", classId);
            extend.put("classTypeTitle", classTypeTitle == null ? "" : classTypeTitle);
            // The consult type goes out under the short key cType.
            extend.put("cType", consultType);
        } catch (JSONException ignored) {
        }
        send(map, extend, false);
    }

    /** 关闭咨询窗口：咨询的意向（自爱、转移、其他）与渠道 */
    public static void consultationOut(Context context, int skuId, String ziai, String zhuanyi, String qita,
                                       String userId, String mobile, String uniqueId, int channelType) {
        Map<String, String> map = common(context, skuId, "other", "consult_out", "consultout", userId, mobile, "-1");
        map.put("ziai", ziai == null ? "" : ziai);
        map.put("zhuanyi", zhuanyi == null ? "" : zhuanyi);
        map.put("qita", qita == null ? "" : qita);
        map.put("uniqueId", uniqueId == null ? "" : uniqueId);
        // channelType is sent under xnType, the same key that the consultation reports use.
        map.put("xnType", String.valueOf(channelType));
        send(map, null, false);
    }

    /** 切换sku */
    public static void ixneTroPop(Context context, int skuId, String time, String userId) {
        Map<String, String> map = common(context, skuId, "other", "sku_change", "skuchange", userId, "-1", "-1");
        map.put("time", time);
        send(map, null, false);
    }

    private static Map<String, String> common(Context context, int skuId, String scene, String position,
                                              String action, String userId, String mobile, String wx) {
        // A TreeMap keeps its keys in ascending order, so send builds the signed text in a fixed
        // order whatever the insertion order.
        Map<String, String> map = new TreeMap<>();
        map.put("skuCode", String.valueOf(skuId));
        map.put("scene", scene == null ? "" : scene);
        map.put("position", position == null ? "" : position);
        map.put("action", action);
        // Each call makes a new serial from the action, the device id and the current time.
        map.put("serialNumber", XnTongjiUtils.getSerialNumber(context, action));
        // Null or empty user, mobile and wx all become "-1", so a report never carries an empty
        // value for them.
        map.put("userId", TextUtils.isEmpty(userId) ? "-1" : userId);
        map.put("mobile", TextUtils.isEmpty(mobile) ? "-1" : mobile);
        map.put("wx", TextUtils.isEmpty(wx) ? "-1" : wx);
        map.put("appType", String.valueOf(XnTongjiUtils.getAppType(context)));
        map.put("platform", "1");
        map.put("channel", XnTongjiUtils.getChannel(context));
        map.put("deviceId", XnTongjiUtils.getDeciceId(context));
        // getIMEI returns the same stored id, so idfaOrImei always equals deviceId.
        map.put("idfaOrImei", XnTongjiUtils.getIMEI(context));
        map.put("debug", String.valueOf(XnTongjiUtils.isDebug(context)));
        String version = XnTongjiUtils.getVersion(context);
        // With an empty version, the key is left out of both the body and the signed text.
        if (!TextUtils.isEmpty(version)) {
            map.put("version", version);
        }
        return map;
    }

    /** 签名（排序后的 key=value 以 & 相连加盐取MD5），Base64 后以 {"track":...} 发出 */
    private static void send(Map<String, String> map, JSONObject extendParam, boolean register) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        // common always puts at least 14 entries, so there is always a trailing '&' to cut; a map
        // of just {a=1, b=2} would give "a=1&b=2&" and then "a=1&b=2".
        sb.setLength(sb.length() - 1);
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> e : map.entrySet()) {
                json.put(e.getKey(), e.getValue());
            }
            // The signature covers only the map entries plus the salt. It is added after the text
            // is built, and extendParam is not part of the signed text.
            json.put("signature", MD5.GetMD5Code(sb.append(SALT).toString()));
            if (extendParam != null) {
                json.put("extendParam", extendParam);
            }
        } catch (JSONException ignored) {
        }
        // NO_WRAP keeps line breaks out of the result, and the Base64 alphabet has no quotes or
        // backslashes, so the value goes into the JSON string literal without escaping.
        String track = Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"track\":\"" + track + "\"}");
        XnTongjiApi api = HttpServer.getHttp();
        // Without an API instance, the report is dropped.
        if (api == null) {
            return;
        }
        Call<ResponseBean> call = register ? api.register(body) : api.consultation(body);
        // Both callbacks are empty: a failed or rejected report is neither retried nor surfaced.
        call.enqueue(new Callback<ResponseBean>() {
            @Override
            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
            }

            @Override
            public void onFailure(Call<ResponseBean> call, Throwable t) {
            }
        });
    }
}
