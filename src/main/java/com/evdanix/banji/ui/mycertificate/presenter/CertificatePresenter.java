package com.evdanix.banji.ui.mycertificate.presenter;

import com.evdanix.banji.ui.mycertificate.contract.CertificateContract;
import com.evdanix.cyleria.ui.mycertificate.bean.CertificateEntity;
import com.evdanix.cyleria.ui.mycertificate.model.CertificateModel2;

import java.util.List;

import callback.ResultCallback;

/**
 * Loads the user's certificates through the class module's certificate request: the list, the empty
 * state when there is none, or the no-network state when the request fails.
 */
public class CertificatePresenter {
    private final CertificateContract.BindSetNickView view;

    public CertificatePresenter(CertificateContract.BindSetNickView view) {
        this.view = view;
    }

    public void getCertificates() {
        view.showWait();
        new CertificateModel2().requestCertificates(new ResultCallback<List<CertificateEntity>>() {
            @Override
            public void successCallBack(List<CertificateEntity> data, int tag, boolean isCache) {
                view.hideWait();
                view.resetCertificate(data);
            }

            @Override
            public void noDataCallBack(int tag, boolean isCache) {
                view.nullData();
            }

            @Override
            public void noNetCallBack(int tag, boolean isCache) {
                view.noNetData();
            }
        });
    }
}
