/*
 * Connects the question-list screen to its data model. Each call gives the model an anonymous
 * callback that forwards the model's result to the view this presenter was built with. The two
 * list loads differ only in whether a board id filter is sent, and both send errors, exceptions
 * and results to the matching view methods. The topic-detail load passes a successful bean on to
 * showTopics.
 */
package com.evdanix.community.ui.allquestion.presenter;

import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.entity.QuestionTieBean;
import com.evdanix.community.ui.allquestion.model.QuestionModel;
import com.evdanix.community.ui.allquestion.view.AllQuestionView;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

public class AllQuestionPresenter {

    private QuestionModel model;
    private AllQuestionView view;

    /**
     * The view is kept for the presenter's whole life and receives every callback. The model is
     * created here, one per presenter.
     */
    public AllQuestionPresenter(AllQuestionView view) {
        this.view = view;
        model = new QuestionModel();
    }

    /**
     * replyType is passed through unchanged. The fragment sends 1 when it asks for the detail of
     * an answered question.
     */
    public void loadHomePageTopics(long id, long bbsId, int replyType) {
        model.loadHomePageTopics(id, bbsId, replyType, new MVPModelCallbacks<HomePageTopicsBean>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(HomePageTopicsBean homePageTopicsBean) {
                view.showTopics(homePageTopicsBean);
            }

            @Override
            public void onException(BaseModel exceptionModel) {

            }
        });
    }

    public void loadQuestions(long skuId, int skill, int page, int max) {
        model.loadQuestions(skuId, skill, page, max, new MVPModelCallbacks<List<QuestionTieBean>>() {
            @Override
            public void onError(Throwable t) {
                view.onError(t);
            }

            @Override
            public void onSuccess(List<QuestionTieBean> result) {
                view.onSuccess(result);
            }

            @Override
            public void onException(BaseModel exceptionModel) {
                view.onException(exceptionModel);
            }
        });
    }

    /**
     * Uses the same paging arguments as loadQuestions, plus boardId and a different model call.
     * Both loads report through the same view methods, so the view cannot tell which one produced
     * a result.
     */
    public void loadQuestionsByCategory(long skuId, int skill, int page, int max, int boardId) {
        model.loadFilteredQuestions(skuId, skill, page, max, boardId, new MVPModelCallbacks<List<QuestionTieBean>>() {
            @Override
            public void onError(Throwable t) {
                view.onError(t);
            }

            @Override
            public void onSuccess(List<QuestionTieBean> result) {
                view.onSuccess(result);
            }

            @Override
            public void onException(BaseModel exceptionModel) {
                view.onException(exceptionModel);
            }
        });
    }

}
