package com.evdanix.banji_sdk.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.uikit_lib.banji_sdk.HttpAsyncUtil;
import com.example.uikit_lib.banji_sdk.HttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The lecture module's class-service calls (form POSTs on the class API host). The server answers
 * {state, stateInfo, resInfo}; state 0 hands resInfo's JSON to the callback, anything else is an error.
 */
public class BanjiApi {

    /** Classes a user of the given class may move up to (resInfo: a list of UpdateClass). */
    public void getUpdateClasses(int userId, int classId, BaseActivity.BaseCallback callback) {
        post("getUpdateClasses", new FormBody.Builder()
                .add("userId", String.valueOf(userId))
                .add("classId", String.valueOf(classId)).build(), callback);
    }

    /** A class's lectures of a type (resInfo: a list of BanjiLecture). */
    public void getLectures(String classId, String type, BaseActivity.BaseCallback callback) {
        post("getLectures", new FormBody.Builder()
                .add("classId", String.valueOf(classId))
                .add("type", String.valueOf(type)).build(), callback);
    }

    private void post(String path, FormBody body, final BaseActivity.BaseCallback callback) {
        Request request = new Request.Builder().url(HttpAsyncUtil.getBaseUrl() + path).post(body).build();
        HttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.deliverError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    JSONObject answer = JSON.parseObject(response.body().string());
                    if (answer.getIntValue("state") != 0) {
                        throw new IOException(answer.getString("stateInfo"));
                    }
                    callback.deliverResponse(call, String.valueOf(answer.get("resInfo")));
                } catch (Exception e) {
                    callback.deliverError(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
