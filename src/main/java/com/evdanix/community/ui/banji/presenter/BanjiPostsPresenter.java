/*
 * Fetches a page of home topics through HomeModel and passes the outcome to a BanjiPostsView. A
 * successful call forwards the list as it is. An error or exception forwards null, which the view
 * treats as no data. Each callback checks that view is non-null before using it.
 */
package com.evdanix.community.ui.banji.presenter;

import android.content.Context;

import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.banji.view.BanjiPostsView;
import com.evdanix.community.ui.home.model.HomeModel;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

public class BanjiPostsPresenter {

    private BanjiPostsView view;

    private HomeModel model;

    public BanjiPostsPresenter(Context context, BanjiPostsView view) {
        this.view = view;
        model = new HomeModel(context);
    }

    /**
     * pageMax is passed to the model unchanged as the page-size limit.
     */
    public void loadTopics(int pageStart,int pageMax, int bbsId, int userId, int userType){
        model.loadHomeTopics(pageStart, pageMax, bbsId, userId, userType, new MVPModelCallbacks<List<HomePageTopicsBean>>() {
            @Override
            public void onSuccess(List<HomePageTopicsBean> topics) {
                if (view==null)return;
                view.showTopics(topics);
            }

            @Override
            public void onError(Throwable e) {
                if (view==null)return;
                view.showTopics(null);
            }

            @Override
            public void onException(BaseModel data) {
                if (view==null)return;
                view.showTopics(null);
            }
        });
    }
}
