/*
 * Fetches a page of topics from the view-count search endpoints, caches each non-empty page as
 * JSON and keeps the last topic's id. loadWatchData chooses the endpoint without a cellId when
 * cellId is 0. It stores the list under classId, "watchdata", cellId and version, then passes the
 * list or the failure to the callbacks. getCachedWatchData rebuilds that key from its arguments in
 * the same order and parses the JSON back.
 */
package com.evdanix.community.ui.watch.model;

import android.content.Context;

import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.modle.BaseCacheModel;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.community.CommunityApi;
import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

public class WatchDataModel extends BaseCacheModel{

    /**
     * Equal to the literal used by the write in loadWatchData, so reads and writes hit the same
     * key. Changing one without the other stops cache hits.
     */
    public static final String WATCH_DATA_KEY="watchdata";
    /**
     * Id of the last topic in the latest non-empty page; it is 0 until such a page arrives.
     */
    private long lastTopicId;

    public WatchDataModel(Context context) {
        super(context);
    }


    //最新围观的加载数据
    public void loadWatchData(int pageNum,int pageSize,final long classId, long cellId, long version, int state, final MVPModelCallbacks modelCallBack){
        CommunityApi api= ServiceGenerator.getBBSService(CommunityApi.class);
        Observable<BaseModel<List<HomePageTopicsBean>>> observable;
        // A cellId of 0 means no cell filter, so the request omits it.
        if (cellId==0){
         observable =api.searchTopicsByViewNumAll(pageNum,pageSize,classId, version,state);
        }else{
        observable = api.searchTopicsByViewNum(pageNum, pageSize, classId, cellId, version,state);
        }

        observable.compose(RxSchedulers.compose()).subscribe(new BaseObserver<List<HomePageTopicsBean>>() {
            @Override
            protected void onSuccess(List<HomePageTopicsBean> homePageTopicsBeans) {
                if(homePageTopicsBeans!=null&&homePageTopicsBeans.size()>0){
                    // Only non-empty pages are cached and update lastTopicId. A null or empty page
                    // keeps both as they were, yet is still delivered to the callback.
                    cache.put(classId+"watchdata"+cellId+version, new Gson().toJson(homePageTopicsBeans));
                    setLastTopicId(homePageTopicsBeans.get(homePageTopicsBeans.size()-1).getId());
                }
                modelCallBack.onSuccess(homePageTopicsBeans);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                modelCallBack.onError(e);
            }

            @Override
            protected void onException(BaseModel model) {
                super.onException(model);
                modelCallBack.onException(model);
            }
        });
    }

    public List<HomePageTopicsBean> getCachedWatchData(long cellId,long temp,long version){
        // Callers pass classId, cellId and version to match the write: 5, 0 and 3 give
        // "5watchdata03". A null cached string yields null.
        String cached=cache.getAsString(cellId+WATCH_DATA_KEY+temp+version);
        Type type=new TypeToken<List<HomePageTopicsBean>>(){}.getType();
        return  new Gson().fromJson(cached,type);
    }

    public long getLastTopicId() {
        return lastTopicId;
    }

    public void setLastTopicId(long lastTopicId) {
        this.lastTopicId = lastTopicId;
    }
}
