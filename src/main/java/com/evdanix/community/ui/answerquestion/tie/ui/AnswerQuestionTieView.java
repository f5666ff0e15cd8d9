package com.evdanix.community.ui.answerquestion.tie.ui;

import com.evdanix.duiba.kjb_lib.entity.BaseModle;

import java.util.List;

/** What the presenter hands the page: one page of rows, a refused request, or a failure. */
public interface AnswerQuestionTieView {
    void onSuccess(List<com.evdanix.duiba.kjb_lib.entity.MyTopic> data);

    void onException(BaseModle baseModle);

    void onError(Throwable throwable);
}
