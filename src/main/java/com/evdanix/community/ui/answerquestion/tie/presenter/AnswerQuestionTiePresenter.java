/*
 * Requests a page of the user's topics, turns each MyPostBean into a MyTopic holding only its id
 * and a day-level creation date, and passes the list to the view. Paging uses a last-topic-id
 * cursor kept in this object, so pages must be asked for in order on the same instance.
 */
package com.evdanix.community.ui.answerquestion.tie.presenter;

import android.content.Context;

import com.evdanix.community.entity.MyPostBean;
import com.evdanix.community.ui.answerquestion.tie.ui.AnswerQuestionTieView;
import com.evdanix.duiba.kjb_lib.entity.BaseModle;
import com.evdanix.duiba.kjb_lib.entity.MyTopic;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.community.CommunityApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of the user's topics. The server pages by the last topic id shown, so page 1
 * asks from 0 and later pages from the last id of the page before.
 */
public class AnswerQuestionTiePresenter {

    private final AnswerQuestionTieView view;
    /**
     * Cursor for the next request. It is moved only in onSuccess, so a failed or refused page is
     * asked for again with the same id.
     */
    private long lastTopicId;

    public AnswerQuestionTiePresenter(AnswerQuestionTieView view, Context context) {
        this.view = view;
    }

    public void loadData(String uid, int pageSize, int pageIndex, int userType) {
        // pageIndex only decides whether to restart at 0; it is never sent to the server.
        if (pageIndex <= 1) {
            lastTopicId = 0;
        }
        ServiceGenerator.getBBSService(CommunityApi.class).getMyTopics(lastTopicId, pageSize, Long.parseLong(uid), userType, 0)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<MyPostBean>>() {
                    @Override
                    protected void onSuccess(List<MyPostBean> posts) {
                        // Day only, no time of day, unlike the minute-level stamps of the reply
                        // list.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        List<MyTopic> topics = new ArrayList<>();
                        if (posts != null) {
                            for (MyPostBean post : posts) {
                                MyTopic topic = new MyTopic();
                                topic.setId(post.getId());
                                topic.setDate(format.format(post.getCreateTime()));
                                topics.add(topic);
                                // The page's last id wins: with ids 40, 33, 21 the next page
                                // starts from 21, and an empty page keeps the old cursor.
                                lastTopicId = post.getId();
                            }
                        }
                        view.onSuccess(topics);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        view.onException(new BaseModle(baseModel));
                    }
                });
    }
}
