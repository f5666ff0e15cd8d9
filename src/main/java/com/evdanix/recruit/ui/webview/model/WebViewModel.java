/*
 * Runs two recruitment API calls through RxSchedulers and forwards each outcome to the caller's
 * MVPModelCallbacks. The resume-id call turns the server's list of ids into a single
 * ResumeIdEntity. Each error or server-exception override calls the BaseObserver handling first
 * and then the callback, so the base handling always runs before the caller is told.
 */
package com.evdanix.recruit.ui.webview.model;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.CheckSendResume;
import com.evdanix.recruit.entity.ResumeIdEntity;
import com.evdanix.recruit.entity.ResumeIdListEntity;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

/**
 * The job page's requests before a resume is sent (RecruitSupportJS): the user's resume id and
 * whether an incomplete resume may go out.
 */
public class WebViewModel {

    /**
     * A service is built for every request against the Ketang base url; no instance is kept in a
     * field.
     */
    private RestRecruitApi api() {
        return ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class);
    }

    /** The user's (first) resume; null when the user has none. */
    public void getResumeIdByUserId(long userId, final MVPModelCallbacks<ResumeIdEntity> callbacks) {
        api().getResumeIdByUserId(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeIdListEntity>() {
                    @Override
                    protected void onSuccess(ResumeIdListEntity data) {
                        // A null reply, a null list or an empty list all become null, so callers
                        // must check for null. With ids [12, 7], only 12 is wrapped.
                        callbacks.onSuccess(data == null || data.getResumeIds() == null || data.getResumeIds().isEmpty()
                                ? null : new ResumeIdEntity(data.getResumeIds().get(0)));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs first, so BaseObserver's own error handling happens before
                        // the caller hears of the error.
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel e) {
                        // onException carries the server's BaseModel reply rather than a
                        // Throwable, and it is handed on as is.
                        super.onException(e);
                        callbacks.onException(e);
                    }
                });
    }

    /**
     * Passes the server's CheckSendResume reply to the callbacks unchanged.
     */
    public void checkSendResume(long resumeId, final MVPModelCallbacks<CheckSendResume> callbacks) {
        api().checkSendResume(resumeId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CheckSendResume>() {
                    @Override
                    protected void onSuccess(CheckSendResume data) {
                        callbacks.onSuccess(data);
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
