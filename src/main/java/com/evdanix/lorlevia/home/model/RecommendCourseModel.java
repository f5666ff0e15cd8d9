/*
 * Serves a list of recommended courses for one exam in two ways: first from a stored copy of an
 * earlier server answer, looked up by the request's URL and parameters, then from the server
 * itself. Both paths drop courses whose server type is 1. Each path reports a non-empty remainder
 * through the callback's success method. The cache path records in cacheHit whether it delivered
 * anything, and the server path passes that flag to its failure callbacks. For the flag to
 * describe the current load, loadCoursesFromCache has to run first.
 */
package com.evdanix.lorlevia.home.model;

import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.home.api.HomeApi;
import com.evdanix.lorlevia.home.api.HomeCallback;
import com.evdanix.lorlevia.home.bean.RecommendCourseEntity;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.HttpCacheHelper2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.facade.UserInfoHelper;
import contract.RecommendCourseContract;

public class RecommendCourseModel implements RecommendCourseContract.Model {

    /**
     * True only when the latest loadCoursesFromCache call handed a non-empty list to its callback;
     * the server path's failure callbacks read it later.
     */
    private boolean cacheHit;

    @Override
    public void loadCoursesFromCache(SingleSkuEntity skuEntity, HomeCallback callback) {
        if (skuEntity != null) {
            String baseUrl = ApiUrls.getKetangApiUrl() + "video/getCourseList";
            Map<String, String> params = new HashMap<>();
            // The key is built with user id 0, so it finds only an answer that was stored under
            // that id together with this exam's sku id.
            params.put("userId", String.valueOf(0));
            params.put("skuId", String.valueOf(skuEntity.getSkuId()));
            String key = HttpCacheHelper2.buildCacheKey(baseUrl, params);
            try {
                // With nothing stored, Gson returns null for a null string, and the following
                // getResInfo call then throws; the catch below turns that into a cache miss.
                BaseModel<List<RecommendCourseEntity>> baseModel = new Gson().fromJson(HttpCacheHelper2.getCachedString(key), new TypeToken<BaseModel<List<RecommendCourseEntity>>>() {
                }.getType());
                List<RecommendCourseEntity> courseList = baseModel.getResInfo();
                if (courseList != null && courseList.size() > 0) {
                    List<RecommendCourseEntity> displayCourses = new ArrayList<>();
                    for (RecommendCourseEntity course : courseList) {
                        // Courses of server type 1 are left out; for an answer with types 1, 2, 1,
                        // only the middle course is kept.
                        if (course.getServerType() != 1) {
                            displayCourses.add(course);
                        }
                    }
                    if (displayCourses.size() > 0) {
                        // The last argument, true, marks the list as coming from the cache.
                        callback.successCallBack(null, displayCourses, 0, true);
                        cacheHit = true;
                        return;
                    }
                }
            } catch (Exception e) {
                Log.e("LG", "getCourseVideoByCache缓存解析失败===" + e.getMessage());
            }
        }
        // Reached on a null sku, on a missing, empty or unreadable copy, or on a list in which
        // every course is of type 1.
        cacheHit = false;
    }

    @Override
    public void loadCoursesFromServer(SingleSkuEntity skuEntity, HomeCallback callback) {
        // With a null sku nothing is requested, and the callback is never called.
        if (skuEntity != null) {
            ServiceGenerator.getService(HomeApi.class).getRecommendCourseList(skuEntity.getSkuId().intValue()).compose(RxSchedulers.compose()).subscribe(new BaseObserver<List<RecommendCourseEntity>>() {
                @Override
                protected void onSuccess(List<RecommendCourseEntity> result) {
                    if (result != null && result.size() > 0) {
                        List<RecommendCourseEntity> displayCourses = new ArrayList<>();
                        for (RecommendCourseEntity course : result) {
                            if (course.getServerType() != 1) {
                                displayCourses.add(course);
                            }
                        }
                        if (displayCourses.size() > 0) {
                            callback.successCallBack(null, displayCourses, 0, false);
                            return;
                        }
                    }
                    // An empty answer, or one made up only of type-1 courses, counts as no data.
                    callback.noDataCallBack(null, 0, cacheHit);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    callback.noNetCallBack(null, 0, cacheHit);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                    // A base model with state 1 is reported as no data; any other state is
                    // reported like a network failure.
                    if (baseModel.getState() == 1) {
                        callback.noDataCallBack(null, 0, cacheHit);
                    } else {
                        callback.noNetCallBack(null, 0, cacheHit);
                    }
                }
            });
        }
    }
}
