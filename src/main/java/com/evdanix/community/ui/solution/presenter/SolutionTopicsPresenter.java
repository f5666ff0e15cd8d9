/*
 * Drives a topic-list view for answer topics, showing cached topics first and then network results
 * from SolutionTopicsModel. Cache reads, writes and removals share the key built from classId, the
 * model's key constant, cellId and version. Because of that shared key, loadFromCache shows
 * whatever the last non-empty network load stored. loadType decides which refresh or loading
 * indicator is reset after a load, and an empty response with a loadType other than 1 or 2 also
 * deletes the cached entry.
 */
package com.evdanix.community.ui.solution.presenter;

import android.content.Context;

import solutionlist.TopicListView;
import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.presenter.TopicListPresenter;
import com.evdanix.community.ui.solution.model.SolutionTopicsModel;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.ArrayList;
import java.util.List;

public class SolutionTopicsPresenter extends TopicListPresenter{

    private SolutionTopicsModel model;
    private Context context;
    private TopicListView view;
    public SolutionTopicsPresenter(Context context, TopicListView view) {
        super(view);
        this.context=context;
        this.view = view;
        model=new SolutionTopicsModel(context);
    }

    //加载缓存数据
    public void loadFromCache(int pageNum,long classId,long cellId,long version){
        // The cache is read and parsed twice, once for the null test and once for display. With no
        // cache and no network the view gets count code 3; with no cache but a network, nothing is
        // shown here.
        if (model.getCachedTopics(classId, cellId, version) != null) {
            view.showCount(1);
            view.showTopics(model.getCachedTopics(classId, cellId, version), pageNum);
        } else {
            //没网
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                view.showCount(3);
            }
        }
    }
    //网络加载
    public void loadTopics(final int pageNum, int pageSize, final long classId, final long cellId, final long version, int state, final int loadType){
        model.loadTopics( pageNum,pageSize, classId, cellId, version, state, new MVPModelCallbacks<List<HomePageTopicsBean>>() {
            @Override
            public void onSuccess(List<HomePageTopicsBean> data) {
                if(data!=null&&data.size()>0){
                    /*刷新成功*/
                    view.showCount(1);
                    // Only loadType 1 and 2 touch the indicators; any other value just updates the
                    // count and the list.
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
                        // Returning here skips showTopics and the cache removal, so for loadType 1
                        // or 2 an empty page leaves both the list and the cached entry unchanged.
                        return;
                    }else if(loadType==1){
                        /*第一次加载后的数据*/
                        view.showLoading();
                        return;
                    }
                    // Reached only when loadType is neither 1 nor 2. The cached page is dropped,
                    // count code 2 is shown, and the view gets an empty list instead of null.
                    model.cache.remove(classId+model.SOLUTION_CELL_KEY+cellId+version);
                    view.showCount(2);
                    data=new ArrayList<>();
                }
                // The second argument here is loadType, while loadFromCache passes pageNum in the
                // same position.
                view.showTopics(data, loadType);
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors only reach the view; the count and the indicators are left as
                // they are.
                view.onError(e);
            }

            @Override
            public void onException(BaseModel model) {
                view.onException(model);
                // Unlike onError, an exception response also resets the count and the indicators,
                // but no topics are shown.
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



}
