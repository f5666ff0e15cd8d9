/*
 * Saves and deletes training experience entries of a resume. delDate passes TYPE 5 and the entry
 * id to ReuseRecruitApi.delResume. saveDate picks one of two saveResumeTrain overloads depending
 * on the content field, then subscribes one shared observer. That observer reports to the
 * DataCallBack with 1044738 and false.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import io.reactivex.Observable;

public class TrainModel implements IResumeItemContract.Model<ResumeTrainExperienceBean> {

    /**
     * Passed as the first argument of ReuseRecruitApi.delResume.
     */
    private  final  int TYPE=5;
    @Override
    public void delDate(ResumeTrainExperienceBean bean, DataCallBack back) {
        ReuseRecruitApi.delResume(TYPE,bean.getId(),back,false);


    }

    /**
     * The user id comes from the bean's getUserId(), not from UserInfoHelper, and mark and classId
     * are sent as well. For example, content "" fails isNotBlank, so the eight-argument overload
     * is used and runs from the bean id through startDate and endDate. Each branch applies
     * RxSchedulers.compose() before the result is assigned.
     */
    @Override
    public void saveDate(ResumeTrainExperienceBean trainExperience, final DataCallBack listener) {
        // the content field is only sent when it is filled in
        Observable<BaseModel<ResumeTrainExperienceBean>> observable =
                CommonUtils2.isNotBlank(trainExperience.getContent())?ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .saveResumeTrain(trainExperience.getId(),trainExperience.getUserId(),trainExperience.getMark(),trainExperience.getClassId(),trainExperience.getOrgan(),trainExperience.getTitle(),
                        trainExperience.getContent(),trainExperience.getStartDate(),trainExperience.getEndDate())
                .compose(RxSchedulers.compose())
                :ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .saveResumeTrain(trainExperience.getId(),trainExperience.getUserId(),trainExperience.getMark(),trainExperience.getClassId(),trainExperience.getOrgan(),trainExperience.getTitle(),
                        trainExperience.getStartDate(),trainExperience.getEndDate())
                .compose(RxSchedulers.compose());
        // The observer is built separately, so both branches share the same success and failure
        // handling.
        BaseObserver<ResumeTrainExperienceBean> observer=new BaseObserver<ResumeTrainExperienceBean>() {
            @Override
            protected void onSuccess(ResumeTrainExperienceBean data) {
                listener.successCallBack(data,1044738,false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.noNetCallBack(1044738,false);
            }

            @Override
            protected void onException(BaseModel e) {
            super.onException(e);
                listener.noNetCallBack(1044738,false);

            }
        };

        // Subscribing here is what sends the request. Building the Observable above does not
        // contact the server.
        observable.subscribe(observer);

    }
}
