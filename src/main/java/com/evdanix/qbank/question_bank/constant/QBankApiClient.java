package com.evdanix.qbank.question_bank.constant;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.bean.UserTitleCollect;
import com.evdanix.qbank.question_bank.url.UrlCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The old question bank's server: the collections of titles (how often a title is collected, a
 * user's collecting and cancelling). Calls run off the main thread; answers ({state, stateInfo,
 * resInfo}) come back on the main thread.
 */
public class QBankApiClient {
    static final String BASE_URL = "https://qbank-old.api.vendor.example/";

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** How many users have collected the title: onSuccess with the count under "int". */
    public void getCollectNum(int titleId, UrlCallback callback) {
        post("qbankold/collect/num", callback, "titleId", titleId);
    }

    /** Collects the title for the signed-in user: onSuccess with the collection's id under "int". */
    public void addCollect(UserTitleCollect collect, UrlCallback callback) {
        post("qbankold/collect/add", callback, "userId", AppEnv.getUserId(), "titleId", collect.getTitleId(),
                "paperId", collect.getPaperId(), "skuId", collect.getSkuId());
    }

    /** Cancels the signed-in user's collection of the title; the handler is given nothing back. */
    public void cancelCollect(UserTitleCollect collect, Handler handler) {
        if (collect == null) {
            return;
        }
        post("qbankold/collect/cancel", null, "userId", AppEnv.getUserId(), "titleId", collect.getTitleId());
    }

    private void post(String path, final UrlCallback callback, Object... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                form.add(String.valueOf(params[i]), String.valueOf(params[i + 1]));
            }
        }
        final Request request = new Request.Builder().url(BASE_URL + path).post(form.build()).build();
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Runnable answer;
                try (Response response = HTTP.newCall(request).execute()) {
                    final JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    final int state = body.get("state").getAsInt();
                    if (state == 0) {
                        final Bundle bundle = new Bundle();
                        JsonElement resInfo = body.get("resInfo");
                        if (resInfo != null && resInfo.isJsonPrimitive()) {
                            bundle.putInt("int", resInfo.getAsInt());
                        }
                        answer = new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(state, bundle);
                            }
                        };
                    } else {
                        final String message = body.get("stateInfo").getAsString();
                        answer = new Runnable() {
                            @Override
                            public void run() {
                                callback.onFail(message);
                            }
                        };
                    }
                } catch (IOException | RuntimeException e) {
                    answer = new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail("网络连接失败");
                        }
                    };
                }
                if (callback != null) {
                    MAIN.post(answer);
                }
            }
        });
    }
}
