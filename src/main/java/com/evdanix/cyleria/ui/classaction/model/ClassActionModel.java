/*
 * Supplies the activity list and the join request to ClassActionPresenter through
 * MVPModelCallbacks. loadItems answers synchronously from a cached JSON response. refreshItems and
 * loadDetail issue network calls whose results arrive later through BaseObserver. Each network
 * failure path calls the base observer first and then forwards to the caller's callbacks.
 */
package com.evdanix.cyleria.ui.classaction.model;

import android.util.Log;

import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.HttpCacheHelper2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import app.activity.entity.ActivityInfo;
import app.home.mvp.MvpContracts;

public class ClassActionModel implements MvpContracts.DataSource {
    @Override
    public void loadItems(final MVPModelCallbacks<List<ActivityInfo>> callbacks) {
        // Empty parameter map: the list request takes no arguments, so the cache key depends only
        // on the URL.
        HashMap<String, String> map = new HashMap<String, String>();
        //缓存的key
        String mUrl =  ApiUrls.getKetangApiUrl() + "activity/getActivityList";
        String key = HttpCacheHelper2.buildCacheKey(mUrl, map);
        try {
            Gson gson = new Gson();
            //得到缓存数据
            String result2 = HttpCacheHelper2.getCachedString(key);
            TypeToken<BaseModel<List<ActivityInfo>>> videosType = new TypeToken<BaseModel<List<ActivityInfo>>>() {};
            //判读缓存是否可用
            BaseModel<List<ActivityInfo>> videoBye = gson.fromJson(result2,videosType.getType());
            // An empty cached list is treated like a cache miss, so the caller only hears success
            // when there is something to show.
            if (videoBye.getResInfo() != null && videoBye.getResInfo().size() > 0) {
                callbacks.onSuccess(videoBye.getResInfo());
            }else {
                callbacks.onError(null);
            }
        } catch (Exception e) {
            Log.e("LG", "getCourseVideoByCache缓存解析失败===" + e.getMessage());
            callbacks.onError(null);
        }

    }

    @Override
    public void refreshItems(final MVPModelCallbacks<List<ActivityInfo>> callbacks) {
        // Fetches the activity list over the network. RxSchedulers.compose applies the observer's
        // thread scheduling before subscription.
        ServiceGenerator.getService(TormeVelApi.class)
                .getActivityList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<ActivityInfo>>() {
                    @Override
                    protected void onSuccess(List<ActivityInfo> classActions) {
                        // A null list from the server is reported as an error, so the caller can
                        // leave its loading state.
                        if (classActions != null)
                            callbacks.onSuccess(classActions);
                        else
                            callbacks.onError(null);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs before the presenter is told, so any shared error
                        // processing happens first.
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        // A server-side error envelope is forwarded unchanged for the presenter to
                        // react to.
                        callbacks.onException(baseModel);
                    }
                });
    }

    /**
     * Despite its name, this sends the partake request for activityId and hands the server's
     * string reply to the callbacks.
     */
    @Override
    public void loadDetail(int activityId, MVPModelCallbacks<String> callbacks) {
        ServiceGenerator.getService(TormeVelApi.class)
                .partakeActivity(activityId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String model) {
                        callbacks.onSuccess(model);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }
                });
    }
}
