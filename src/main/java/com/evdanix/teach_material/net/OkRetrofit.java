/*
 * Builds and caches Retrofit instances keyed by base URL, all sharing one OkHttpClient. init
 * creates that client with request inspection, cache-header and POST-caching interceptors, a disk
 * cache in the app cache directory and retry on connection failure, then a Retrofit with Gson
 * conversion and RxJava 2 call adapters. getApiService with a URL reuses the Retrofit stored for
 * it, otherwise runs init if needed and derives a new one from the base Retrofit. The overload
 * without a URL needs init to have run first.
 */
package com.evdanix.teach_material.net;

import com.evdanix.signature.RequestInspector;
import com.evdanix.tool_core.helper.AppContext;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class OkRetrofit<T> {
    /**
     * Keyed by the exact base URL string, so URLs differing only by a trailing slash get separate
     * entries.
     */
    private Map<String,Retrofit> retrofitMap = new HashMap<>();
    /**
     * 10 * 1024 * 1024 = 10485760 bytes, the limit for both the OkHttp Cache and PostCache in the
     * same directory.
     */
    private static int cacheFileSize = 10*1024*1024;
    protected static class InstanceHolder {
        public static final OkRetrofit INSTANCE = new OkRetrofit();
    }
   /**
    * Read when the singleton is built, so AppContext must already hold the Application before
    * getInstance is first called.
    */
   private File cacheFile=AppContext.getApplication().getCacheDir();
    private OkRetrofit(){

    }

    private OkHttpClient baseOkHttpClient;
    private Retrofit baseRetrofit;
    /**
     * baseRetrofit is null until init or the two-argument overload has run, so calling this
     * earlier throws NullPointerException.
     */
    public <T> T getApiService(Class<T> clz) {
        return baseRetrofit.create(clz);
    }
    public  <T> T getApiService(Class<T> clz,String baseUrl) {
        if (retrofitMap.containsKey(baseUrl))
            return retrofitMap.get(baseUrl).create(clz);
        // init stores baseRetrofit under this URL, but the lines below overwrite that entry with a
        // derived copy.
        if (baseRetrofit==null)
            init(baseUrl,false);
        // newBuilder keeps the client, converter and call adapter and changes only the base URL,
        // so every service shares one connection pool and cache.
        Retrofit retrofit = baseRetrofit.newBuilder().baseUrl(baseUrl).build();
        retrofitMap.put(baseUrl,retrofit);
        return retrofit.create(clz);
    }

    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // null trust managers: use the platform's default certificate validation
            sc.init(null, null,
                    new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        // Null if creating or initialising the TLS context throws.
        return ssfFactory;
    }

    public static OkRetrofit getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Replaces any Retrofit already stored for this URL; later getApiService calls for it return
     * services from this one.
     */
    public void addRetrofit(Retrofit retrofit,String baseUrl){
        retrofitMap.put(baseUrl,retrofit);
    }
    /**
     * Calling init again rebuilds the client and baseRetrofit, but map entries made earlier keep
     * pointing at the old client.
     */
    public void init(String url,boolean isDev) {
        OkHttpClient.Builder builder;
        PostCacheInterceptor internalCacheInterceptor;
        // isDev only adds body-level HTTP logging; both branches otherwise add the same
        // interceptors in the same order.
        if (isDev) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
              builder = new OkHttpClient.Builder()
                    .addInterceptor(new RequestInspector())
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new CacheHeaderInterceptor()).
                            cache(new Cache(cacheFile, cacheFileSize));
            PostCache postCache=new PostCache(cacheFile, cacheFileSize);

             internalCacheInterceptor=new PostCacheInterceptor(postCache.internalCache);
        }else {
          builder=new OkHttpClient.Builder()
                    .addInterceptor(new RequestInspector())
                    .addInterceptor(new CacheHeaderInterceptor())
                  .cache(new Cache(cacheFile, cacheFileSize));
            PostCache postCache=new PostCache(cacheFile, cacheFileSize);

            internalCacheInterceptor=new PostCacheInterceptor(postCache.internalCache);
        }
         // Added after RequestInspector and CacheHeaderInterceptor, so the POST cache interceptor
         // sees requests those two have already changed.
         baseOkHttpClient = builder.addInterceptor(internalCacheInterceptor)
                .sslSocketFactory(createSSLSocketFactory())
                .retryOnConnectionFailure(true)
                .build();
        // setVersion(1.0) makes Gson skip fields marked @Since with a higher version;
        // serializeNulls writes null fields instead of leaving them out.
        Gson gson = new GsonBuilder()
                .setVersion(1.0)
                .serializeNulls()
                .create();
         baseRetrofit = new Retrofit.Builder()
                .client(baseOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url).build();
         retrofitMap.put(url,baseRetrofit);
    }
    private static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    private static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
