/*
 * Sends a company sign-up request built from the company name, contact and phone number, and
 * reports the outcome to a DataCallBack. The request comes from ServiceGenerator and is scheduled
 * through RxSchedulers.compose(). Its three possible outcomes are mapped onto two callback
 * methods.
 */
package com.evdanix.recruit.ui.company.model;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.ui.company.contract.IJoinCompanyContract;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

/**
 * func:  企业入驻Model
 */
public class JoinCompanyModel implements IJoinCompanyContract.Model {

    @Override
    public void saveDate(
            String companyName,
            String contacts,
            String phoneNumber,
            final DataCallBack listener
    ) {
        // The phone number is passed through CommonUtils2.rsaEncryptString with the fixed key
        // string before it is sent. The company name and contact go as given, and the last
        // argument is always the constant 1.
        ServiceGenerator.getCustomService(ApiUrls.getZhaopinUrl(), RestRecruitApi.class)
                .postJoinCompany(companyName, contacts, CommonUtils2.rsaEncryptString(phoneNumber,
                        "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="), 1)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String resInfo) {
                        // The request code 0 and isNet false are fixed, so the listener cannot
                        // tell this request apart by its code.
                        listener.successCallBack(resInfo, 0, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error and a BaseModel exception both reach the listener as
                        // noNetCallBack(0, false), after BaseObserver's own handling has run.
                        listener.noNetCallBack(0, false);
                    }

                    @Override
                    protected void onException(BaseModel httpResult) {
                        super.onException(httpResult);
                        listener.noNetCallBack(0, false);
                    }
                });
    }

}
