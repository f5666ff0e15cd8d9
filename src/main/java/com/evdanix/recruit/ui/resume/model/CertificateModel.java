/*
 * Saves and deletes the qualification certificate entries of the current user's resume. Deletion
 * is passed to ReuseRecruitApi.delResume with TYPE 6, the entry id and false. Saving sends the
 * entry id, the user id from UserInfoHelper and the title, then reports the returned bean or the
 * failure to the DataCallBack with 1044738 and false.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.entity.ResumeQualiCertBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.facade.UserInfoHelper;

public class CertificateModel implements IResumeItemContract.Model<ResumeQualiCertBean> {

    /**
     * Passed as the first argument of ReuseRecruitApi.delResume. The sibling models in this
     * package pass 2, 3, 4, 5 and 7 instead.
     */
    private final int TYPE=6;

    @Override
    public void delDate(ResumeQualiCertBean bean, DataCallBack back) {
        ReuseRecruitApi.delResume(TYPE,bean.getId(),back,false);
    }

    @Override
    public void saveDate(ResumeQualiCertBean certificate, final DataCallBack listener) {
        // The title is the only content field sent. The bean's id is passed through as it is.
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .saveCertifitcate(certificate.getId(), UserInfoHelper.getUserId2(),certificate.getTitle())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeQualiCertBean>() {
                    @Override
                    protected void onSuccess(ResumeQualiCertBean data) {
                        // The listener gets the bean decoded from the reply, not the certificate
                        // object that was passed in.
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
