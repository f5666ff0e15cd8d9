/*
 * Saves and deletes work experience entries of the current user's resume. delDate passes TYPE 3
 * and the entry id to ReuseRecruitApi.delResume. saveDate picks one of two saveWorkExperience
 * overloads depending on whether an end date is filled in. It then runs the chosen request on
 * RxSchedulers.compose() and reports to the DataCallBack with 1044738 and false.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.entity.ResumeWorkExperienceBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import app.facade.UserInfoHelper;

public class ExperienceModel implements IResumeItemContract.Model<ResumeWorkExperienceBean> {

    /**
     * Passed as the first argument of ReuseRecruitApi.delResume.
     */
    private  final  int TYPE=3;
    @Override
    public void delDate(ResumeWorkExperienceBean bean, DataCallBack back) {
        ReuseRecruitApi.delResume(TYPE, bean.getId(), back, false);

    }

    /**
     * The ternary only picks which Observable is built; the compose and subscribe that follow
     * apply to either one. For example, an endDate of "2019-06" passes isNotBlank and is sent with
     * the seven-argument call. An endDate of "" fails the check and goes out with the six-argument
     * call, which ends at startDate.
     */
    @Override
    public void saveDate(ResumeWorkExperienceBean workExperience, final DataCallBack listener) {
        // without an end date the experience is sent as still ongoing
        (CommonUtils2.isNotBlank(workExperience.getEndDate()) ? ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .saveWorkExperience(workExperience.getId(), UserInfoHelper.getUserId2(), workExperience.getCompany(),
                        workExperience.getPosition(), workExperience.getContent(), workExperience.getStartDate(), workExperience.getEndDate())
                : ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .saveWorkExperience(workExperience.getId(), UserInfoHelper.getUserId2(), workExperience.getCompany(),
                        workExperience.getPosition(), workExperience.getContent(), workExperience.getStartDate())).
                compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeWorkExperienceBean>() {
                    @Override
                    protected void onSuccess(ResumeWorkExperienceBean data) {
                        // Both overloads give the same reply type, so one observer handles either
                        // branch.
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
