/*
 * Holds one Retrofit-made client for the advertisement endpoint; Gson turns its JSON replies into
 * a BaseModle wrapping a list of PushMessageInfo. Callers get the client from getInstance and run
 * or enqueue the returned Call themselves.
 */
package com.example.duia.olqbank.api;

import com.example.duia.olqbank.bean.PushMessageInfo;
import com.lanlevio.base.pojo.entity.basemodel.BaseModle;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The bank's advertisements of a sku, by where they are shown and on which platform. */
public final class AdvertisementApi {
    private static Service service;

    private AdvertisementApi() {
    }

    /**
     * Synchronized so that concurrent first calls build only one client; later calls return that
     * same one.
     */
    public static synchronized Service getInstance() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl("https://olqbank.api.vendor.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Service.class);
        }
        return service;
    }

    public interface Service {
        /**
         * All three int arguments are sent as query parameters of a GET.
         */
        @GET("olqbank/getAdvertisements")
        Call<BaseModle<List<PushMessageInfo>>> getAdvertisements(@Query("skuCode") int skuCode, @Query("position") int position,
                                                                  @Query("platform") int platform);
    }
}
