/*
 * Wraps the RestCoreApi endpoints in static fire-and-forget calls. Most methods fetch a service,
 * apply RxTransformers.applySchedulers, and subscribe with an ApiSubscriber whose onSuccess,
 * onException and onError feed a caller's ResultListener, BannerListener or DataCallback.
 * onException receives the BaseModel of a reply the base class rejected, and onError receives a
 * Throwable; every such override here calls super first. Some results are also persisted on the
 * way: version-checked city and map JSON downloads, resume progress in ResumeHelper, merged sku
 * rows in the local database, and the job list as a JSON file. Banner replies can be replayed from
 * the request cache through a key rebuilt from the same URL and fields.
 */
package duia.lorlevia.core.api;

import android.support.annotation.Nullable;

import com.evdanix.signature.RequestInspector;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.core.dao.SingleSkuEntityDao;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.RequestUrlHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.WapUrlHelper;
import duia.lorlevia.core.impl.BannerListener;
import duia.lorlevia.core.impl.ResultListener;
import com.evdanix.tool_core.entity.AddressMarkEntity;
import duia.lorlevia.core.model.BannerEntity;
import com.evdanix.tool_core.entity.CityVersion;
import com.evdanix.module_frame.cyleria.RollCardInfoEntity;
import com.evdanix.tool_core.entity.SelectorJobEntity;
import com.evdanix.tool_core.entity.ShareContentEntity;
import duia.lorlevia.core.model.SingleSkuEntity;
import com.evdanix.tool_core.entity.SingleSkuInfoEntity;
import com.evdanix.tool_core.entity.TimestampEntity;
import duia.lorlevia.core.net.ApiSubscriber;
import com.evdanix.tool_core.net.BaseModel;
import duia.lorlevia.core.net.DataCallback;
import duia.lorlevia.core.net.RetrofitClient;
import duia.lorlevia.core.net.RxTransformers;
import duia.lorlevia.core.utils.DownJsonUtils;
import duia.lorlevia.core.utils.FileUtils;
import duia.lorlevia.core.utils.LogUtils2;
import duia.lorlevia.core.utils.StringUtils2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds no state, and all members are static. Apart from the two banner-cache helpers, they return
 * at once and report later, if at all, through callbacks.
 */
@NBSInstrumented
public class ReuseCoreApi {

