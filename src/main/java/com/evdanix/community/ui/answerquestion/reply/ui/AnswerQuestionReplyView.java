package com.evdanix.community.ui.answerquestion.reply.ui;

import com.evdanix.duiba.kjb_lib.entity.BaseModle;

import java.util.List;

/** What the presenter hands the page: one page of rows, a refused request, or a failure. */
public interface AnswerQuestionReplyView {
    void onSuccess(List<com.evdanix.community.entity.AnswerQuestionReplyBean> data);

    void onException(BaseModle baseModle);

    void onError(Throwable throwable);
}
