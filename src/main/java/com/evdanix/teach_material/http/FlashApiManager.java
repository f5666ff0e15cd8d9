/*
 * Holds one process-wide FlashApi, built lazily on the first getFlashApi call by OkRetrofit for a
 * base URL chosen from AppInfoHelper.getEnvironment2(), so later calls reuse it.
 */
package com.evdanix.teach_material.http;

import com.evdanix.teach_material.net.OkRetrofit;

import app.facade.AppInfoHelper;

/**
 * FlashApi 单例管理
 */
public class FlashApiManager {
    private static final String TAG = "FlashApiManager";
    private FlashApi mFlashApi;

    private FlashApiManager() {
    }

    public static FlashApiManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public FlashApi getFlashApi() {
        // The environment is read only on the first call; if it changes later, the cached service
        // keeps its original host.
        if (mFlashApi == null) {
            String url;
            if (AppInfoHelper.getEnvironment2() == 258546) {
                url = "https://unify.api.example/";
            } else if (AppInfoHelper.getEnvironment2() == 193010) {
                url = "http://unify.api.rd.example/";
            } else {
                url = "http://unify.api.test.example/";
            }
            // OkRetrofit.getInstance() returns a raw type, hence the cast.
            mFlashApi = (FlashApi) OkRetrofit.getInstance().getApiService(FlashApi.class, url);
        }
        return mFlashApi;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, when getInstance first touches this class.
     */
    static class InstanceHolder {
        static final FlashApiManager INSTANCE = new FlashApiManager();
    }
}
