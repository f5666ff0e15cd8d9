/*
 * Wraps BBS service calls for the community screens. Each method gets the CommunityApi service
 * from ServiceGenerator, calls one endpoint with its arguments unchanged, applies the shared
 * RxSchedulers transformer and subscribes a BaseObserver. That observer forwards each outcome to
 * the caller's MVPModelCallbacks: the response string to onSuccess, the BaseModel the observer
 * routes to onException, and the Throwable to onError. No per-request state is kept, so the
 * methods can be called in any order. Results arrive asynchronously through the callback, not as
 * return values.
 */
package com.evdanix.community.ui.base.modle;

import android.content.Context;

import app.community.CommunityApi;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

/**
 * deal with bbs data request
 */
public class BbsRequestModel {
    private Context context;

    public BbsRequestModel(Context context) {
        this.context = context;
    }

    /**
     * Sends topicId, userId and replyId, in that order, to the openDiscuss endpoint and reports
     * the outcome only through callback.
     */
    public void loadFollowers(long topicId, long userId, int replyId, final MVPModelCallbacks callback) {
        ServiceGenerator.getBBSService(CommunityApi.class)
                .openDiscuss(topicId, userId, replyId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    // super.onError runs before the callback so BaseObserver's own error handling
                    // happens first; the caller then receives the same Throwable.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        // Only the plain response string is passed on; no parsing happens here.
                        callback.onSuccess(s);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        // As with errors, the base class sees the model first, then the caller
                        // gets the same BaseModel.
                        super.onException(model);
                        callback.onException(model);
                    }
                });
    }

    /**
     * Passes topicId, userId and collectId to the forbidDiscuss endpoint; outcomes reach the
     * callback exactly as in loadFollowers.
     */
    public void loadTopicDetail(long topicId, long userId, int collectId, final MVPModelCallbacks callback) {
        ServiceGenerator.getBBSService(CommunityApi.class)
                .forbidDiscuss(topicId, userId, collectId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        callback.onException(model);
                    }
                });
    }

    /**
     * Passes id, userId and type to the praiseTopic endpoint. BbsActionPresenter.cancelFollow
     * calls this and treats any success as a completed collect.
     */
    public void loadCollectList(long id, long userId, int type, final MVPModelCallbacks callback) {
        ServiceGenerator.getBBSService(CommunityApi.class)
                .praiseTopic(id, userId, type)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        callback.onException(model);
                    }
                });
    }

    /**
     * Network errors pass through BaseObserver's handling and then reach the callback's
     * onError, like the other methods.
     */
    public void loadTopicList(int type, int offset, int maxId, final MVPModelCallbacks callback) {
        // Calls the deleteReply endpoint with type, offset and maxId in that order.
        ServiceGenerator.getBBSService(CommunityApi.class)
                .deleteReply(type, offset, maxId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        callback.onException(model);
                    }
                });
    }

    /**
     * Calls the deleteTopic endpoint with duration, topicId and offset; success and exception
     * models reach the callback as in the other methods.
     */
    public void loadReplies(long duration, long topicId, int offset, final MVPModelCallbacks callback) {
        ServiceGenerator.getBBSService(CommunityApi.class)
                .deleteTopic(duration, topicId, offset)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        callback.onException(model);
                    }
                });
    }

    /**
     * Forwards all seven values to publishReply in the same order as this method's parameters, so
     * callers must supply them in that order. BbsActionPresenter.submitReply provides the category
     * string.
     */
    public void submitReply(long userId, long topicId, long totalCount, int position, String category, String content, long one, final MVPModelCallbacks callback) {
        ServiceGenerator.getBBSService(CommunityApi.class)
                .publishReply(userId, topicId, totalCount, position, category, content, one)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        callback.onException(model);
                    }
                });
    }
}
