/*
 * Wraps two LiveCourseApi calls in static helpers that get the service from ServiceGenerator,
 * apply RxSchedulers.compose() and subscribe at once. loadSubscribeNum turns observer events into
 * ResultCallback calls, while loadShareContent hands the stream to an observer the caller
 * supplies.
 */
package com.evdanix.opencourse.api;

import com.evdanix.tool_core.entity.ShareContentEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;
import callback.ResultCallback;

public class OpenCourseRequests {


    /**
     * 获取预约人数
     *
     * @param liveCourseId liveCourseId
     * @param type         type
     */
    public static void loadSubscribeNum(long liveCourseId, int type, final ResultCallback callback) {
        // The user id is read from UserInfoHelper.getUserId2() on each call rather than passed in
        // by the caller.
        ServiceGenerator.getService(LiveCourseApi.class)
                .getSubscribeNum(liveCourseId, type, UserInfoHelper.getUserId2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String content) {
                        // A null callback is allowed; the request still runs and its result is
                        // dropped.
                        if (callback != null) {
                            // The raw string goes to the callback unparsed, and the 0 and false
                            // arguments are fixed for every call.
                            callback.successCallBack(content, 0, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs first, so BaseObserver's own handling happens before the
                        // callback is told.
                        super.onError(e);
                        if (callback != null) {
                            // Transport errors here and failed replies in onException both end in
                            // noNetCallBack, so the caller cannot tell them apart.
                            callback.noNetCallBack(0, false);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (callback != null) {
                            callback.noNetCallBack(0, false);
                        }
                    }
                });
    }


    /**
     * 获取分享内容
     *
     * @param shareTypeId shareTypeId
     */
    public static void loadShareContent(int shareTypeId, BaseObserver<ShareContentEntity> observer) {
        // The app type comes from AppInfoHelper, and the caller's observer gets every event, so it
        // owns both success and error handling.
        ServiceGenerator.getService(LiveCourseApi.class)
                .getShareContent(AppInfoHelper.getAppType2(), shareTypeId)
                .compose(RxSchedulers.compose())
                .subscribe(observer);
    }
}
