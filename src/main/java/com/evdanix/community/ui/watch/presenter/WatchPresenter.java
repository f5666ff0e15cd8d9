/*
 * Drives a topic list screen from a WatchDataModel. loadData asks the model for a page, and the
 * model's callback maps the outcome onto the view's load status, its refresh and load-more
 * indicators, and its topic list. loadCachedWatchData shows whatever the model has cached for the
 * same filter. The loadMode argument decides which indicator is closed: 2 is handled as load-more,
 * 1 as refresh, and any other value as a first load.
 */
package com.evdanix.community.ui.watch.presenter;

import android.content.Context;

import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.presenter.TopicListPresenter;
import com.evdanix.community.ui.watch.model.WatchDataModel;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.ArrayList;
import java.util.List;

import watch.WatchView;

public class WatchPresenter extends TopicListPresenter {

    /**
     * Created in the constructor from the same context; loadData also evicts entries from its
     * cache field.
     */
    private WatchDataModel model;
    private Context context;
    /**
     * Kept here as well as handed to the superclass, so the anonymous callbacks below can call the
     * view directly.
     */
    private WatchView view;

    public WatchPresenter(Context context, WatchView view) {

        super(view);
        this.context = context;
        this.view = view;
        model = new WatchDataModel(context);
    }


    public long getLastTopicId() {
        return model.getLastTopicId();
    }
    /**
     * Nothing is returned; results reach the view only through the callback passed to the model.
     */
    public void loadData( final int pageSize, final int maxId,final long organizationId,final long classTypeId,final long sortType,final
    int roomType, final int loadMode) {
        model.loadWatchData(pageSize, maxId, organizationId,classTypeId,sortType, roomType,new MVPModelCallbacks<List<HomePageTopicsBean>>() {
            @Override
            public void onSuccess(List<HomePageTopicsBean> list) {
                List<HomePageTopicsBean> templist = list;
                // A non-empty page sets status 1 and closes the indicator matching loadMode before
                // showTopics receives the list.
                if (templist != null && templist.size() > 0) {
                    view.setLoadStatus(1);
                    if (loadMode == 2) {
                        view.finishLoadMore(false);
                    } else if (loadMode == 1) {
                        view.finishRefresh();
                    }
                } else {
                    if (loadMode == 2) {
                        // An empty load-more page ends with finishLoadMore(true), and the early
                        // return leaves the shown list untouched; an empty refresh does the same
                        // with finishRefresh.
                        view.finishLoadMore(true);
                        return;
                    } else if (loadMode == 1) {
                        view.finishRefresh();
                        return;
                    } else {
                        // Drops the cached entry for this filter, keyed by plain concatenation:
                        // for example, organization 5, class type 12 and sort 3 give
                        // "5watchdata123". roomType is not part of the key.
                        model.cache.remove(organizationId + "watchdata" + classTypeId+sortType);
                        view.setLoadStatus(2);// 设置为无数据
                        // A fresh empty list replaces a null result, so showTopics never receives
                        // null on this path.
                        templist = new ArrayList<>();
                    }
                }
                view.showTopics(templist, loadMode);
            }

            @Override
            public void onError(Throwable e) {
                view.onError(e);
            }

            // A server-reported failure closes the indicators as a success would, but no topics
            // are shown.
            @Override
            public void onException(BaseModel baseModel) {
                view.setLoadStatus(1);
                if (loadMode == 2) {
                    view.finishLoadMore(false);
                } else if (loadMode == 1) {
                    view.finishRefresh();
                }

            }
        });

    }


    /**
     * 获取缓存数据
     *
     * @param loadMode
     * @param organizationId
     * @param classTypeId
     * @param sortType
     */
    public void loadCachedWatchData(int loadMode, long organizationId, long classTypeId, long sortType) {
        // The cache is read twice: once here to test for null, and again for the list actually
        // passed to showTopics.
        List<HomePageTopicsBean> list = model.getCachedWatchData(organizationId,classTypeId, sortType);
        if (list != null) {
            view.setLoadStatus(1);
            view.showTopics(model.getCachedWatchData(organizationId,classTypeId,sortType), loadMode);
        } else {

            // With no cached list, status 3 is set only when the network is unavailable; when
            // online, nothing happens here.
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                view.setLoadStatus(3);// 设置为无网络
            }
        }

    }

}
