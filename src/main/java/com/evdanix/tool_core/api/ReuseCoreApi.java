/*
 * Static wrappers that start RestCoreApi requests and turn their results into caller callbacks.
 * Each method gets a service from ServiceGenerator (old, custom base URL, default or integral),
 * applies RxSchedulers.compose() and subscribes a BaseObserver. In each override, onSuccess,
 * onError and onException call the BaseObserver base behaviour first where present, then forward
 * to the caller. Some results stay in the app instead: the city and map versions can trigger a
 * JSON download, the job list can be written to a file, and getExamQuery stores its list in the
 * shared static livePlayRedCopywritings. Subscribing is what sends each request.
 */
package com.evdanix.tool_core.api;

import android.util.Log;

import androidx.annotation.NonNull;

import app.facade.AppInfoHelper;

import com.evdanix.tool_core.entity.AddressMarkEntity;
import com.evdanix.tool_core.entity.AudioUrlInfoEntity;
import com.evdanix.tool_core.entity.BannerEntity;
import com.evdanix.tool_core.entity.CityVersion;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.entity.SelectorJobEntity;
import com.evdanix.tool_core.entity.SingleSkuInfoEntity;
import com.evdanix.tool_core.entity.TimestampEntity;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.DownJsonUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import listener.HomeSectionListener;
import callback.ResultCallback;
import listener.SingleSkuCallback;

public class ReuseCoreApi {
    /**
     * Process-wide cache filled only by a successful getExamQuery. It stays null until then, and a
     * failed call leaves the previous value in place.
     */
    public static ArrayList<String> livePlayRedCopywritings = null;

