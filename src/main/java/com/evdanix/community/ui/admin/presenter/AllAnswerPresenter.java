/*
 * Sits between an AnswerCallback view and AllAnswerModel: it starts the answers request and passes
 * each of the three outcomes on to the view. The view reference is mutable shared state.
 * detachView clears it, and every callback checks it for null, so a response that arrives after
 * detachment is dropped.
 */
package com.evdanix.community.ui.admin.presenter;

import com.evdanix.community.entity.AllAnswerBean;
import com.evdanix.community.ui.admin.model.AllAnswerModel;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

import answer.callback.AnswerCallback;

public class AllAnswerPresenter {

    private AllAnswerModel model;

    private AnswerCallback view;

    public AllAnswerPresenter(AnswerCallback view) {
        this.view = view;
        this.model = new AllAnswerModel();
    }


    public void loadAllAnswers(int classId, long questionId, long teId, int pageIndex) {

        model.loadAllAnswers(classId, questionId, teId, pageIndex, new MVPModelCallbacks<List<AllAnswerBean>>() {
            @Override
            public void onSuccess(List<AllAnswerBean> list) {
                if (view != null) {
                    view.onSuccess(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onError(e);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (view != null) {
                    view.onException(baseModel);
                }
            }
        });

    }

    /**
     * Call this when the view goes away. The request itself is not cancelled; only its result is
     * discarded.
     */
    public void detachView() {
        this.view = null;
    }
}
