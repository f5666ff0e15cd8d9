/*
 * Sends status requests for topics and replies to the BBS service and hands each outcome to an
 * MVPModelCallbacks. Every method builds the CommunityApi service, calls one endpoint, applies the
 * RxSchedulers transformer and subscribes a BaseObserver that forwards success, exception and
 * error to the callback. fetchVoteState's observer is typed for an Integer result, which reaches
 * the callback as the success value; the other two deliver a String. BbsActionPresenter calls
 * fetchLikeCount and fetchCollectState.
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
 * deal with bbs status data request
 */
public class BbsStatusModel {
    private Context context;

    public BbsStatusModel(Context context) {
    }

    /**
     * Passes topicId, dissent, id and i to askSameQuestion; the callback receives the Integer
     * taken from the response.
     */
    public void fetchVoteState(long topicId, int dissent, long id, int i, final MVPModelCallbacks callback) {
        ServiceGenerator.getBBSService(CommunityApi.class)
                .askSameQuestion(topicId, dissent, id, i)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer d) {
                        callback.onSuccess(d);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        // BaseObserver handles the model before the caller sees it, the same order
                        // used for errors below.
                        super.onException(model);
                        callback.onException(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }
                });
    }

    /**
     * Calls collectTopic with topicId, userId and state. BbsActionPresenter.cancelVote uses this
     * and shows submit success for any String result.
     */
    public void fetchLikeCount(long topicId, long userId, int state, final MVPModelCallbacks callback) {
        ServiceGenerator.getBBSService(CommunityApi.class)
                .collectTopic(topicId, userId, state)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String o) {
                        callback.onSuccess(o);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        callback.onException(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }
                });
    }

    /**
     * Calls cancelCollect with replyId, userId and state. A success leads
     * BbsActionPresenter.cancelCollect to report a reply success.
     */
    public void fetchCollectState(long replyId, long userId, int state, final MVPModelCallbacks callback) {
        ServiceGenerator.getBBSService(CommunityApi.class)
                .cancelCollect(replyId, userId, state)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        callback.onException(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }
                });
    }
}
