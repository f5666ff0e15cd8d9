/*
 * Saves a picked school to the student's profile. onSchoolPicked sends the bean's id, sid, name,
 * level, level id and recommended-work values, plus the current user id, through
 * updateStudentInfo. It applies RxSchedulers.compose and reports back through the given
 * ResultCallback. Success passes the returned string with stat 0 and isEnd false. Both a transport
 * error and a failed result call noNetCallBack(0, false), so the caller cannot tell them apart.
 */
package com.evdanix.cyleria.ui_new.rollcard.model;

import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.module_frame.cyleria.SchoolInfoBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.facade.UserInfoHelper;
import app.resume.ResumeContract;

import callback.ResultCallback;

public class RollCardModel implements ResumeContract.SchoolPicker {


    @Override
    public void onSchoolPicked(SchoolInfoBean bean, ResultCallback callback) {

        ServiceGenerator.getService(TormeVelApi.class)
                .updateStudentInfo(bean.getId(),
                        bean.getSid(),
                        (int)UserInfoHelper.getUserId2()
                        , bean.getName(),
                        bean.getLevel(),
                        bean.getLevelId(),
                        bean.getRecommendWork())
                .compose(RxSchedulers.<BaseModel<String>>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String stringHttpResult) {
                        callback.successCallBack(stringHttpResult,0,false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the callback, so the base observer's own
                        // handling happens first. onException below follows the same order.
                        super.onError(e);
                        callback.noNetCallBack(0,false);
                    }

                    @Override
                    protected void onException(BaseModel baseHttpResult) {
                        super.onException(baseHttpResult);
                        callback.noNetCallBack(0,false);
                    }
                });
    }
}
