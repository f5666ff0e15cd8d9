/*
 * Saves and deletes education entries of the current user's resume. delDate passes TYPE 4 and the
 * entry id to ReuseRecruitApi.delResume. saveDate sends the id, the user id from UserInfoHelper
 * and the bean's school, profession, edu and graduDate values to RestRecruitApi.saveEdu. It then
 * reports the returned bean, or the failure, to the DataCallBack with 1044738 and false.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.entity.ResumeEduExperienceBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.facade.UserInfoHelper;

public class EduModel implements IResumeItemContract.Model<ResumeEduExperienceBean> {
    /**
     * Passed as the first argument of ReuseRecruitApi.delResume. Each model in this package passes
     * its own value.
     */
    private final int TYPE=4;


    @Override
    public void delDate(ResumeEduExperienceBean bean, DataCallBack back) {
        ReuseRecruitApi.delResume(TYPE,bean.getId(),back,false);
    }

    @Override
    public void saveDate(ResumeEduExperienceBean eduExperience, final DataCallBack listener) {
        // The user id is read from UserInfoHelper.getUserId2() at call time, not taken from the
        // bean. The entry's own id is passed through as it is.
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .saveEdu(eduExperience.getId(), UserInfoHelper.getUserId2(),eduExperience.getSchool(),
                        eduExperience.getProfession(),eduExperience.getEdu(),eduExperience.getGraduDate())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeEduExperienceBean>() {
                    @Override
                    protected void onSuccess(ResumeEduExperienceBean data) {
                        // The listener gets the entry decoded from the reply, not the bean that
                        // was edited.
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
