/*
 * Saves and deletes the job-intention part of the current user's resume. delDate passes TYPE 2 and
 * the bean id to ReuseRecruitApi.delResume. saveDate calls saveJobPurposeNew with the user id from
 * UserInfoHelper and the bean's job, salary, province, pid, city, cid, cateId and sationId. It
 * reports to the DataCallBack with 1044738 and false.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.module_frame.cyleria.ResumeJobIntensionBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.facade.UserInfoHelper;

public class PurposeModel implements IResumeItemContract.Model<ResumeJobIntensionBean> {
    /**
     * Passed as the first argument of ReuseRecruitApi.delResume.
     */
    private final int TYPE=2;
    @Override
    public void delDate(ResumeJobIntensionBean bean, DataCallBack back) {
        ReuseRecruitApi.delResume(TYPE,bean.getId(),back,false);
    }

    @Override
    public void saveDate(ResumeJobIntensionBean jobIntension, final DataCallBack listener) {
        // Unlike the sibling save calls, no bean id is sent. The request carries the user id and
        // the intention fields only.
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .saveJobPurposeNew(UserInfoHelper.getUserId2(), jobIntension.getJob(), jobIntension.getSalary(), jobIntension.getProvince(),
                        jobIntension.getPid(), jobIntension.getCity(), jobIntension.getCid(), jobIntension.getCateId() ,jobIntension.getSationId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The reply is typed as Object, so the listener receives whatever the
                        // service decoded, not a ResumeJobIntensionBean.
                        listener.successCallBack(data, 1044738, false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listener.noNetCallBack(1044738, false);

                    }

                    @Override
                    protected void onException(BaseModel e) {
                        super.onException(e);
                        listener.noNetCallBack(1044738, false);
                    }
                });
    }
}
