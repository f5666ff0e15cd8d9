/*
 * Callbacks through which the presenter delivers question pages, load failures, server exceptions
 * and a topic's detail to the screen.
 */
package com.evdanix.community.ui.allquestion.view;

import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.entity.QuestionTieBean;
import com.evdanix.tool_core.net.BaseModel;

import java.util.List;

public interface AllQuestionView {
    void onError(Throwable t);

    void onSuccess(List<QuestionTieBean> result);

    void onException(BaseModel exceptionModel);

    void showTopics(HomePageTopicsBean homePageTopicsBean);
}
