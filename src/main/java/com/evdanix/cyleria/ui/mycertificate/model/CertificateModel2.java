/*
 * Loads the signed-in user's professional certificates from TormeVelApi on the schedulers set by
 * RxSchedulers and reports the outcome through one of three ResultCallback methods. A non-empty
 * list goes to successCallBack and a null or empty list to noDataCallBack. Both transport errors
 * and server-reported failures go to noNetCallBack, so callers cannot tell those two failure kinds
 * apart.
 */
package com.evdanix.cyleria.ui.mycertificate.model;

import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.ui.mycertificate.bean.CertificateEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.List;

import app.facade.UserInfoHelper;

import callback.ResultCallback;

import contract.CertificateContract;

public class CertificateModel2 implements CertificateContract.Model {

    @Override
    public void requestCertificates(final ResultCallback callback) {
        TormeVelApi api = ServiceGenerator.getService(TormeVelApi.class);
        api.getProfessionalCertificate((int) UserInfoHelper.getUserId2())
                .compose(RxSchedulers.<BaseModel<List<CertificateEntity>>>compose())
                .subscribe(new BaseObserver<List<CertificateEntity>>() {
                    @Override
                    protected void onSuccess(List<CertificateEntity> t) {
                        // An empty list is treated the same as null, so successCallBack only ever
                        // receives at least one item.
                        if (t != null && t.size() > 0) {
                            callback.successCallBack(t, 0, false);
                        } else {
                            callback.noDataCallBack(0, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first and the caller is told afterwards, the same
                        // order as in onException.
                        super.onError(e);
                        callback.noNetCallBack(0, false);
                    }

                    @Override
                    protected void onException(BaseModel response) {
                        super.onException(response);
                        callback.noNetCallBack(0, false);
                    }
                });
    }

}
