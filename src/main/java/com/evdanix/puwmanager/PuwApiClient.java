/*
 * Picks backend hosts for the release, test and rdtest environments and builds a shared Retrofit
 * client for the beginner welfare endpoint. getEnv reads the environment name from preferences.
 * That name goes to getApiBaseUrl for API calls, or through resolveUrl to getImageBaseUrl for
 * image paths. getApi keeps the built Retrofit and service in static fields and rebuilds them only
 * when the environment's base URL changes. Both host lookups fall back to release for unknown
 * names.
 */
package com.evdanix.puwmanager;

import android.content.Context;

import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.signature.RequestInspector;
import com.evdanix.signature.RequestLogInspector;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import entity.ApiResponse;
import entity.WelfareItem;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class PuwApiClient {
    /**
     * Shared cache across calls; getApi compares its base URL with the one for the requested
     * environment to decide whether to rebuild.
     */
    public static Retrofit retrofit=null;
    public static PuwService api=null;

    public static final String ENV_KEY = "puwManagerApiEnv";
    public static final String ENV_RELEASE = "release";
    public static final String ENV_TEST = "test";
    public static final String ENV_RDTEST = "rdtest";
    public static final String URL_RELEASE = "https://api.vendor.example/";
    public static final String URL_TEST="https://api.test.vendor.example/";
    public static final String URL_RDTEST="https://api.rd.vendor.example/";


    /**
     * A form-encoded POST with skuId and appType fields. Because the path starts with a slash,
     * Retrofit resolves it against the host root of the base URL.
     */
    public interface PuwService{
        @POST("/lorleVia/beginnerWelfare")
        @FormUrlEncoded
        Call<ApiResponse<List<WelfareItem>>> getBeginnerWelfare(@Field("skuId")int skuId,@Field("appType")int appType);
    }

    /**
     * 头图的url可能是相对路径，需要根据当前环境拼接完整的url
     */
    public static String getBaseUrl(Context context, String url){
        // Despite the method's name, the result is a full image URL: a relative path is joined to
        // the image host of the stored environment.
        String env = getEnv(context);
        return resolveUrl(context, url, env);
    }

    public static String resolveUrl(Context context, String url, String env){
        // Any value starting with http, https included, is treated as absolute and returned
        // unchanged; url must be non-null. Example: a relative path in the test environment
        // becomes the test image host followed by that path.
        if (url.startsWith("http")){
            return url;
        }else{
            return getImageBaseUrl(env)+url;
        }
    }



    public static String getApiBaseUrl(String env) {
        String baseUrl;
        // equals is called on env, so env must be non-null; any unrecognised name maps to
        // URL_RELEASE.
        if (env.equals(ENV_RELEASE)){
            baseUrl =URL_RELEASE;
        }else if (env.equals(ENV_TEST)){
            baseUrl =URL_TEST;
        }else if (env.equals(ENV_RDTEST)){
            baseUrl =URL_RDTEST;
        }else {
            baseUrl = URL_RELEASE;
        }
        return baseUrl;
    }

    public static String getEnv(Context context) {
        // ENV_RELEASE is passed as the default for when the key has never been stored.
        return PreferenceUtils.getString2(context, ENV_KEY, ENV_RELEASE);
    }

    public static PuwService getApi(String env){
        // Rebuilds when nothing is cached yet, or when the cached base URL differs from the one
        // for env. Each constant already ends in a slash, so the comparison matches for an
        // unchanged environment.
        if(retrofit==null||api==null||!retrofit.baseUrl().toString().equals(getApiBaseUrl(env))) {
            try {
                Gson gson = new GsonBuilder().create();
                // The two interceptors run in the order they are added, on every request sent
                // through this client.
                OkHttpClient client=new OkHttpClient.Builder()
                        .addInterceptor(new RequestInspector())
                        .addInterceptor(new RequestLogInspector())
                        .build();
                // Retrofit only accepts a base URL ending in a slash, which each constant has.
                retrofit = new Retrofit.Builder()
                        .baseUrl(getApiBaseUrl(env))
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();

                api=retrofit.create(PuwService.class);

            } catch (Exception e) {
                // On failure the stack trace is printed and the previous api is returned, which is
                // null if nothing was built before.
                e.printStackTrace();
            }
        }
        return api;
    }

    /**
     * Mirrors getApiBaseUrl for image hosts, with the same release fallback.
     */
    private static String getImageBaseUrl(String env) {
        String baseUrl;
        if (env.equals(ENV_RELEASE)){
            baseUrl ="https://tu.vendor.example/";
        }else if (env.equals(ENV_TEST)){
            baseUrl ="https://tu.test.vendor.example/";
        }else if (env.equals(ENV_RDTEST)){
            baseUrl ="https://tu.rd.vendor.example/";
        }else {
            baseUrl = "https://tu.vendor.example/";
        }
        return baseUrl;
    }

}
