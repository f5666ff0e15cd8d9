/*
 * Issues three community-service requests: topic detail for a board, all of a teacher's questions
 * by page, and a teacher's questions by status. Each one goes through ServiceGenerator and
 * RxSchedulers.compose(). Every observer forwards its outcome to the caller's MVPModelCallbacks,
 * calling the BaseObserver handler first on error and exception. The methods share no state, so
 * they can be called in any order.
 */
package com.evdanix.community.ui.allquestion.model;

import app.community.CommunityApi;
import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.entity.QuestionTieBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.List;

public class QuestionModel {
    /**
     * callbacks is a raw MVPModelCallbacks, so the HomePageTopicsBean result reaches onSuccess
     * without a type check; the caller must expect that type.
     */
    public void loadHomePageTopics(long bId, long teacherId, int courseId, final MVPModelCallbacks callbacks) {
        ServiceGenerator.getBBSService(CommunityApi.class)
                .getTopicDetail(bId, teacherId, courseId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<HomePageTopicsBean>() {
                    @Override
                    protected void onSuccess(HomePageTopicsBean result) {
                        callbacks.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs first, so BaseObserver's own handling happens before the
                        // caller hears of the failure.
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel e) {
                        super.onException(e);
                        callbacks.onException(e);
                    }
                });
    }

    /**
     * curPage and pageSize go straight to getTeacherQuestionsAll. The list is passed on exactly as
     * the server returns it, with no status argument.
     */
    public void loadQuestions(long teId, int type, int curPage, int pageSize, final MVPModelCallbacks<List<QuestionTieBean>> callbacks) {
        ServiceGenerator.getBBSService(CommunityApi.class)
                .getTeacherQuestionsAll(teId, type, curPage, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<QuestionTieBean>>() {
                    // The result list is forwarded as-is, including when it is empty.
                    @Override
                    protected void onSuccess(List<QuestionTieBean> result) {
                        callbacks.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel e) {
                        super.onException(e);
                        callbacks.onException(e);
                    }
                });
    }

    /**
     * Same as loadQuestions, plus a status argument passed last to getTeacherQuestions. This
     * method does no filtering of its own.
     */
    public void loadFilteredQuestions(long teId, int type, int curPage, int pageSize, int status, final MVPModelCallbacks<List<QuestionTieBean>> callbacks) {
        ServiceGenerator.getBBSService(CommunityApi.class)
                .getTeacherQuestions(teId, type, curPage, pageSize, status)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<QuestionTieBean>>() {
                    @Override
                    protected void onSuccess(List<QuestionTieBean> result) {
                        callbacks.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel e) {
                        super.onException(e);
                        callbacks.onException(e);
                    }
                });
    }
}
