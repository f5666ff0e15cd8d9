/*
 * Connects a MyPostView to a MyPostModel that it creates itself, relaying each request result to
 * the view. Post results go to onSuccess, onError and onException. Same-question results go to
 * separately named view methods, so the view can tell the two requests apart.
 */
package com.evdanix.community.ui.replay.mypost.presenter;

import com.evdanix.community.entity.MyPostBean;
import com.evdanix.community.entity.MySameQuestionBean;
import com.evdanix.community.ui.replay.mypost.model.MyPostModel;
import com.evdanix.community.ui.replay.mypost.view.MyPostView;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

public class MyPostPresenter {
    private MyPostView view;
    private MyPostModel model;

    public MyPostPresenter(MyPostView view) {
        this.view = view;
        model = new MyPostModel();
    }

    /**
     * subject is passed on as the model's classId argument.
     */
    public void loadPosts(long userId, int pageNum, long subject, int pageSize, int userType) {
        model.requestPosts(userId, pageNum, subject, pageSize, userType, new MVPModelCallbacks<List<MyPostBean>>() {
            @Override
            public void onSuccess(List<MyPostBean> myPostBeans) {
                view.onSuccess(myPostBeans);
            }

            @Override
            public void onError(Throwable t) {
                view.onError(t);
            }

            @Override
            public void onException(BaseModel model) {
                // Here model is the callback's BaseModel parameter, which shadows the presenter's
                // model field.
                view.onException(model);
            }
        });
    }

    /**
     * Results arrive in onSameQuestionsLoaded, onThrowableError or onModelError, never in the
     * methods loadPosts uses.
     */
    public void loadSameQuestions(long userId, long bbsId, int pageIndex) {
        model.requestSameQuestions(userId, bbsId, pageIndex, new MVPModelCallbacks<List<MySameQuestionBean>>() {
            @Override
            public void onSuccess(List<MySameQuestionBean> mySameQuestionBeans) {
                view.onSameQuestionsLoaded(mySameQuestionBeans);
            }

            @Override
            public void onError(Throwable t) {
                view.onThrowableError(t);
            }

            @Override
            public void onException(BaseModel model) {
                view.onModelError(model);
            }
        });
    }
}
