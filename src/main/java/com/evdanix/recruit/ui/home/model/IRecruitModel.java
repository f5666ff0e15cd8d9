package com.evdanix.recruit.ui.home.model;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.RecruitListEntity;
import com.evdanix.recruit.entity.RecruitNewestEntity;
import com.evdanix.recruit.ui.home.contract.IRecruitContract;
import com.evdanix.recruit.ui.home.contract.RecruitListCallBack;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.HttpCacheHelper2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.unique_id.DuiaUniqueID;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.facade.UserInfoHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * This model issues the recruit-home requests and reads their cached copies. Each outcome is
 * passed to the caller's callback with a fixed numeric code per request and a flag that tells
 * whether the data came from cache.
 */
public class IRecruitModel implements IRecruitContract.Model {
    private Disposable listDisposable;

    @Override
    public void praiseApp(int type, long appId, int praiseType, long stationId, DataCallBack CallBackListener) {
        RestRecruitApi restClient = ServiceGenerator.getCustomService(ApiUrls.getZhaopinUrl(), RestRecruitApi.class);
        Observable<BaseModel<Integer>> observable;
        // A positive appId selects the overload that sends it. Otherwise the request is made
        // without appId. Both branches report with the same code and the flag false.
        if (appId > 0) {
            observable = restClient.praiseApp(type, appId, praiseType, stationId, DuiaUniqueID.Companion.getINSTANCE().getUniqueID())
                    .compose(RxSchedulers.compose());
            observable.subscribe(new BaseObserver<Integer>() {
                @Override
                protected void onSuccess(Integer entity) {
                    CallBackListener.successCallBack(entity, 11473159, false );
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Network errors and server-side exceptions both go to noNetCallBack, so the
                    // caller cannot tell them apart.
                    CallBackListener.noNetCallBack(11473159, false);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                    CallBackListener.noNetCallBack(11473159, false);
                }
            });
        } else {
            observable = restClient.praiseApp(type, praiseType, stationId, DuiaUniqueID.Companion.getINSTANCE().getUniqueID())
                    .compose(RxSchedulers.compose());
            observable.subscribe(new BaseObserver<Integer>() {
                @Override
                protected void onSuccess(Integer entity) {
                    CallBackListener.successCallBack(entity, 11473159, false);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    CallBackListener.noNetCallBack(11473159, false);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                    CallBackListener.noNetCallBack(11473159, false);
                }
            });
        }
    }