    /**
     * Asks the server for the current city data version and starts a download only when the stored
     * version differs or the local city file is gone; nothing is reported back to a caller.
     */
    public static void getCityJson() {
        RetrofitClient.getService(RestCoreApi.class)
                .getCityJson().compose(RxTransformers.<CityVersion>applySchedulers())
                .subscribe(new ApiSubscriber<CityVersion>() {
                    @Override
                    protected void onSuccess(CityVersion cityVersion) {
                        // A null payload does nothing: there is no version check and no download.
                        if (cityVersion != null) {
                            String oldVersion = ResumeHelper.getCityVersion(AppContextHelper.getContext(), "");
                            // For example, a stored "2" and a server "3" triggers a download, and
                            // equal versions still trigger one if the file was deleted. A null
                            // server version makes equals false, which also triggers a download.
                            if (!oldVersion.equals(cityVersion.getVersion()) || !FileUtils.exists(FileUtils.getCityJsonPath())) {
                                DownJsonUtils.download(cityVersion, 7937);
                            }
                        }
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Follows the same flow as getCityJson, but checks against the stored map version and the map
     * JSON path, with its own download constant.
     */
    public static void getMapJson() {
        RetrofitClient.getService(RestCoreApi.class)
                .getMapJson().compose(RxTransformers.<CityVersion>applySchedulers())
                .subscribe(new ApiSubscriber<CityVersion>() {
                    @Override
                    protected void onSuccess(CityVersion version) {
                        if (version != null) {
                            String oldVersion = ResumeHelper.getMapVersion(AppContextHelper.getContext(), "");
                            if (!oldVersion.equals(version.getVersion()) || !FileUtils.exists(FileUtils.getMapJsonPath())) {
                                DownJsonUtils.download(version, 7938);
                            }
                        }
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }



    /**
     * 获取简历完成度
     */
    public static void getResumeProgress(@Nullable final ResultListener listener) {
        // Uses the resume service client and the user id read at call time.
        RetrofitClient.getResumeService(RestCoreApi.class)
                .getResumeProgress(UserHelper2.getInstance().getUserId())
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    protected void onSuccess(String progress) {
                        // An empty progress is not saved, yet it is still passed to the listener.
                        if (StringUtils2.isNotEmpty(progress)) {
                            ResumeHelper.saveResumeProgress(AppContextHelper.getContext(), progress);
                        }
                        if (listener != null) {
                            // The listener is optional here, unlike in getSkuInfoByNet; every path
                            // checks it for null.
                            listener.onSuccess(progress, 1, false);
                        }
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        // State 1 is handled as "no progress". It clears the stored value and
                        // reports "0". Any other state is reported as onFailure.
                        if (model.getState() == 1) {
                            ResumeHelper.saveResumeProgress(AppContextHelper.getContext(), "");
                            if (listener != null) {
                                listener.onSuccess("0", 1, false);
                            }
                        } else if (listener != null) {
                            listener.onFailure(1, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure only reports onFailure; the stored progress keeps
                        // its last value.
                        super.onError(e);
                        if (listener != null) {
                            listener.onFailure(1, false);
                        }
                    }
                });
    }


    /**
     * Builds a separate OkHttp client and Retrofit on every call rather than using RetrofitClient,
     * with 10 second connect and read timeouts. It then streams the file at url and saves it.
     */
    public static void downPDFResume(String url, final ResultListener listener) {
        // Ensures the resume directory exists before the save step runs.
        FileUtils.createDir(FileUtils.getResumePath());
        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit()
                .connectTimeout(10l, TimeUnit.SECONDS)
                .readTimeout(10l, TimeUnit.SECONDS);
            // OkHttp runs application interceptors in the order they were added, so the logger
            // below sees each request after RequestInspector has handled it.
            builder.addInterceptor(new RequestInspector());
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils2.d("APP_HTTP","" + message);
                LogUtils2.FileLogger.log("APP_HTTP","" + message);
            }
        });
        // BODY level logs headers and bodies, and each line goes to both the debug log and the
        // file logger.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        // Retrofit requires a base URL, but the @Url argument of downPDfResume replaces it. No
        // converter factory is added because the method returns a raw ResponseBody.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.courses.example/")
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())  //支持RxJava2
                .build();
        // Subscription, disposal and observation all use the io scheduler, so the listener is
        // called on a background thread and must switch threads itself before touching views.
        retrofit.create(RestCoreApi.class).downPDfResume(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    // The Disposable is not kept, so the download cannot be cancelled from
                    // outside.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The body is always written to FileUtils.getPdfPath(), whatever the url.
                        // A save failure is logged and reported to the listener as onFailure.
                        boolean result = DownJsonUtils.save(responseBody, FileUtils.getPdfPath());
                        if (result) {
                            if (listener != null) {
                                // Code 72 is used on every path of this method, success and
                                // failure alike.
                                listener.onSuccess(null, 72, false);
                            }
                        } else {
                            Log.e("LG", "resume pdf download failed error");
                            if (listener != null) {
                                listener.onFailure(72, false);
                            }
                        }
                    }

                    // A transport or HTTP error also reaches the listener as onFailure.
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(72, false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Fetches sku info for menuId, merges each entry into the local sku row with the same skuId,
     * then reports one merged entry. The listener is called without null checks, so it must be
     * non-null.
     */
    public static void getSkuInfoByNet(int menuId, final ResultListener<SingleSkuInfoEntity> listener) {
        RetrofitClient.getService(RestCoreApi.class)
                .getSkuInfo(menuId)
                .compose(RxTransformers.<List<SingleSkuInfoEntity>>applySchedulers())
                .subscribe(new ApiSubscriber<List<SingleSkuInfoEntity>>() {
                    @Override
                    protected void onSuccess(List<SingleSkuInfoEntity> data) {
                        // 记录最后一个在本地库中匹配到的sku
                        SingleSkuInfoEntity selectSingleSkuInfoEntity = null;
                        if (data != null && data.size() > 0) {
                            SingleSkuEntityDao singleSkuEntityDao = DatabaseHelper.getInstance().getDaoSession().getSingleSkuEntityDao();
                            for (SingleSkuInfoEntity entity : data) {
                                // Each server entry triggers its own database query by skuId.
                                List<SingleSkuEntity> entityList = singleSkuEntityDao.queryBuilder().where(SingleSkuEntityDao.Properties.SkuId.eq(entity.getSku())).list();
                                // Only an exact single match is merged; a missing row or duplicate
                                // rows leave that entry out.
                                if (entityList != null && entityList.size() == 1) {
                                    SingleSkuEntity oldEntity = entityList.get(0);
                                    // The copy keeps the old row's id and skuId, so update() below
                                    // rewrites that row instead of inserting one. Name, images,
                                    // selection, college and the other local fields carry over
                                    // unchanged.
                                    SingleSkuEntity singleSkuEntity = new SingleSkuEntity(
                                            oldEntity.getId(),
                                            oldEntity.getSkuId(),
                                            oldEntity.getOrderNum(),
                                            oldEntity.getName(),
                                            oldEntity.getUncheckedSkuImgUrl(),
                                            oldEntity.getCheckedSkuImgUrl(),
                                            oldEntity.getIsSelect(),
                                            oldEntity.getCollegeId(),
                                            oldEntity.getXiaoneng(),
                                            oldEntity.getMeiQiaId(),
                                            oldEntity.getFunction(),
                                            oldEntity.getQqNum(),
                                            oldEntity.getSort_bb(),
                                            oldEntity.getSort_sp(),
                                            oldEntity.getSort_tk(),
                                            oldEntity.getSort_dy(),
                                            entity.getGroupId(),
                                            false);
                                    // Server values overwrite these four fields and the group id,
                                    // so any local values for them are replaced.
                                    singleSkuEntity.setXiaoneng(entity.getXiaoneng());
                                    singleSkuEntity.setMeiQiaId(entity.getMeiQiaId());
                                    singleSkuEntity.setFunction(entity.getFunction());
                                    singleSkuEntity.setQqNum(entity.getQqNum());
                                    selectSingleSkuInfoEntity = entity;
                                    singleSkuEntity.setGroupId(entity.getGroupId());
                                    // Without a sort object the old sort strings stay. With one,
                                    // each value is concatenated with "", so a bb of 3 is stored
                                    // as "3".
                                    if (entity.getSort() != null) {
                                        singleSkuEntity.setSort_bb(entity.getSort().getBb() + "");
                                        singleSkuEntity.setSort_sp(entity.getSort().getSp() + "");
                                        singleSkuEntity.setSort_tk(entity.getSort().getTk() + "");
                                        singleSkuEntity.setSort_dy(entity.getSort().getDy() + "");
                                    }
                                    singleSkuEntityDao.update(singleSkuEntity);


                                }
                            }

                            // A non-empty reply in which no entry matched exactly one row is still
                            // reported as a failure.
                            if (selectSingleSkuInfoEntity == null) {
                                listener.onFailure(0, false);
                            } else {
                                listener.onSuccess(selectSingleSkuInfoEntity, 0, false);
                            }
                        } else {
                            // A null or empty list also fails, with the same code 0 as the error
                            // paths.
                            listener.onFailure(0, false);
                        }
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        listener.onFailure(0, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listener.onFailure(0, false);
                    }
                });
    }

    /**
     * Loads the roll-card info for the current user id. The entity is passed on unchecked, null
     * included, with code 65319 on every path.
     */
    public static void getStudentName(final ResultListener listener) {
        RetrofitClient.getService(RestCoreApi.class)
                .getStudentName(UserHelper2.getInstance().getUserId())
                .compose(RxTransformers.<RollCardInfoEntity>applySchedulers())
                .subscribe(new ApiSubscriber<RollCardInfoEntity>() {
                    @Override
                    protected void onSuccess(RollCardInfoEntity rollCardInfoEntity) {
                        listener.onSuccess(rollCardInfoEntity, 65319, false);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        listener.onFailure(65319, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listener.onFailure(65319, false);
                    }
                });
    }


    /**
     * Reports three outcomes by skuId: onSuccess with a non-empty list, onFail for an empty list
     * or a rejected reply, and onError for a transport failure. skuId is final so the callbacks
     * can capture it.
     */
    public static void getBanner(int appType, final int skuId, int position, final BannerListener listener) {
        RetrofitClient.getService(RestCoreApi.class)
                .getBanners(appType, skuId, position)
                .compose(RxTransformers.<List<BannerEntity>>applySchedulers())
                .subscribe(new ApiSubscriber<List<BannerEntity>>() {
                    @Override
                    protected void onSuccess(List<BannerEntity> bannerEntityList) {
                        if (bannerEntityList != null && bannerEntityList.size() > 0) {
                            listener.onSuccess(skuId, bannerEntityList);
                        } else {
                            listener.onFail(skuId);
                        }
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        listener.onFail(skuId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listener.onError(skuId);
                    }
                });
    }

    /**
     * 从缓存中读取banner
     */
    public static boolean getBannerByCache(SingleSkuEntity skuEntity, int position, BannerListener listener) {
        // Rebuilds the cache key of the banner request and replays the cached reply synchronously.
        // It returns true only when a non-empty list was delivered; false means the listener was
        // told onFail.
        if (skuEntity != null) {
            // The key depends on the base URL and all three fields; appType is fixed to 1 here, so
            // only banners requested with appType 1 can share this key.
            String url = WapUrlHelper.getBaseUrl() + "appBanner/findBannerList";
            Map<String, String> params = new HashMap<>();
            params.put("appType", String.valueOf(1));
            params.put("skuId", String.valueOf(skuEntity.getSkuId()));
            params.put("position", position + "");
            String cacheKey = RequestUrlHelper.buildCacheKey(url, params);
            try {
                Gson gson = new Gson();
                String cacheJson = RequestUrlHelper.readCache(cacheKey);
                Type type = new TypeToken<BaseModel<List<BannerEntity>>>() {
                }.getType();
                // Any lookup or parse failure lands in the catch below and is reported as onFail
                // with the sku id.
                BaseModel<List<BannerEntity>> info = NBSGsonInstrumentation.fromJson(gson, cacheJson, type);
                List<BannerEntity> list = info.getResInfo();
                if (list != null && list.size() > 0) {
                    // skuId is a boxed number here, converted with longValue() for the listener.
                    listener.onSuccess(skuEntity.getSkuId().longValue(), list);
                    return true;
                } else {
                    listener.onFail(skuEntity.getSkuId().longValue());
                }
            } catch (Exception e) {
                Log.e("LG", "getBannerByCache缓存解析失败===" + e.getMessage());
                listener.onFail(skuEntity.getSkuId().longValue());
            }
        } else {
            // Without an sku the listener still hears a failure, with id -1.
            listener.onFail(-1L);
        }
        // Every path except a cache hit returns false, after the listener was told onFail.
        return false;
    }

    /**
     * 删除缓存
     */
    public static void delBannerCache(SingleSkuEntity skuEntity, int position) {
        // Builds the key exactly as getBannerByCache does; if one changes, the other must change
        // too, or the wrong entry is cleared.
        if (skuEntity != null) {
            String url = WapUrlHelper.getBaseUrl() + "appBanner/findBannerList";
            Map<String, String> params = new HashMap<>();
            params.put("appType", String.valueOf(1));
            params.put("skuId", String.valueOf(skuEntity.getSkuId()));
            params.put("position", position + "");
            String cacheKey = RequestUrlHelper.buildCacheKey(url, params);
            RequestUrlHelper.clearCache(cacheKey, null);
        }
    }

    /**
     * Loads the job categories from the recruit service and optionally adds "全部" entries with id
     * -1. It then optionally writes the list to the job list file and passes the same list to
     * callBack.
     */
    public static void getJobListByNet(long timestrap, final DataCallback callBack, final boolean isAll, final boolean isIOFile) {
        RetrofitClient.getRecruitService(RestCoreApi.class)
                .getAldeVikList(timestrap)
                .compose(RxTransformers.<List<SelectorJobEntity>>applySchedulers())
                .subscribe(new ApiSubscriber<List<SelectorJobEntity>>() {
                    @Override
                    protected void onSuccess(List<SelectorJobEntity> selectorJobEntityList) {
                        // A null reply becomes an empty list, so with isAll the caller still gets
                        // the single added entry.
                        if (selectorJobEntityList == null) {
                            selectorJobEntityList = new ArrayList<>();
                        }
                        // For example, a reply [A with jobs x, y] becomes [全部 with jobs 全部, A with
                        // jobs 全部, x, y]. The new top entry is added before the loop, so the loop
                        // gives it its own inner entry.
                        if (isAll) {
                            SelectorJobEntity entityAll = new SelectorJobEntity();
                            entityAll.setName("全部");
                            entityAll.setId(-1);
                            selectorJobEntityList.add(0, entityAll);
                        }

                        for (SelectorJobEntity entity : selectorJobEntityList) {
                            List<SelectorJobEntity.JobEntity> jobEntityList = entity.getDatas();
                            if (jobEntityList == null) {
                                jobEntityList = new ArrayList<>();
                            }
                            if (isAll) {
                                // JobEntity is an inner class, so it is created through its outer
                                // entity.
                                SelectorJobEntity.JobEntity jobEntity = entity.new JobEntity();
                                jobEntity.setId(-1);
                                jobEntity.setName("全部");
                                jobEntityList.add(0, jobEntity);
                            }
                            // Needed when getDatas was null, because the fresh list is not yet
                            // attached.
                            entity.setDatas(jobEntityList);
                        }
                        if (isIOFile) {
                            String filePath = FileUtils.getJobListPath();
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<SelectorJobEntity>>() {
                            }.getType();
                            // The TypeToken keeps the element type, so Gson serializes the list as
                            // a list of SelectorJobEntity.
                            String json = NBSGsonInstrumentation.toJson(gson, selectorJobEntityList, type);
                            // The file holds the list with the added entries, exactly as the
                            // callback receives it.
                            FileUtils.writeFile(filePath, json, false);
                        }

                        // callBack is optional; the list is still built and written when it is
                        // null.
                        if (callBack != null) {
                            callBack.onSuccess(selectorJobEntityList);
                        }

                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        if (callBack != null) {
                            callBack.onFailure(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }
                });
    }


    /**
     * appType is fixed to 1 and activityId is sent as the share type id; a null payload goes to
     * onEmpty rather than onFailure.
     */
    public static void getShareContent(int activityId, final ResultListener<ShareContentEntity> callBack) {
        RetrofitClient.getService(RestCoreApi.class)
                .getShareContent(1, activityId)
                .compose(RxTransformers.<ShareContentEntity>applySchedulers())
                .subscribe(new ApiSubscriber<ShareContentEntity>() {
                    @Override
                    protected void onSuccess(ShareContentEntity data) {
                        if (data != null) {
                            callBack.onSuccess(data, 0, false);
                        } else {
                            callBack.onEmpty(0, false);
                        }
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        callBack.onFailure(0, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onFailure(0, false);
                    }
                });
    }

    /**
     * Sends the current user id with activityId; callBack must be non-null and receives the
     * payload as is, null included.
     */
    public static void getMarkAddress(int activityId, final DataCallback<AddressMarkEntity> callBack) {
        RetrofitClient.getService(RestCoreApi.class)
                .getAddressMark(UserHelper2.getInstance().getUserId(), activityId)
                .compose(RxTransformers.<AddressMarkEntity>applySchedulers())
                .subscribe(new ApiSubscriber<AddressMarkEntity>() {
                    @Override
                    protected void onSuccess(AddressMarkEntity data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        callBack.onFailure(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError(e);
                    }
                });
    }

    /**
     * Uses the time service client; callBack must be non-null on every path.
     */
    public static void getSystemTime(final DataCallback callBack){
        RetrofitClient.getTimeService(RestCoreApi.class)
                .getSystemTime()
                .compose(RxTransformers.<TimestampEntity>applySchedulers())
                .subscribe(new ApiSubscriber<TimestampEntity>() {
                    @Override
                    protected void onSuccess(TimestampEntity data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        callBack.onFailure(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError(e);
                    }
                });
    }

}
