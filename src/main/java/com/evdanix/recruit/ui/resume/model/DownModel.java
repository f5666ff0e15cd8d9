/*
 * Fetches the address of the current user's resume for download and hands it to a DataCallBack.
 * The request runs on RxSchedulers.compose(). A reply string that passes CommonUtils2.isNotBlank
 * goes to successCallBack. A failing string, a transport error or a BaseModel exception goes to
 * noNetCallBack, always with 27 and false.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.ui.resume.contract.IResumeDownContract;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import app.facade.UserInfoHelper;

public class DownModel implements IResumeDownContract.Model {
    @Override
    public void getDownUrl(final DataCallBack listener) {
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .getMyResumeUrl(UserInfoHelper.getUserId2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        // A reply that arrives through onSuccess but fails CommonUtils2.isNotBlank
                        // is still reported through noNetCallBack. successCallBack therefore only
                        // receives strings that pass this check.
                        if(CommonUtils2.isNotBlank(data)){
                            listener.successCallBack(data,27, false);
                        }else{
                            listener.noNetCallBack(27, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listener.noNetCallBack(27, false);
                    }

                    @Override
                    protected void onException(BaseModel e) {
                        super.onException(e);
                        listener.noNetCallBack(27, false);

                    }
                });
    }
}
