/*
 * Callbacks through which the presenter hands post pages, same-question pages and their failures,
 * reported by throwable or by model, back to the list screen.
 */
package com.evdanix.community.ui.replay.mypost.view;

import com.evdanix.community.entity.MyPostBean;
import com.evdanix.community.entity.MySameQuestionBean;
import com.evdanix.tool_core.net.BaseModel;

import java.util.List;

public interface MyPostView {
    void onSuccess(List<MyPostBean> posts);

    void onError(Throwable e);

    void onException(BaseModel model);

    void onSameQuestionsLoaded(List<MySameQuestionBean> mySameQuestionBeans);

    void onThrowableError(Throwable e);

    void onModelError(BaseModel model);
}
