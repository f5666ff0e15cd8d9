/*
 * Fetches a page of answer topics from the community API and keeps each non-empty page as JSON in
 * the inherited cache. loadTopics chooses its endpoint by whether cellId is zero. It stores the
 * list under a key made of classId, the key constant, cellId and version, then passes the list or
 * the failure to the supplied callbacks. getCachedTopics rebuilds that same key from its three
 * arguments, in that order, and parses the stored JSON back into a list.
 */
package com.evdanix.community.ui.solution.model;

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

public class SolutionTopicsModel extends BaseCacheModel {

    /**
     * Infix of every cache key in this model; the presenter also uses it to remove entries, so
     * changing it leaves entries stored under the old value unreachable.
     */
    public static final String SOLUTION_CELL_KEY="solutionCell";

    public SolutionTopicsModel(Context context) {
        super(context);
    }


    /**
     * Arguments fill the key in write order, so callers pass classId, cellId and version: 5, 0 and
     * 3 give "5solutionCell03". A null cached string yields null, as Gson returns null for null
     * input.
     */
    public List<HomePageTopicsBean> getCachedTopics(long cellId,long temp,long version){
        String cached=cache.getAsString(cellId+SOLUTION_CELL_KEY+temp+version);
        Type type=new TypeToken<List<HomePageTopicsBean>>(){}.getType();
        return  new Gson().fromJson(cached,type);
    }

    public void loadTopics(int pageNum,int pageSize,long classId,long cellId,long version,int state,final MVPModelCallbacks modelCallBack){
        CommunityApi api= ServiceGenerator.getBBSService(CommunityApi.class);
        Observable<BaseModel<List<HomePageTopicsBean>>> observable;
        // A cellId of 0 means no cell filter, so the request goes to the endpoint that takes no
        // cellId.
        if (cellId==0){
         observable=api.findAnswerTopicsNoCategory(pageNum,pageSize,classId,version,state);
        }else{
        observable = api.findAnswerTopics(pageNum, pageSize, classId, cellId, version, state);
        }
        observable.compose(RxSchedulers.compose()).subscribe(new BaseObserver<List<HomePageTopicsBean>>() {
            @Override
            protected void onSuccess(List<HomePageTopicsBean> homePageTopicsBeans) {
                // Null or empty lists are never cached, so an older cached page stays in place,
                // yet the callback still receives the list, null included.
                if(homePageTopicsBeans!=null&&homePageTopicsBeans.size()>0){
                    cache.put(classId+SOLUTION_CELL_KEY+cellId+version, new Gson().toJson(homePageTopicsBeans));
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
}
