/*
 * Sends two open-course requests through the OpenCourseApi service and turns each reactive result
 * into a ResultCallback call: one changes a course's subscription for the current user, the other
 * fetches course details. Each request is composed with RxSchedulers and subscribed with a
 * BaseObserver. Success passes the payload on with tag 0 and isCache false, while both transport
 * errors and server-side exceptions are reported as noNetCallBack(0, false). No state is kept
 * between calls.
 */
package com.evdanix.opencourse.info.model;

import opencourse.OpenCourseApi;
import contract.OpenCourseContract;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.facade.UserInfoHelper;

import callback.ResultCallback;

public class OpenCourseDetailModel implements OpenCourseContract.OpenCourseModel {


  @Override
  public void changeOpenClassNum(long id, int state, final ResultCallback callBack) {
    // The user id from UserInfoHelper is added as the third argument, so callers supply only the
    // course id and the state value.
    ServiceGenerator.getService(OpenCourseApi.class)
        .changeOpenClassNum(id, state, UserInfoHelper.getUserId2())
        .compose(RxSchedulers.<BaseModel<String>>compose())
        .subscribe(new BaseObserver<String>() {
          @Override
          protected void onSuccess(String courseNum) {
            if (callBack != null) {
              callBack.successCallBack(courseNum, 0, false);
            }
          }

          @Override
          public void onError(Throwable e) {
            // super runs first so the base observer's own error handling happens before the
            // callback is told.
            super.onError(e);
            if (callBack != null) {
              // Failed calls carry no payload, and a null callback simply drops the result.
              callBack.noNetCallBack(0, false);
            }
          }

          @Override
          protected void onException(BaseModel baseModel) {
            super.onException(baseModel);
            if (callBack != null) {
              callBack.noNetCallBack(0, false);
            }
          }
        });
  }

  @Override
  public void getOpenCourseInfoByNet(long liveId, long vip, final ResultCallback listener) {
    // liveId and vip are passed through unchanged; the presenter supplies the user id as vip.
    ServiceGenerator
        .getService(OpenCourseApi.class)
        .getOpenCourseInfo(liveId, vip)
        .compose(RxSchedulers.<BaseModel<OpenCourseInfoEntity>>compose())
        .subscribe(new BaseObserver<OpenCourseInfoEntity>() {
          @Override
          protected void onSuccess(OpenCourseInfoEntity openCourseInfoEntity) {
            if (listener != null) {
              listener.successCallBack(openCourseInfoEntity, 0, false);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            if (listener != null) {
              listener.noNetCallBack(0, false);
            }
          }

          @Override
          protected void onException(BaseModel baseModel) {
            super.onException(baseModel);
            if (listener != null) {
              listener.noNetCallBack(0, false);
            }
          }

        });
  }

}
