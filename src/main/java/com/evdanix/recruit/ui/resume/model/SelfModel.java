/*
 * Saves and deletes the self-introduction part of the current user's resume. delDate passes TYPE 7
 * and the entry id to ReuseRecruitApi.delResume. saveDate sends the entry id, the user id from
 * UserInfoHelper and the content text to saveSelf. It reports the returned bean or the failure to
 * the DataCallBack with 1044738 and false.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.entity.ResumeIntroduceBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.facade.UserInfoHelper;

public class SelfModel implements IResumeItemContract.Model<ResumeIntroduceBean> {
    /**
     * Passed as the first argument of ReuseRecruitApi.delResume.
     */
    private final int TYPE=7;


    @Override
    public  void delDate(ResumeIntroduceBean bean, DataCallBack back) {
        ReuseRecruitApi.delResume(TYPE,bean.getId(),back,false);
    }

    @Override
    public void saveDate(ResumeIntroduceBean introduce, final DataCallBack listener) {
        // The content is sent without a blank check here, unlike TrainModel, which drops an
        // unfilled content field.
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .saveSelf(introduce.getId(), UserInfoHelper.getUserId2(), introduce.getContent())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeIntroduceBean>() {
                    @Override
                    protected void onSuccess(ResumeIntroduceBean data) {
                        // The listener gets the bean decoded from the reply, not the introduce
                        // object passed in.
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
                });
    }
}
