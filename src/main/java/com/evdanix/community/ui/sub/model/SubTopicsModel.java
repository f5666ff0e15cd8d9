/*
 * Loads category topics by cursor, caches each non-empty page and records the last topic's id.
 * loadSubTopics sends a lastId and pageSize and stores the returned list as JSON under classId,
 * "subhomepagetopics", subjectId and stId. It keeps the final item's id in lastTopicId before
 * passing the list to the callbacks. Two readers rebuild cache keys from their arguments: one
 * matches the key written here, and the other reads a key with the "toptopics" infix.
 */
package com.evdanix.community.ui.sub.model;

import android.content.Context;

import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.modle.HomePageTopicsModel;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.community.CommunityApi;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;

public class SubTopicsModel extends HomePageTopicsModel{

    /**
     * Id of the last topic in the most recent non-empty page. It is 0 until such a page arrives
     * and stays unchanged after an empty one.
     */
    private long lastTopicId;

    public SubTopicsModel(Context context) {
        super(context);
    }

    //获取缓存数据
    public List<HomePageTopicsBean> getCachedSubTopics(long summaryId,long subjectId,long stId){
        // Arguments map to the write key in order, so summaryId takes the classId used when
        // loading: 7, 2 and 0 give "7subhomepagetopics20". A null cached string yields null.
        String cached=cache.getAsString(summaryId+"subhomepagetopics"+subjectId+stId);
        Type type=new TypeToken<List<HomePageTopicsBean>>(){}.getType();
        return  new Gson().fromJson(cached,type);
    }

    //获取缓存置顶帖子数据
    public List<HomePageTopicsBean> getCachedTopTopics(long summaryId,long subjectId,long stId){
        // Same layout as the sub-topic key but with the infix "toptopics", and it returns null
        // under the same condition.
        String cached=cache.getAsString(summaryId+"toptopics"+subjectId+stId);
        Type type=new TypeToken<List<HomePageTopicsBean>>(){}.getType();
        return  new Gson().fromJson(cached,type);
    }

    //上滑加载下一页
    //下拉刷新
    public void loadSubTopics(long lastId,int pageSize,final long classId, long subjectId, long stId , int order, final MVPModelCallbacks modelCallBack){
        CommunityApi api= ServiceGenerator.getBBSService(CommunityApi.class);
        // lastId is forwarded unchanged; getLastTopicId supplies the id of the last topic already
        // received.
        Observable<BaseModel<List<HomePageTopicsBean>>> observable = api.getHomePageTopicsByCategory(lastId,pageSize,classId, subjectId, stId, order);
        observable.compose(RxSchedulers.compose()).subscribe(new BaseObserver<List<HomePageTopicsBean>>() {
            @Override
            protected void onSuccess(List<HomePageTopicsBean> homePageTopicsBeans) {
                if(homePageTopicsBeans!=null&&homePageTopicsBeans.size()>0){
                    // The id is recorded before the callback runs, so getLastTopicId already
                    // reflects this page when the presenter handles it.
                    setLastTopicId(homePageTopicsBeans.get(homePageTopicsBeans.size()-1).getId());
                    cache.put(classId+"subhomepagetopics"+subjectId+stId, new Gson().toJson(homePageTopicsBeans));
                }
                // Null and empty lists still reach the callback, but they neither update
                // lastTopicId nor overwrite the cache.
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

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }
        });
    }


    public long getLastTopicId() {
        return lastTopicId;
    }

    public void setLastTopicId(long lastTopicId) {
        this.lastTopicId = lastTopicId;
    }
}