    /**
     * 获取服务器时间
     */
    public static void getSystemTime(final MVPModelCallbacks currentTimeCallBack) {
        // Unlike the other methods this uses getOldService, and currentTimeCallBack is not
        // null-checked, so callers must pass one.
        ServiceGenerator.getOldService(RestCoreApi.class).getSystemTime().compose(RxSchedulers.<BaseModel<TimestampEntity>>compose())
                .subscribe(new BaseObserver<TimestampEntity>() {
                    @Override
                    protected void onSuccess(final TimestampEntity timestampEntity) {
                        currentTimeCallBack.onSuccess(timestampEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base handler runs before the callback so BaseObserver's default
                        // error handling is kept.
                        super.onError(throwable);
                        currentTimeCallBack.onError(throwable);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        currentTimeCallBack.onException(baseModel);
                    }
                });
    }

    /**
     * 获取城市json
     */
    public static void getCityJson(){
        // Has no callback; the result is only used to decide whether to download the city JSON
        // again.
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestCoreApi.class).getCityJson().compose(RxSchedulers.<BaseModel<CityVersion>>compose())
                .subscribe(new BaseObserver<CityVersion>() {

                    @Override
                    protected void onSuccess(CityVersion cityVersion) {

                        if (cityVersion != null) {
                            // The default argument keeps localVersion non-null so equals can be
                            // called on it.
                            String localVersion = SharedPrefsHelper.getAppJson(AppContext.getApplication(), "");
                            // Downloads when the versions differ or the local file is gone. For
                            // example, stored 3 and server 3 with the file present skips the
                            // download; the same versions with the file deleted downloads again. A
                            // null server version also downloads, because equals(null) is false.
                            if (!localVersion.equals(cityVersion.getVersion()) || !FileUtils3.pathExists(FileUtils3.getCityJsonPath())) {
                                // Passes the fixed code 7937 with the payload; getMapJson passes
                                // 7938 to the same downloader.
                                DownJsonUtils.downloadJson(cityVersion, 7937);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }
                });
    }
    /**
     * 获取地图json
     */
    public static void getMapJson(){
        // Same version check as getCityJson, but with the map prefs key, the map JSON path and
        // code 7938.
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestCoreApi.class).getMapJson().compose(RxSchedulers.<BaseModel<CityVersion>>compose())
                .subscribe(new BaseObserver<CityVersion>() {

                    @Override
                    protected void onSuccess(CityVersion cityVersion) {

                        if (cityVersion != null) {
                            String localVersion = SharedPrefsHelper.getAppMapJson(AppContext.getApplication(), "");
                            if (!localVersion.equals(cityVersion.getVersion()) || !FileUtils3.pathExists(FileUtils3.getMapJsonPath())) {
                                DownJsonUtils.downloadJson(cityVersion, 7938);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }
                });
    }
    /**
     * 获取职位工种
     */
    public static void getJobListByNet(final long timestamp, final MVPModelCallbacks callBack, final boolean isAll, final boolean isIOFile){
        // Requests the job categories from the zhaopin base URL, passing the caller's timestamp as
        // the timestrap field.
        ServiceGenerator.getCustomService(ApiUrls.getZhaopinUrl(), RestCoreApi.class).getAldeVikList(timestamp).compose(RxSchedulers.<BaseModel<List<SelectorJobEntity>>>compose())
                .subscribe(new BaseObserver<List<SelectorJobEntity>>() {
                    @Override
                    protected void onSuccess(List<SelectorJobEntity> list) {

                        // A null payload becomes an empty list so the prepend, the loop, the file
                        // write and the callback all work; with isAll the caller then gets just
                        // the single 全部 entry.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // Prepends a sentinel with id -1 named 全部. For example, server [A, B]
                        // becomes [全部, A, B].
                        if (isAll) {
                            SelectorJobEntity selectorJobEntity = new SelectorJobEntity();
                            selectorJobEntity.setId(-1);
                            selectorJobEntity.setName("全部");
                            list.add(0, selectorJobEntity);
                        }
                        // The loop also visits the sentinel just added, so with isAll its null
                        // datas becomes [全部]. Each real category likewise gets its own id -1 entry
                        // at index 0 of its inner list.
                        for (SelectorJobEntity selectorTwoJobEntity : list) {
                            List<SelectorJobEntity.JobEntity> entities = selectorTwoJobEntity.getDatas();
                            if (entities == null) {
                                entities = new ArrayList<>();
                            }
                            if (isAll) {
                                // JobEntity is an inner class, so it must be created through an
                                // enclosing SelectorJobEntity instance.
                                SelectorJobEntity.JobEntity jobEntity = selectorTwoJobEntity.new JobEntity();
                                jobEntity.setId(-1);
                                jobEntity.setName("全部");
                                entities.add(0, jobEntity);
                            }
                            // Needed because a null datas was replaced by a new list that the
                            // entity does not hold yet.
                            selectorTwoJobEntity.setDatas(entities);
                        }
                        if (isIOFile) {
                            // Writes the adjusted list, including any 全部 sentinels, as JSON; the
                            // TypeToken keeps the generic element type for Gson.
                            FileUtils3.writeTextFile(FileUtils3.getJobJsonPath(), new Gson().toJson(list, new TypeToken<List<SelectorJobEntity>>() {
                            }.getType()), false);
                        }
                        // The callback is optional here, so a cache-only refresh can pass null.
                        if (callBack != null) {
                            callBack.onSuccess(list);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callBack != null) {
                            callBack.onError(throwable);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (callBack != null) {
                            callBack.onException(baseModel);
                        }
                    }
                });
    }
    /**
     * 单用户接口：获取skuId单品详情
     *
     * @param skuId    skuId
     * @param callBack callBack
     */
    public static void getSkuInfoBySkuId(int skuId, final MVPModelCallbacks<SingleSkuInfoEntity> callBack) {
        ServiceGenerator.getService(RestCoreApi.class)
                .getSkuInfoBySkuId(skuId)
                .compose(RxSchedulers.<BaseModel<SingleSkuInfoEntity>>compose())
                .subscribe(new BaseObserver<SingleSkuInfoEntity>() {
                    @Override
                    protected void onSuccess(SingleSkuInfoEntity entity) {
                        // A null entity is reported through onError(null), so the callback's
                        // onError must accept a null throwable.
                        if (entity != null) {
                            if (callBack != null) {
                                callBack.onSuccess(entity);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onError(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (callBack != null) {
                            callBack.onException(baseModel);
                        }
                    }
                });
    }
    /**
     * 获取地址需要标注的打卡点信息
     */
    public static void getMarkAddress(int userId,int activityId,final MVPModelCallbacks<AddressMarkEntity> callback){
        // callback is used without a null check in all three outcomes.
        ServiceGenerator.getService(RestCoreApi.class).getAddressMark(userId,activityId)
                .compose(RxSchedulers.<BaseModel<AddressMarkEntity>>compose())
                .subscribe(new BaseObserver<AddressMarkEntity>() {
                    @Override
                    protected void onSuccess(AddressMarkEntity addressMarkEntity) {
                        callback.onSuccess(addressMarkEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }
                });
    }
    /**
     * 获取语音播放链接
     *
     * @param callBack callBack
     */
    public static void getAudioUrl(int lectureId, final MVPModelCallbacks<AudioUrlInfoEntity> callBack) {
        // The videoLine field is always sent as the fixed value 95.
        ServiceGenerator.getService(RestCoreApi.class)
                .getAudioUrl(lectureId, 95)
                .compose(RxSchedulers.<BaseModel<AudioUrlInfoEntity>>compose())
                .subscribe(new BaseObserver<AudioUrlInfoEntity>() {
                    @Override
                    protected void onSuccess(AudioUrlInfoEntity audioUrlInfoEntity) {
                        if (callBack != null) {
                            callBack.onSuccess(audioUrlInfoEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (callBack != null) {
                            callBack.onException(baseModel);
                        }
                    }
                });
    }

    /**
     * 根据ID获取直播信息
     * @param liveId 直播ID
     * @param callBack callBack
     * @param listener  listener
     */
    public static void getLivingDateById(long liveId, ResultCallback callBack, final HomeSectionListener listener){
        // The loading indicator is shown before subscribing and hidden in each of the three
        // outcomes.
        if(listener!=null)   listener.showShareLoading();
        ServiceGenerator.getService(RestCoreApi.class)
                .getLivingDateById(liveId)
                .compose(RxSchedulers.<BaseModel<SyteTroEntity>>compose())
                .subscribe(new BaseObserver<SyteTroEntity>() {
                    @Override
                    protected void onSuccess(SyteTroEntity baseEntity) {
                        if(listener!=null) listener.hideShareLoading();
                        // Only success reaches callBack, with the fixed arguments 0 and false;
                        // errors and server exceptions only hide the loading indicator.
                        if (callBack != null) {
                            callBack.successCallBack(baseEntity,0,false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(listener!=null) listener.hideShareLoading();
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if(listener!=null) listener.hideShareLoading();
                    }
                });
    }
    /**
     * 获取保司相关
     */
    public static void getInsuranceCompensation(String templateId, final MVPModelCallbacks<String> callback){
        // A templateId of "0" returns without a request or any callback. templateId must be
        // non-null because equals is called on it.
        if (templateId.equals("0")) {
            return;
        }
        ServiceGenerator.getService(RestCoreApi.class)
                .templateContent(templateId)
                .compose(RxSchedulers.<BaseModel<String>>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String probation) {
                        callback.onSuccess(probation);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }
                });
    }
    /**
     * 获取文案列表，失败时回调null
     * @param callback
     */
    public static void getExamQuery(@NonNull final MVPModelCallbacks<ArrayList<String>> callback){

        // 按应用环境选择模板ID
        int environment = AppInfoHelper.getEnvironment2();
        // Default template for any other environment; for example, environment 127474 selects 27
        // and 193010 selects 28.
        int templateId = 3;
        switch (environment) {
            case 127474:
                templateId = 27;
                break;
            case 193010:
                templateId = 28;
                break;
        }

        ServiceGenerator.getService(RestCoreApi.class)
                .getExamQuery(templateId)
                .compose(RxSchedulers.<BaseModel<ArrayList<String>>>compose())
                .subscribe(new BaseObserver<ArrayList<String>>() {
                    @Override
                    protected void onSuccess(ArrayList<String> strings) {
                        // The cache is set before the callback runs, so the callback can already
                        // read livePlayRedCopywritings.
                        livePlayRedCopywritings = strings;
                        callback.onSuccess(strings);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures are delivered as onSuccess(null), never as onError, so callers
                        // tell failure apart with a null check; the cache is left as it was.
                        callback.onSuccess(null);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onSuccess(null);
                    }

                    // Only delegates, so BaseObserver's subscription handling stays unchanged.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }
    /**
     * Maps the outcome to the listener: a non-empty list goes to onSuccess, and an empty or null
     * list or a server exception goes to onFailure. A transport error goes to onError. skuId is
     * echoed back each time so the caller can match replies to requests.
     */
    public static void getBanner(int appType, final int skuId, int position, final int vip, final SingleSkuCallback listener) {
        BaseObserver<List<BannerEntity>> observer = new BaseObserver<List<BannerEntity>>() {
            @Override
            protected void onSuccess(List<BannerEntity> bannerEntities) {

                if (listener != null) {
                    if (bannerEntities != null && bannerEntities.size() > 0) {
                        listener.onSuccess(skuId, bannerEntities);
                    } else {
                        listener.onFailure(skuId);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (listener != null) {
                    listener.onError(skuId);
                }
            }
            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                if (listener != null) {
                    listener.onFailure(skuId);
                }
            }
        };
        Observable<BaseModel<List<BannerEntity>>> baseModelObservable = ServiceGenerator.getService(RestCoreApi.class).getBanners(appType, skuId, position, vip);
        // compose must come before subscribe so the scheduler setup applies to this request.
        baseModelObservable.compose(RxSchedulers.<BaseModel<List<BannerEntity>>>compose()).subscribe(observer);
    }

    public static void getBanner(int appType, final int skuId, int position, String cityId, final int vip, final SingleSkuCallback listener) {
        BaseObserver<List<BannerEntity>> observer = new BaseObserver<List<BannerEntity>>() {

            @Override
            protected void onSuccess(List<BannerEntity> bannerEntities) {

                if (listener != null) {
                    if (bannerEntities != null && bannerEntities.size() > 0) {
                        listener.onSuccess(skuId, bannerEntities);
                    } else {
                        listener.onFailure(skuId);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (listener != null) {
                    listener.onError(skuId);
                }
            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                if (listener != null) {
                    listener.onFailure(skuId);
                }
            }
        };
        Observable<BaseModel<List<BannerEntity>>> baseModelObservable = null;
        // A non-empty cityId selects the overload that sends cityCode; otherwise the request is
        // the same as the four-argument getBanner.
        if (CommonUtils2.isNotEmpty(cityId)) {
            baseModelObservable = ServiceGenerator.getService(RestCoreApi.class).getBanners(appType, skuId, position, cityId, vip);
        } else {
            baseModelObservable = ServiceGenerator.getService(RestCoreApi.class).getBanners(appType, skuId, position, vip);
        }
        baseModelObservable.compose(RxSchedulers.<BaseModel<List<BannerEntity>>>compose()).subscribe(observer);
    }

    /**
     * Looks up IntegralModel by class name at runtime, so this module has no compile-time
     * dependency on it. Any failure, such as a missing class or method, is logged and swallowed.
     */
    static void checkCompleteTask(int taskId){
        try {
            Class integral_model = Class.forName("com.evdanix.integral.helper.export.IntegralModel");
            Method checkCompleteTask = integral_model.getDeclaredMethod("checkCompleteTask", int.class);
            checkCompleteTask.invoke(integral_model, taskId);
        }catch (Exception e){
            Log.e("ReuseCoreApi", "(checkCompleteTask:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><验证用户任务反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Any changeId other than 0 or -1 sends the three-field request. For example, changeId 5
     * includes changeId, while 0 or -1 sends only uid and taskId. Both branches forward to
     * callbacks, which must be non-null.
     */
    public static void completeTasks(long uid, final int taskId, int changeId, final MVPModelCallbacks callbacks){
        final Observable<BaseModel<Object>> observable;
        final BaseObserver<Object> observer;
        if(changeId!=0&&changeId!=-1){
            observable = ServiceGenerator.getIntegralService(RestCoreApi.class).completeTasks(uid,taskId,changeId).compose(RxSchedulers.compose());
            observer = new BaseObserver<Object>() {
                @Override
                protected void onSuccess(Object o) {
                    callbacks.onSuccess(o);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callbacks.onError(e);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                    // A non-empty server stateInfo is shown as a short toast before the exception
                    // is forwarded.
                    if(baseModel!=null&&CommonUtils2.isNotEmpty(baseModel.getStateInfo())){
                        ToastUtils2.showShortText(baseModel.getStateInfo());
                    }
                    callbacks.onException(baseModel);
                }
            };
        }else {
            observable = ServiceGenerator.getIntegralService(RestCoreApi.class).completeTasks(uid,taskId).compose(RxSchedulers.compose());
            observer = new BaseObserver<Object>() {
                @Override
                protected void onSuccess(Object o) {
                    callbacks.onSuccess(o);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callbacks.onError(e);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                    if(baseModel!=null&&CommonUtils2.isNotEmpty(baseModel.getStateInfo())){
                        ToastUtils2.showShortText(baseModel.getStateInfo());
                    }
                    callbacks.onException(baseModel);
                }
            };
        }
        // Subscribing here sends whichever request the branch above chose.
        observable.subscribe(observer);
    }

    /**
     * Variant with no callback, using the same changeId rule; success triggers checkCompleteTask,
     * and failures get only BaseObserver's default handling.
     */
    public static void completeTasks(long uid, final int taskId, int changeId){
        final Observable<BaseModel<Object>> observable;
        final BaseObserver<Object> observer;
        if(changeId!=0&&changeId!=-1){
            observable = ServiceGenerator.getIntegralService(RestCoreApi.class).completeTasks(uid,taskId,changeId).compose(RxSchedulers.compose());
            observer = new BaseObserver<Object>() {
                @Override
                protected void onSuccess(Object o) {
                    // Tells the integral module, through reflection, that taskId was completed.
                    checkCompleteTask(taskId);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                }
            };
        }else {
            observable = ServiceGenerator.getIntegralService(RestCoreApi.class).completeTasks(uid,taskId).compose(RxSchedulers.compose());
            observer = new BaseObserver<Object>() {
                @Override
                protected void onSuccess(Object o) {
                    checkCompleteTask(taskId);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                }
            };
        }
        observable.subscribe(observer);
    }
}
