/*
 * Connects ForumHomeView to SubTopicsModel for a category's topic list and its pinned topics.
 * Normal topics come from the cache first and then from cursor-based network loads. loadType
 * decides which refresh or loading indicator is reset after a load. Pinned topics come either from
 * their own cache key or from the inherited loadHomePageTopics call. getLastTopicId exposes the
 * model's cursor so the next page can be requested.
 */
package com.evdanix.community.ui.sub.presenter;

import android.content.Context;

import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.presenter.ErrorPresenter;
import com.evdanix.community.ui.sub.model.SubTopicsModel;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import v2.ForumHomeView;

import java.util.ArrayList;
import java.util.List;

public class SubTopicsPresenter extends ErrorPresenter{

    private SubTopicsModel model;
    private Context context;
    private ForumHomeView view;

    public SubTopicsPresenter(Context context, ForumHomeView view) {
        super(view);
        this.context = context;
        this.view = view;
        model= new SubTopicsModel(context);
    }

    //加载缓存数据
    public void loadFromCache(final int pageNum,long classId,long subjectId,long stId){
        // Parses the cache twice. With no cache and no network the view gets count code 3;
        // otherwise nothing happens until a network load.
        if (model.getCachedSubTopics(classId, subjectId, stId) != null) {
            view.showCount(1);
            view.showSubTopics(model.getCachedSubTopics(classId, subjectId, stId), pageNum);
        } else {
            //没网
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                view.showCount(3);
            }
        }
    }

    //加载缓存置顶数据
    public void loadTopTopics(long classSummaryId,long classSubjectId,long stId){
        // Whatever the cache yields is passed on directly, including null when nothing is stored
        // under that key.
        view.showTopTopics(model.getCachedTopTopics(classSummaryId, classSubjectId, stId));
    }

    //加载上拉加载更多
    public void loadSubTopics(long lastId,int pageSize,final long classId, final long subjectId,  long stId, int order, final int loadType){
        model.loadSubTopics(lastId,pageSize,classId, subjectId, stId, order, new MVPModelCallbacks<List<HomePageTopicsBean>>() {
            @Override
            public void onSuccess(List<HomePageTopicsBean> data) {
                if(data!=null&&data.size()>0){
                    /*刷新成功*/
                    view.showCount(1);
                    // Only loadType 1 and 2 reset indicators; other values just update the count
                    // and the list.
                    if(loadType==2){
                        //刷新数据
                        view.setRefreshing(false);
                    }else if(loadType==1){
                        /*第一次加载后的数据*/
                        view.showLoading();
                    }

                }else{
                    //说明数据加载完毕
                    if(loadType==2){
                        //刷新数据
                        view.setRefreshing(true);
                        // Returning here skips showSubTopics and the cache removal, so for
                        // loadType 1 or 2 an empty page keeps the current list and the cached
                        // entry.
                        return;
                    }else if(loadType==1){
                        /*第一次加载后的数据*/
                        view.showLoading();
                        return;
                    }
                    // Reached only for a loadType other than 1 or 2. This key equals the one the
                    // model writes, so the next loadFromCache finds nothing, and the view is given
                    // an empty list rather than null.
                    model.cache.remove(classId+"subhomepagetopics"+subjectId+stId);
                    view.showCount(2);
                    data=new ArrayList<>();
                }
                // The second argument here is loadType, while loadFromCache passes pageNum in that
                // position.
                view.showSubTopics(data, loadType);
            }

            @Override
            public void onError(Throwable e) {
                view.onError(e);
            }

            @Override
            public void onException(BaseModel model) {
                // The exception response itself is not passed to the view; only the count and the
                // indicators are reset, and the list is left untouched.
                view.showCount(1);
                if(loadType==2){
                    //刷新数据
                    view.setRefreshing(false);
                }else if(loadType==1){
                    /*第一次加载后的数据*/
                    view.showLoading();
                }
            }
        });
    }

    public long getLastTopicId() {
      // Meaningful only after a non-empty load; before that it returns 0.
      return model.getLastTopicId();
    }

    //加载置顶网络数据
    public void loadTopTopicsFromNetwork(long inclassSummaryId, long inclassSubjectId, long st, int inclassTopicTypeForTop){
            // Results go straight to showTopTopics, without the count or indicator handling used
            // for normal topics.
            model.loadHomePageTopics(inclassSummaryId, inclassSubjectId, st, inclassTopicTypeForTop, new MVPModelCallbacks<List<HomePageTopicsBean>>(){

                @Override
                public void onSuccess(List<HomePageTopicsBean> data) {
                    view.showTopTopics(data);
                }

                @Override
                public void onError(Throwable e) {
                    view.onError(e);
                }

                // An exception response leaves the pinned list as it is.
                @Override
                public void onException(BaseModel model) {

                }
        });
    }
}
