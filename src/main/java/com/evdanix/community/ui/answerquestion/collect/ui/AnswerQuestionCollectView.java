package com.evdanix.community.ui.answerquestion.collect.ui;

import com.evdanix.duiba.kjb_lib.entity.BaseModle;

import java.util.List;

/** What the presenter hands the page: one page of rows, a refused request, or a failure. */
public interface AnswerQuestionCollectView {
    void onSuccess(List<com.evdanix.community.entity.AnswerQuestionCollectBean> data);

    void onException(BaseModle baseModle);

    void onError(Throwable throwable);
}
