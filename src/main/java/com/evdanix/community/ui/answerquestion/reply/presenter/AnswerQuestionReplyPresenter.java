/*
 * Requests a page of the user's replies, turns each MyReplyBean into an AnswerQuestionReplyBean
 * with its creation time written as text, and hands the list to the view. The presenter keeps the
 * paging cursor itself, so one instance must serve one list and be called page after page, each
 * after the last has come back.
 */
package com.evdanix.community.ui.answerquestion.reply.presenter;

import android.content.Context;

import com.evdanix.community.entity.AnswerQuestionReplyBean;
import com.evdanix.community.entity.MyReplyBean;
import com.evdanix.community.ui.answerquestion.reply.ui.AnswerQuestionReplyView;
import com.evdanix.duiba.kjb_lib.entity.BaseModle;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.community.CommunityApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of the user's replies. The server pages by the last reply id shown, so page 1
 * asks from 0 and later pages from the last id of the page before.
 */
public class AnswerQuestionReplyPresenter {

    private final AnswerQuestionReplyView view;
    /**
     * Id of the last reply handed to the view. Only a successful load moves it, so after an error
     * or refusal the same page is asked for again.
     */
    private long lastReplyId;

    public AnswerQuestionReplyPresenter(AnswerQuestionReplyView view, Context context) {
        this.view = view;
    }

    public void loadData(String uid, int pageSize, int pageIndex, int userType) {
        // Any pageIndex of 1 or less, 0 and negatives included, restarts the cursor; the index is
        // otherwise never sent.
        if (pageIndex <= 1) {
            lastReplyId = 0;
        }
        ServiceGenerator.getBBSService(CommunityApi.class).getMyReplies(lastReplyId, Long.parseLong(uid), pageSize, userType)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<MyReplyBean>>() {
                    @Override
                    protected void onSuccess(List<MyReplyBean> replies) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        List<AnswerQuestionReplyBean> rows = new ArrayList<>();
                        if (replies != null) {
                            for (MyReplyBean reply : replies) {
                                AnswerQuestionReplyBean row = new AnswerQuestionReplyBean();
                                row.setId(reply.getId());
                                row.setTopicId(reply.getTopicId());
                                row.setReplyContent(reply.getContent());
                                row.setFullReplyTime(format.format(reply.getCreateTime()));
                                rows.add(row);
                                // Runs for each row, so the cursor ends on the list's last id:
                                // replies 90, 85, 80 leave it at 80. An empty page leaves it
                                // unchanged, so the next call repeats the same request.
                                lastReplyId = reply.getId();
                            }
                        }
                        view.onSuccess(rows);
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
