/*
 * Builds one shared Retrofit client for the XnTongjiApi service on first use and returns that same
 * instance on later calls through static fields. The host is chosen from
 * XnTongjiConstants.versionCode.
 */
package com.example.duia_customerService.network.crm;

import com.evdanix.xntongji.XnTongjiApi;
import com.evdanix.xntongji.XnTongjiConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpServer {

    public static Retrofit mRetrofit;
    public static XnTongjiApi mHttpUtils;
    public static XnTongjiApi getHttp() {
        String baseUrl = null;
        // A value of 1 selects the production https host, 2 selects the rd host, and 0 or any
        // other value selects the test host.
        switch (XnTongjiConstants.versionCode) {
            case 1:
                baseUrl = "https://ai.api.eduapp.example/";
                break;
            case 2:
                baseUrl = "http://ai.api.rd.eduapp.example/";
                break;
            case 0:

                baseUrl = "http://ai.api.test.eduapp.example/";
                break;
            default:
                baseUrl = "http://ai.api.test.eduapp.example/";
                break;
        }
        // The URL is worked out on every call but is used only while either field is null, so
        // changing versionCode after the first successful build has no effect.
        if (mRetrofit == null || mHttpUtils == null) {
            // If building throws, the exception is dropped and both fields keep their earlier
            // values, so the method can return null.
            try {
                Gson gson = new GsonBuilder().create();
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                mRetrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(httpClientBuilder.build())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
                mHttpUtils = mRetrofit.create(XnTongjiApi.class);
            } catch (Exception e) {

            }
        }

        return mHttpUtils;
    }

}