    @Override
    public void getADByNet(final DataCallBack CallBackListener) {
        RestRecruitApi restClient = ServiceGenerator.getCustomService(ApiUrls.getZhaopinUrl(), RestRecruitApi.class);
        Observable<BaseModel<List<RecruitAdEntity>>> observable = restClient.getRecruitAD(1)
                .compose(RxSchedulers.compose());
        observable.subscribe(new BaseObserver<List<RecruitAdEntity>>() {
            @Override
            protected void onSuccess(List<RecruitAdEntity> entity) {
                // A null or empty list is reported as no data, not as success.
                if (CommonUtils2.isListNotEmpty(entity)) {
                    CallBackListener.successCallBack(entity, 11473153, false);
                } else {
                    CallBackListener.noDataCallBack(11473153, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CallBackListener.noNetCallBack(11473153, false);
            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                CallBackListener.noNetCallBack(11473153, false);
            }
        });
    }

    /**
     * 处理列表参数
     */
    private Map<String, String> changeSrcDate(long cid, long sc, long s, int coms, int sal, int idx, String sv) {
        // These parameters also form the cache key in getListByCache, so any change here changes
        // which cached pages are found.
        Map<String, String> params = new HashMap<>();
        // The page size is fixed at 10. idx is sent as given, so the caller decides the paging.
        params.put("len", "10");
        params.put("idx", idx + "");
        // A value of -1 means "not set" for cid, sc and s. s is only sent when sc is also set, and
        // sc is sent with or without cid. For example, cid=3, sc=-1, s=7 sends only cid=3.
        if (cid == -1) {
            if (sc != -1) {
                if (s == -1) {
                    params.put("sc", sc + "");
                } else {
                    params.put("sc", sc + "");
                    params.put("s", s + "");
                }
            }
        } else {
            if (sc == -1) {
                params.put("cid", cid + "");
            } else {
                if (s == -1) {
                    params.put("cid", cid + "");
                    params.put("sc", sc + "");
                } else {
                    params.put("cid", cid + "");
                    params.put("sc", sc + "");
                    params.put("s", s + "");
                }
            }
        }
        // coms and sal also use -1 as "not set". Any other value, including 0, is sent.
        if (coms != -1) {
            params.put("coms", coms + "");
        }
        if (sal != -1) {
            params.put("sal", sal + "");
        }
        // sv is left out when it is null or empty.
        if (CommonUtils2.isNotEmpty(sv)) {
            params.put("sv", sv);
        }

        return params;
    }


    @Override
    public void getADByCache(final DataCallBack CallBackListener) {
        // The path and the "t"=1 parameter must match what getRecruitAD(1) is stored under, or the
        // cache lookup will miss.
        String urlPath = ApiUrls.getZhaopinUrl() + "api/ad/g-ads";
        Map<String, String> params = new HashMap<>();
        params.put("t", "1");

        String key = HttpCacheHelper2.buildCacheKey(urlPath, params);
        String result = HttpCacheHelper2.getCachedString(key);
        // As with the list cache, a missing or unreadable entry is only logged, and no callback is
        // made.
        try {
            BaseModel<List<RecruitAdEntity>> baseModel = new Gson().fromJson(result, new TypeToken<BaseModel<List<RecruitAdEntity>>>() {
            }.getType());
            List<RecruitAdEntity> entity = baseModel.getResInfo();
            // An empty ad list counts as no data, the same as in getADByNet.
            if (entity != null && entity.size() > 0) {
                CallBackListener.successCallBack(entity, 11473153, true);
            } else {
                CallBackListener.noDataCallBack(11473153, true);
            }
        } catch (Exception e) {
            Log.e("LG", "招聘广告 缓存解析失败===" + e.getMessage());
        }
    }

    @Override
    public void getListByNet(final long cid, final long sc, final long s, final int coms, final int sal, final int idx, String sv, final RecruitListCallBack CallBackListener) {
        // Any list request still in flight is dropped first, so a slower earlier page or filter
        // cannot report after a newer one and overwrite its results.
        if (listDisposable != null) {
            listDisposable.dispose();
            listDisposable = null;
        }
        RestRecruitApi restClient = ServiceGenerator.getCustomService(ApiUrls.getZhaopinUrl(), RestRecruitApi.class);
        Observable<BaseModel<RecruitListEntity>> observable = restClient.getAldeVikListNormal(changeSrcDate(cid, sc, s, coms, sal, idx, sv))
                .compose(RxSchedulers.compose());

        observable.subscribe(new BaseObserver<RecruitListEntity>() {
            @Override
            protected void onSuccess(RecruitListEntity entity) {
                // A null entity is treated as no data. An entity whose list is empty still counts
                // as success.
                if (entity != null) {
                    CallBackListener.successCallBack(entity, cid, sc, s, coms, sal, idx, 11473154, false);
                } else {
                    CallBackListener.noDataCallBack(cid, sc, s, coms, sal, idx, 11473154, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CallBackListener.noNetCallBack(cid, sc, s, coms, sal, idx, 11473154, false);
            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                CallBackListener.noNetCallBack(cid, sc, s, coms, sal, idx, 11473154, false);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The handle is kept so the next call to this method can cancel this request.
                listDisposable = d;
            }
        });
    }

    @Override
    public void getListByCache(long cid, long sc, long s, int coms, int sal, int idx, String sv, final RecruitListCallBack CallBackListener) {
        // The path and parameters must match the ones the list request uses, or buildCacheKey will
        // not find the entry that request stored.
        String urlPath = ApiUrls.getZhaopinUrl() + "api/jcs/s-stations";

        Map<String, String> params = changeSrcDate(cid, sc, s, coms, sal, idx, sv);

        String key = HttpCacheHelper2.buildCacheKey(urlPath, params);
        String result = HttpCacheHelper2.getCachedString(key);
        // If nothing is cached, the parse yields null and getResInfo throws. The catch only logs,
        // so the listener gets no callback at all in that case.
        try {
            BaseModel<RecruitListEntity> baseModel = new Gson().fromJson(result, new TypeToken<BaseModel<RecruitListEntity>>() {
            }.getType());
            RecruitListEntity entity = baseModel.getResInfo();
            if (entity != null ) {
                CallBackListener.successCallBack(entity, cid, sc, s, coms, sal, idx, 11473154, true);
            } else {
                CallBackListener.noDataCallBack(cid, sc, s, coms, sal, idx, 11473154, true);
            }
        } catch (Exception e) {
            Log.e("LG", "招聘列表 缓存解析失败===" + e.getMessage());
        }
    }

    @Override
    public void getNeedShowFastRecruitByNet(long PostId, final DataCallBack CallBackListener) {
        // This call uses a plain Retrofit instance built here, rather than ServiceGenerator,
        // because the raw ResponseBody is parsed by hand.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.getZhaopinUrl())
                .build();
        RestRecruitApi recruitApi = retrofit.create(RestRecruitApi.class);
        Call<ResponseBody> call = recruitApi.getNeedShowFastRecruit(PostId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String original = response.body().string();
                        JSONObject result = JSON.parseObject(original);
                        // Without a resInfo key, and on a parse error, the listener gets no
                        // callback. Only a non-2xx response or a failure calls noNetCallBack.
                        if (result.containsKey("resInfo")) {
                            // resInfo is passed on as a raw string
                            String resInfo = String.valueOf(result.get("resInfo"));
                            CallBackListener.successCallBack(resInfo, 11473156, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CallBackListener.noNetCallBack(11473156, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                CallBackListener.noNetCallBack(11473156, false);
            }
        });
    }


    /**
     * 缓存或者自定义数据
     */
    private void speechCache(final DataCallBack CallBackListener, boolean noNet) {
        String result = PreferenceUtils.getString2(AppContext.getApplication(), "newestapp", "");
        if (!TextUtils.isEmpty(result) && noNet) {
            RecruitNewestEntity entity = new Gson().fromJson(result, RecruitNewestEntity.class);
            CallBackListener.successCallBack(entity, 11473158, noNet);
        } else {
            CallBackListener.noDataCallBack(11473158, noNet);
        }
    }

    @Override
    public void getNewestApp(long categoryId, final DataCallBack CallBackListener) {
        // With no network, the saved entry is served at once and no request is made.
        if (!CommonUtils2.hasNetWork()) {
            speechCache(CallBackListener, true);
        } else {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUrls.getZhaopinUrl())
                    .build();
            RestRecruitApi recruitApi = retrofit.create(RestRecruitApi.class);
            Call<ResponseBody> call = recruitApi.getNewestApp(1, 1, categoryId, DuiaUniqueID.Companion.getINSTANCE().getUniqueID());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            String original = response.body().string();
                            JSONObject result = JSON.parseObject(original);
                            // Only the first element of resInfo.data is used. It is saved as raw
                            // JSON before the callback, so later offline calls can rebuild the
                            // same entity from it.
                            if (result.containsKey("resInfo")) {
                                String info = String.valueOf(result.get("resInfo"));
                                JSONObject JsoninfoObj = JSON.parseObject(info);
                                JSONArray response_data = JsoninfoObj.getJSONArray("data");
                                // An empty data array or a missing data field throws here, and the
                                // catch falls back to the cache with noNet=false.
                                RecruitNewestEntity bean = new Gson().fromJson(response_data.getString(0), RecruitNewestEntity.class);
                                PreferenceUtils.saveStringSync(AppContext.getApplication(), "newestapp", response_data.getString(0));
                                Log.e("getNewestApp", "data:" + response_data.toString());

                                CallBackListener.successCallBack(bean, 11473158, false);
                            } else {
                                speechCache(CallBackListener, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            speechCache(CallBackListener, false);
                        }
                    } else {
                        // An HTTP error or a transport failure is treated as offline, so a saved
                        // entry may be shown.
                        speechCache(CallBackListener, true);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    speechCache(CallBackListener, true);
                }
            });
        }
    }

    @Override
    public void getTitleRed(final DataCallBack CallBackListener) {
        RestRecruitApi restClient = ServiceGenerator.getCustomService(ApiUrls.getZhaopinUrl(), RestRecruitApi.class);
        Observable<BaseModel<Integer>> observable = restClient.getRecruitRedNum(UserInfoHelper.getUserId2())
                .compose(RxSchedulers.compose());

        observable.subscribe(new BaseObserver<Integer>() {
            @Override
            protected void onSuccess(Integer entity) {
                // The count is unboxed only after the null check, so a null result goes to
                // noDataCallBack.
                if (entity != null) {
                    CallBackListener.successCallBack(entity.intValue(), 11473155, false);
                } else {
                    CallBackListener.noDataCallBack(11473155, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CallBackListener.noNetCallBack(11473155, false);
            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                CallBackListener.noNetCallBack(11473155, false);
            }
        });
    }

    @Override
    public void postFastRecruitNotipByNet(long PostId, long uId) {
        RestRecruitApi restClient = ServiceGenerator.getCustomService(ApiUrls.getZhaopinUrl(), RestRecruitApi.class);
        Observable<BaseModel<String>> observable = restClient.postFastRecruitNotip(PostId, uId)
                .compose(RxSchedulers.compose());

        observable.subscribe(new BaseObserver<String>() {
            @Override
            protected void onSuccess(String entity) {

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
}
