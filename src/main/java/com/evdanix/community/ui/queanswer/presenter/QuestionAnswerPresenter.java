/*
 * Connects QuestionAnswerModel to the question list view. It starts a network load, turns the
 * outcome into a page state and closes the view's refresh or load-more indicator. loadFromCache
 * can fill the page from the model's cache before or without the network load. The cache key it
 * uses must match the one the model wrote.
 */
package com.evdanix.community.ui.queanswer.presenter;

import android.content.Context;

import questionanswer.QuestionAnswerView;
import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.presenter.TopicListPresenter;
import com.evdanix.community.ui.queanswer.model.QuestionAnswerModel;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerPresenter extends TopicListPresenter {
    private QuestionAnswerView view;
    private QuestionAnswerModel model;
    private Context context;
    public QuestionAnswerPresenter(Context context,QuestionAnswerView view) {
        super(view);
        this.context = context;
        this.view = view;
        model = new QuestionAnswerModel(context);
    }

    //页面状态 1:有内容 2:空 3:无网络；loadType 1:下拉刷新 2:上拉加载
    public void loadQuestions(final long uid, int userType,final long skuid,final long communityCategoryId, final long lastId, int ut, final int loadType) {
        // The ut argument is what the model sends to the service as its load type; this method's
        // own loadType only steers the view callbacks.
        model.loadQuestions(uid,userType,skuid,communityCategoryId,lastId, ut, new MVPModelCallbacks<List<HomePageTopicsBean>>() {
            @Override
            public void onSuccess(List<HomePageTopicsBean> homePageTopicsBeans) {
                if (homePageTopicsBeans != null && homePageTopicsBeans.size() > 0) {
                    view.setPageState(1);
                    if (loadType == 2) {
                        view.finishLoadMore(false);
                    }else if (loadType == 1){
                        view.finishRefresh();
                    }
                }else {
                    // On load-more, an empty or null page passes true to finishLoadMore; on
                    // refresh it only ends the refresh. Both return early, so the list on screen
                    // is kept.
                    if (loadType == 2) {
                        view.finishLoadMore(true);
                        return;
                    }else if (loadType == 1){
                        view.finishRefresh();
                        return;
                    }else {
                        // Any other loadType, such as a first load, drops the cache entry for this
                        // exact key so a later loadFromCache won't bring the old page back. The
                        // empty state is then shown with an empty list in place of null.
                        model.cache.remove(skuid + model.cacheKey + communityCategoryId + lastId);
                        view.setPageState(2);
                        homePageTopicsBeans = new ArrayList<>();
                    }
                }
                view.showTopics(homePageTopicsBeans, loadType);
            }

            @Override
            public void onError(Throwable e) {
                view.onError(e);
            }

            @Override
            public void onException(BaseModel baseModel) {
                // A server exception still marks the page as having content and closes the
                // indicators, but no topics are passed to the view.
                view.setPageState(1);
                if (loadType == 2) {
                    view.finishLoadMore(false);
                }else if (loadType == 1){
                    view.finishRefresh();
                }
            }
        });
    }

    /**
     * Comes from the model, which updates it after each non-empty page.
     */
    public long getLastTopicId() {
        return model.getLastTopicId();
    }

    /**
     * Shows the cached page for this key if there is one. Otherwise it shows the no-network state
     * only when the device is offline; when online it does nothing and leaves the page to
     * loadQuestions.
     */
    public void loadFromCache(int loadType,long skuId,long communityCategoryId, long lastId) {
        if (model.getCachedQuestions(skuId,communityCategoryId,lastId) != null) {
            view.setPageState(1);
            view.showTopics(model.getCachedQuestions(skuId,communityCategoryId,lastId), loadType);
        } else if (!NetworkUtils2.isNetworkAvailable(context)) {
            view.setPageState(3);
        }
    }
}
