package com.evdanix.online_qbank.api;

import com.evdanix.online_qbank.bean.OnlineGetCollectionsBean;
import com.evdanix.online_qbank.bean.OnlineGetDBVersionBean;
import com.evdanix.online_qbank.bean.OnlineGetErrorsBean;
import com.evdanix.online_qbank.bean.OnlineGetHomeWorkBean;
import com.evdanix.online_qbank.bean.OnlineGetPaperBean;
import com.evdanix.online_qbank.bean.OnlineGetTitlesBean;
import com.evdanix.online_qbank.bean.OnlineGetUserpapersBean;
import com.evdanix.online_qbank.bean.OnlineHttpBean;
import com.evdanix.online_qbank.bean.OnlineUploadErrorsBean;
import com.evdanix.online_qbank.bean.OnlineUploadUserPapersBean;
import com.evdanix.online_qbank.bean.OnlineUpTime;
import com.lanlevio.base.pojo.entity.basemodel.BaseModle;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The old online question bank's server: the user's wrong titles, collections and answered papers
 * (fetched since a time and uploaded), and the titles of given ids with their papers and exampoints.
 * Answers come in the {@link OnlineHttpBean} frame.
 */
public final class OnlineApiClient {
    static final String BASE_URL = "https://olqbank.api.vendor.example/";

    private static OnlineApi api;

    private OnlineApiClient() {
    }

    public static synchronized OnlineApi getApi() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(OnlineApi.class);
        }
        return api;
    }

    public interface OnlineApi {
        /** The user's wrong titles of a sku changed after time (seconds; 0: all), with their answer items. */
        @GET("olqbank/getErrors")
        Call<OnlineGetErrorsBean> getErrors(@Query("userId") int userId, @Query("skuCode") int skuCode, @Query("time") long time);

        /** The titles of the ids (comma separated) with their papers, exampoints, item configs and items. */
        @GET("olqbank/getTitles")
        Call<OnlineGetTitlesBean> getTitles(@Query("userId") int userId, @Query("skuCode") int skuCode, @Query("titleIds") String titleIds);

        /** Collects (type 1) or cancels (type 0) the titles of the ids (comma separated). */
        @FormUrlEncoded
        @POST("olqbank/setCollect")
        Call<OnlineHttpBean> setCollect(@Field("userId") int userId, @Field("titleIds") String titleIds, @Field("source") String source, @Field("type") int type);

        /** The user's collections of a sku changed after time. */
        @GET("olqbank/getCollections")
        Call<OnlineGetCollectionsBean> getCollections(@Query("userId") int userId, @Query("skuCode") int skuCode, @Query("time") long time);

        /** A page (count) of the user's papers of a sku begun after time, oldest first, with their answers and answer items. */
        @GET("olqbank/getUserPapers")
        Call<OnlineGetUserpapersBean> getUserPapers(@Query("userId") int userId, @Query("skuCode") int skuCode, @Query("time") long time, @Query("count") int count);

        /** Stores the user's papers, answers and answer items; answers the ids given to them. */
        @POST("olqbank/uploadUserPapers")
        Call<OnlineUploadUserPapersBean> uploadUserPapers(@Body Map<String, Object> params);

        /** Stores the user's wrong titles and their answer items; answers the ids given to them. */
        @POST("olqbank/uploadErrors")
        Call<OnlineUploadErrorsBean> uploadErrors(@Body Map<String, Object> params);

        /** When the paper was last changed. */
        @GET("olqbank/getUpTime")
        Call<BaseModle<OnlineUpTime>> getUpTime(@Query("paperId") int paperId);

        /** A paper with its titles, exampoints, item configs, parent titles and items. */
        @GET("olqbank/getPaper")
        Call<OnlineGetPaperBean> getPaper(@Query("userId") int userId, @Query("skuCode") int skuCode, @Query("paperId") int paperId);

        /** A homework paper, as getPaper. */
        @GET("olqbank/getPaper")
        Call<OnlineGetPaperBean> getHomeWorkPaper(@Query("appKey") String appKey, @Query("skuCode") int skuCode, @Query("paperId") int paperId);

        /** The user's homework of a sku: its subjects with their courses. */
        @GET("olqbank/getHomeWork")
        Call<OnlineGetHomeWorkBean> getHomeWork(@Query("userId") int userId, @Query("skuCode") int skuCode);

        /** The newest question database of a sku: its version and the address of its file. */
        @GET("olqbank/getDbVersion")
        Call<OnlineGetDBVersionBean> getDbVersion(@Query("skuCode") int skuCode);
    }

    public static OnlineApi getService() {
        return getApi();
    }
}
