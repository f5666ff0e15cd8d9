package com.evdanix.banji.ui.mycertificate.contract;

import com.evdanix.cyleria.ui.mycertificate.bean.CertificateEntity;

import java.util.List;

/** The older class module's certificate list (MyCertificateActivity): what its presenter shows. */
public interface CertificateContract {

    interface BindSetNickView {
        void resetCertificate(List<CertificateEntity> certificates);

        void nullData();

        void noNetData();

        void showWait();

        void hideWait();
    }
}
