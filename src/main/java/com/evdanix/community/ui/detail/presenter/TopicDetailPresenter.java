/*
 * Presenter for the topic detail screen that turns user actions into TopicDetailModel requests and
 * routes their outcomes to a TopicDetailView. Each public method makes one model call with an
 * anonymous MVPModelCallbacks. Success updates the view, and server exceptions either show their
 * state info or hand the BaseModel on. The model is built in the constructor, so any method can be
 * called right after construction.
 */
package com.evdanix.community.ui.detail.presenter;

import android.content.Context;

import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.base.presenter.BbsActionPresenter;
import com.evdanix.community.ui.detail.model.TopicDetailModel;
import com.evdanix.community.ui.detail.view.TopicDetailView;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

/**
 * Presenter for the topic detail screen. Each method forwards to one model call and routes the
 * outcome to the view.
 */
public class TopicDetailPresenter extends BbsActionPresenter {
    private TopicDetailModel model;
    private Context context;
    private TopicDetailView view;

    public TopicDetailPresenter(Context context, TopicDetailView view) {
        super(context, view);
        this.view=view;
        model = new TopicDetailModel(context);
    }

    /**
     * Calls the inherited loadReplies. On success it shows the count the caller passed in, not any
     * value from the response.
     */
    public void likeTopic(final long postId,final long userId,final int appType, final int count) {
        model.loadReplies(postId,userId,appType, new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object item) {
                view.showPraiseCount(count);
            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onException(BaseModel baseModel) {
                // Only state 203 shows its state info here. Compare deleteTopic and unlikeTopic,
                // which show every state except -1.
                if(baseModel.getState()==203){
                    view.showErrorMessage(baseModel.getStateInfo());
                }

            }
        });
    }

    /**
     * Runs the model's postReply and reports success through view.onLikeSuccess.
     */
    public void postReply(long postId,long userId,long replyId,int appType) {
        model.postReply(postId, userId,replyId,appType,new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String item) {
                view.onLikeSuccess();
            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onException(BaseModel baseModel) {
                if(baseModel.getState()==203){
                    view.showErrorMessage(baseModel.getStateInfo());
                }
            }
        });
    }


    public void deleteTopic(final long postId,final long userId,final int appType) {
        // Uses the inherited loadTopicDetail, not loadTopicDetail2. On success it reports the
        // postId captured here rather than anything in the response.
        model.loadTopicDetail(postId, userId,appType,new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object item) {
                view.onDeleteSuccess(postId);
            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onException(BaseModel baseModel) {
                // Any state except -1 is shown: 203 and 500 both display their state info, while
                // -1 stays silent.
                if(baseModel.getState()!=-1){view.showErrorMessage(baseModel.getStateInfo()); }
            }
        });
    }

    public void loadTopicDetail(final long postId,final long userId,final int appType) {
        // Goes through loadTopicDetail2, which also caches the bean. A null bean still reaches
        // showTopicDetail.
        model.loadTopicDetail2(postId, userId,appType, new MVPModelCallbacks<HomePageTopicsBean>() {
            @Override
            public void onSuccess(HomePageTopicsBean item) {
                view.showTopicDetail(item);
            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onException(BaseModel baseModel) {
                // Hands the whole BaseModel to the view without filtering by state.
                view.onException(baseModel);
            }
        });
    }

    public void unlikeTopic(final long postId,final long userId,final int appType) {
        model.loadFollowers(postId,userId,appType, new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object item) {
                view.onUnlikeSuccess(postId);
            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onException(BaseModel baseModel) {
                if(baseModel.getState()!=-1){
                    view.showErrorMessage(baseModel.getStateInfo());
                }
            }
        });
    }


}
