/*
 * Network model for the topic detail screen that wraps BBS service calls on CommunityApi and
 * relays their outcome to an MVPModelCallbacks. Each method builds the service through
 * ServiceGenerator, applies the shared RxSchedulers transformer and subscribes a BaseObserver.
 * That observer's success, error and exception hooks each end by calling the matching callback.
 * Loading a topic detail also stores the result as JSON in an ACache opened in the constructor, so
 * the cache is ready before any load can run.
 */
package com.evdanix.community.ui.detail.model;

import android.content.Context;

import app.community.CommunityApi;
import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.modle.BbsRequestModel;
import com.evdanix.tool_core.net.ACache;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;

public class TopicDetailModel extends BbsRequestModel {
    private Context context2;
    /**
     * Opened from the context in the constructor. loadTopicDetail2 writes into it when a response
     * arrives, so it must not be set to null afterwards.
     */
    public ACache cache;

    /**
     * Sends the deleteAnswer request with the given post, user and reply ids and app type. The
     * String body goes to callbacks.onSuccess as it is.
     */
    public void postReply(long postId,long userId,long replyId,int appType,final MVPModelCallbacks callbacks) {
        ServiceGenerator.getBBSService(CommunityApi.class)
                .deleteAnswer(postId, userId, replyId,appType)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String stringBaseModel) {
                        callbacks.onSuccess(stringBaseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, and only then is the caller's callback
                        // told of the failure.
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

    public void loadTopicDetail2(long id ,long userId,int appType, final MVPModelCallbacks callbacks) {
        ServiceGenerator.getBBSService(CommunityApi.class)
                .getTopicDetail(id, userId,appType)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<HomePageTopicsBean>() {
                    @Override
                    protected void onSuccess(HomePageTopicsBean homePageTopicsBean) {
                        // A null body skips caching but still reaches the callback. The key joins
                        // a fixed prefix with the topic id: id 42 gives "homePageBean42", which
                        // holds the bean serialized by Gson.
                        if (homePageTopicsBean!=null) {
                            cache.put("homePageBean"+homePageTopicsBean.getId(), new Gson().toJson(homePageTopicsBean));
                        }
                        callbacks.onSuccess(homePageTopicsBean);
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

    public TopicDetailModel(Context context) {
        super(context);
        this.context2=context;
        cache = ACache.get(context);
    }
}
