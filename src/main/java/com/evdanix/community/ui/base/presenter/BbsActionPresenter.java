/*
 * Connects the BBS action screen to the two request models. Each action method starts one request
 * and maps its outcome onto a BbsActionView callback. A success triggers a fixed view method for
 * that action. An exception model shows its state info unless the state is -1, and a Throwable
 * leaves the view unchanged. The context is also kept to resolve the count suffix string in
 * formatCount.
 */
package com.evdanix.community.ui.base.presenter;

import android.content.Context;

import com.evdanix.community.R;
import com.evdanix.community.ui.base.modle.BbsRequestModel;
import com.evdanix.community.ui.base.modle.BbsStatusModel;
import com.evdanix.community.ui.base.view.BbsActionView;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

public class BbsActionPresenter {
    private BbsActionView view;
    private BbsRequestModel requestModel;
    private BbsStatusModel statusModel;
    private Context context;

    public BbsActionPresenter(Context context, BbsActionView view) {
        this.view = view;

        requestModel = new BbsRequestModel(context);
        statusModel = new BbsStatusModel(context);
        this.context = context;
    }

    /**
     * Sends the request through BbsStatusModel.fetchLikeCount and, on success, calls
     * view.onSubmitSuccess.
     */
    public void cancelVote(long topicId, long userId, int state) {
        statusModel.fetchLikeCount(topicId, userId, state, new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String s) {
                view.onSubmitSuccess();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel model) {
                // A state of -1 is skipped, so only other exception states produce a message on
                // screen.
                if (model.getState() != -1) view.showErrorMessage(model.getStateInfo());
            }
        });
    }

    public void cancelCollect(long replyId, long userId, int state) {
        // Uses the raw MVPModelCallbacks, so the success value arrives as Object and is ignored.
        // Success maps to view.onReplySuccess.
        statusModel.fetchCollectState(replyId, userId, state, new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object o) {
                view.onReplySuccess();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel model) {
                if (model.getState() != -1) view.showErrorMessage(model.getStateInfo());
            }
        });
    }

    /**
     * Values above 9999 show the number of whole ten-thousands plus a localized suffix. For example, 25000
     * gives "2" followed by the suffix. Values of 9999 and below, including negatives, are shown
     * in full.
     */
    public String formatCount(int like) {
        // Integer division truncates, so 19999 gives "1" plus the suffix, and exactly 10000 also
        // gives "1".
        return like > 9999 ?
                String.valueOf(like / 10000) + context.getString(R.string.community_millionplus) :
                String.valueOf(like);
    }

    public void submitReply(long topicId, int userId, long totalCount, int position, String content, long one) {
        // Passes topicId and userId into the first two slots of BbsRequestModel.submitReply, with
        // the fixed category "android_n" in the fifth. Success is reported through
        // view.onLikeSuccess.
        requestModel.submitReply(topicId, userId, totalCount, position, "android_n", content, one, new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object o) {
                view.onLikeSuccess();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel model) {
                if (model.getState() != -1) view.showErrorMessage(model.getStateInfo());
            }
        });
    }

    public void cancelFollow(long topicId, long userId, int type) {
        // Goes through BbsRequestModel.loadCollectList, which calls praiseTopic; success is
        // reported through view.onCollectSuccess.
        requestModel.loadCollectList(topicId, userId, type, new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object o) {
                view.onCollectSuccess();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel model) {
                if (model.getState() != -1) view.showErrorMessage(model.getStateInfo());
            }
        });
    }
}
