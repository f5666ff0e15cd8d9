/*
 * Singleton that downloads the parameter list and mirrors it into the ONLINE_CONFIG_NAME
 * preference store, which getConfigValue then reads. fetchWithCallback throttles by server time:
 * it skips when the stored last-fetch time is within cacheDuration, and otherwise stamps the time
 * before sending, so overlapping calls also skip. The callback gets null when a fetch is
 * throttled, the freshly saved map on a non-empty reply, and an empty map on an empty reply or a
 * failure. A failure also resets the stamp to 0, so the next call fetches at once.
 */
package com.evdanix.onlineconfig.api;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.evdanix.onlineconfig.bean.ParamListBean;
import com.evdanix.onlineconfig.retrofit.BaseModle;
import com.evdanix.onlineconfig.retrofit.ResponseCallback;
import com.evdanix.onlineconfig.retrofit.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 在线配置 获取器
 */
public class OnlineConfigFetcher {
    private static OnlineConfigFetcher instance;

    protected OnlineConfigFetcher() {
    }

    /**
     * 保存，返回当前获取的数据
     */
    private Map<String, String> saveParams(List<ParamListBean> list, Context context) {
        // clear also removes the stamp, so it is written back straight away. Parameters missing
        // from the new list are dropped.
        SPUtils.getInstance(ApiConstants.ONLINE_CONFIG_NAME).clear();
        SPUtils.getInstance(ApiConstants.ONLINE_CONFIG_NAME).put(ApiConstants.KEY_LAST_TIME, ServerTimeSync.getServerTime());

        HashMap<String, String> newMap = new HashMap<>();
        // For duplicate keys, the last value wins in both the map and the store.
        for (ParamListBean param : list) {
            newMap.put(param.getParamKey(), param.getParamValue());
            SPUtils.getInstance(ApiConstants.ONLINE_CONFIG_NAME).put(param.getParamKey(), param.getParamValue());
        }
        return newMap;
    }

    private void notifyCallback(ConfigCallback callback, Map<String, String> data) {
        if (callback != null) {
            callback.onDataReceived(data);
        }
    }

    /**
     * Created lazily and synchronized, so concurrent first calls share one instance.
     */
    public static synchronized OnlineConfigFetcher getInstance() {
        if (instance == null) {
            instance = new OnlineConfigFetcher();
        }
        return instance;
    }

    public String getConfigValue(Context mContext, String key) {
        // Returns "" for any key that is not in the last saved list.
        return SPUtils.getInstance(ApiConstants.ONLINE_CONFIG_NAME).getString(key, "");
    }

    /**
     * 主动 网络获取一次新数据
     */
    public void fetch(Context mContext) {
        fetchWithCallback(mContext, null);
    }

    /**
     * 主动 网络获取一次新数据
     */
    public void fetchWithCallback(final Context context, final ConfigCallback callback) {
        try {
            long lastTime = SPUtils.getInstance(ApiConstants.ONLINE_CONFIG_NAME)
                    .getLong(ApiConstants.KEY_LAST_TIME, 0L);
            // Example: with the default 10000 ms window, a stamp of 50000 and a server time of
            // 55000 give 5000 < 10000, so the callback gets null and nothing is sent.
            if (ServerTimeSync.getServerTime() - lastTime < ApiConstants.cacheDuration) {
                notifyCallback(callback, null);
                return;
            }

            SPUtils.getInstance(ApiConstants.ONLINE_CONFIG_NAME).put(ApiConstants.KEY_LAST_TIME, ServerTimeSync.getServerTime());
            Call<BaseModle<List<ParamListBean>>> configCall = RetrofitClient.createParamService().getParamList(ConfigAccessor.instance.getVersionCode(), ApiConstants.TYPE_PARAM, ServerTimeSync.getServerTime());
            configCall.enqueue(new ResponseCallback<BaseModle<List<ParamListBean>>>() {

                @Override
                public void handleSuccess(Call<BaseModle<List<ParamListBean>>> call, Response<BaseModle<List<ParamListBean>>> response) {
                    // An empty or missing list leaves the previously stored parameters untouched.
                    if (response.body().getResInfo() != null && response.body().getResInfo().size() > 0) {
                        Map<String, String> newParams = saveParams(response.body().getResInfo(), context.getApplicationContext());
                        notifyCallback(callback, newParams);
                    } else {
                        notifyCallback(callback, new HashMap<String, String>());
                    }
                }

                @Override
                public void handleFailure(Call<BaseModle<List<ParamListBean>>> call, Throwable t) {
                    notifyCallback(callback, new HashMap<String, String>());
                    SPUtils.getInstance(ApiConstants.ONLINE_CONFIG_NAME).put(ApiConstants.KEY_LAST_TIME, 0L);
                }
            });
        } catch (Exception ignored) {
        }
    }

    public interface ConfigCallback {
        void onDataReceived(Map<String, String> datas);
    }

}
