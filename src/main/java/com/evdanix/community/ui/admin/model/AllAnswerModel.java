/*
 * Fetches one page of answers to a class question from the community service and hands the outcome
 * to a callback supplied by the caller. ServiceGenerator builds the request, which then runs
 * through RxSchedulers.compose(). A BaseObserver forwards success, error and exception to the
 * matching callback method.
 */
package com.evdanix.community.ui.admin.model;

import app.community.CommunityApi;
import com.evdanix.community.entity.AllAnswerBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.List;

public class AllAnswerModel {

    public void loadAllAnswers(int classId, long questionId, long teId, int pageIndex, final MVPModelCallbacks<List<AllAnswerBean>> callbacks) {
        ServiceGenerator.getBBSService(CommunityApi.class)
                .getClassQuestions(classId, questionId, teId, pageIndex)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<AllAnswerBean>>() {
                    @Override
                    protected void onSuccess(List<AllAnswerBean> list) {
                        callbacks.onSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs before the callback, so any shared handling in
                        // BaseObserver happens before the caller reacts.
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }
                });
    }
}
