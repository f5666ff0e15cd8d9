/*
 * Sends the study calendar's requests through TormeVelApi and passes each result to the caller's
 * MVPModelCallbacks. Each public method makes one TormeVelApi call and passes it to request.
 * request subscribes, keeps the subscription and routes success, errors and exception answers to
 * the callback.
 */
package com.evdanix.cyleria.ui.dramerel.model;

import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.CalendarDayDataBean;
import com.evdanix.cyleria.entity.CalendarMonthDataBean;
import com.evdanix.cyleria.entity.DakaInfoEntity;
import com.evdanix.cyleria.entity.DakaShareMsgEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import contract.StudyCalendarContract;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The study calendar's server calls (classes/month/course, classes/day/course, activity/*): each
 * answer goes to its callback; destroy() drops the ones still running.
 */
public class DrameRelModel implements StudyCalendarContract.CalendarRepository {
    /**
     * clear() in destroy disposes the held subscriptions but keeps the container usable, so later
     * requests are tracked again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void getCalendarMonth(int userId, long startTime, long endTime, MVPModelCallbacks<CalendarMonthDataBean> callback) {
        request(ServiceGenerator.getService(TormeVelApi.class).getMonthCourse(userId, startTime, endTime), callback);
    }

    @Override
    public void getCalendarDay(int userId, long todayTime, MVPModelCallbacks<CalendarDayDataBean> callback) {
        request(ServiceGenerator.getService(TormeVelApi.class).getDayCourse(userId, todayTime), callback);
    }

    @Override
    public void getDakaInfo(int userId, MVPModelCallbacks<DakaInfoEntity> callback) {
        request(ServiceGenerator.getService(TormeVelApi.class).getSignInStatus(userId), callback);
    }

    @Override
    public void getDakaShareMsg(MVPModelCallbacks<DakaShareMsgEntity> callback) {
        request(ServiceGenerator.getService(TormeVelApi.class).getDakaShareMsg(), callback);
    }

    @Override
    public void signIn(int userId, MVPModelCallbacks<String> callback) {
        request(ServiceGenerator.getService(TormeVelApi.class).signIn(userId), callback);
    }

    @Override
    public void destroy() {
        disposables.clear();
    }

    /**
     * RxSchedulers' transformer is applied, then a BaseObserver forwards each outcome. In
     * onSubscribe, onError and onException the base class runs first and the callback after it.
     */
    private <T> void request(Observable<BaseModel<T>> call, final MVPModelCallbacks<T> callback) {
        call.compose(RxSchedulers.<BaseModel<T>>compose())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so destroy can cancel the call; a disposed call no longer reaches
                        // the callback.
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(T t) {
                        callback.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        // The callback gets the whole BaseModel here, not just its data.
                        super.onException(model);
                        callback.onException(model);
                    }
                });
    }
}
