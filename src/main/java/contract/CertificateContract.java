package contract;

import com.evdanix.cyleria.ui.mycertificate.bean.CertificateEntity;

import java.util.List;

import callback.ResultCallback;

/**
 * The class module's certificate list (cyleria/ui/mycertificate): the screen, and the model that
 * asks the server for the user's certificates.
 */
public interface CertificateContract {

    interface View {
        void showWait();

        void hideWait();

        void showContent();

        void showEmptyView();

        void showCertificates(List<CertificateEntity> list);
    }

    interface Model {
        void requestCertificates(ResultCallback callback);
    }
}
