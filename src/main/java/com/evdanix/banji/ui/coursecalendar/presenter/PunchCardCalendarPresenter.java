/*
 * Issues the punch-card screen's four network calls for the signed-in user and hands each result
 * to the view once it confirms the view is still attached. The month calendar is also stored as
 * JSON so the screen can fall back to the last copy when a later load fails. The calls are
 * independent of one another. Only signIn closes the loading indicator itself on failure and shows
 * the server's message.
 */
package com.evdanix.banji.ui.coursecalendar.presenter;

import com.evdanix.banji.entity.DakaInfoEntity;
import com.evdanix.banji.ui.coursecalendar.view.PunchCardCalendarView;
import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.DakaShareMsgEntity;
import com.evdanix.tool_core.api.RestCoreApi;
import com.evdanix.tool_core.entity.PunchCardCalendar;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;

import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.login.core.base.mvp.BasePresenter;

/**
 * The punch-card calendar's requests for the signed-in user: today's sign-in state, the share text, a month's
 * sign-ins (kept for the next offline visit) and today's sign-in.
 */
public class PunchCardCalendarPresenter extends BasePresenter<PunchCardCalendarView.PunchCardCallback> {

    public PunchCardCalendarPresenter(PunchCardCalendarView.PunchCardCallback view) {
        super(view);
    }

    public void loadSignInState() {
        ServiceGenerator.getService(RestCoreApi.class).getDakaInfo(UserHelper2.getInstance().getUserId())
                .compose(RxSchedulers.<BaseModel<DakaInfoEntity>>compose())
                .subscribe(new BaseObserver<DakaInfoEntity>() {
                    @Override
                    protected void onSuccess(DakaInfoEntity entity) {
                        // The view hears only a non-null state; a null body is dropped without
                        // notice.
                        if (getView() != null && entity != null) {
                            getView().getSignInState(entity);
                        }
                    }
                });
    }

    public void loadDakaShareMsg() {
        ServiceGenerator.getService(TormeVelApi.class).getDakaShareMsg()
                .compose(RxSchedulers.<BaseModel<DakaShareMsgEntity>>compose())
                .subscribe(new BaseObserver<DakaShareMsgEntity>() {
                    @Override
                    protected void onSuccess(DakaShareMsgEntity entity) {
                        // Unlike the sign-in state, the share message is passed on even when null.
                        if (getView() != null) {
                            getView().getDakaShareMsg(entity);
                        }
                    }
                });
    }

    public void loadSignInCalendar(long startTime, long endTime) {
        ServiceGenerator.getService(RestCoreApi.class)
                .getSignInCalendar(UserHelper2.getInstance().getUserId(), startTime, endTime)
                .compose(RxSchedulers.<BaseModel<PunchCardCalendar.ResInfoBean>>compose())
                .subscribe(new BaseObserver<PunchCardCalendar.ResInfoBean>() {
                    @Override
                    protected void onSuccess(PunchCardCalendar.ResInfoBean info) {
                        if (info != null) {
                            // Only a non-null result overwrites the stored copy, so an empty reply
                            // keeps the last good month.
                            ResumeHelper.savePunchCardInfo(new Gson().toJson(info));
                        }
                        // The view is called even when info is null.
                        if (getView() != null) {
                            getView().setSignInCalendarSuccess(info);
                        }
                    }

                    // A server-reported failure and a transport error both end in the same view
                    // call, which shows the stored month.
                    @Override
                    protected void onException(BaseModel value) {
                        if (getView() != null) {
                            getView().setSignInCalendarError();
                        }
                    }

                    // The base handling runs first, then the view is told.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            getView().setSignInCalendarError();
                        }
                    }
                });
    }

    public void signIn() {
        ServiceGenerator.getService(RestCoreApi.class).signIn(UserHelper2.getInstance().getUserId())
                .compose(RxSchedulers.<BaseModel<String>>compose())
                .subscribe(new BaseObserver<String>() {
                    // Nothing on this path closes the loading indicator; only the two failure
                    // paths below do.
                    @Override
                    protected void onSuccess(String s) {
                        if (getView() != null) {
                            getView().onSignInSuccess();
                        }
                    }

                    // A refusal from the server closes the loading indicator and shows the
                    // server's stateInfo text.
                    @Override
                    protected void onException(BaseModel value) {
                        ToastHelper2.dismissLoading();
                        ToastHelper2.showMessage(value.getStateInfo());
                    }

                    // A transport error only closes the loading indicator here, after the base
                    // handling.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastHelper2.dismissLoading();
                    }
                });
    }
}
