package presenter;

import com.evdanix.cyleria.ui.mycertificate.bean.CertificateEntity;
import com.evdanix.cyleria.ui.mycertificate.model.CertificateModel2;

import java.util.List;

import callback.ResultCallback;
import contract.CertificateContract;

/**
 * Loads the user's certificates for MyCertificateActivity: the list when there is one, the empty
 * state when there is none, and the screen's own state again when the request fails.
 */
public class CertificatePresenter {
    private final CertificateContract.View view;
    private final CertificateContract.Model model = new CertificateModel2();

    public CertificatePresenter(CertificateContract.View view) {
        this.view = view;
    }

    public void requestData() {
        view.showWait();
        model.requestCertificates(new ResultCallback<List<CertificateEntity>>() {
            @Override
            public void successCallBack(List<CertificateEntity> data, int tag, boolean isCache) {
                view.showContent();
                view.showCertificates(data);
            }

            @Override
            public void noDataCallBack(int tag, boolean isCache) {
                view.showEmptyView();
            }

            @Override
            public void noNetCallBack(int tag, boolean isCache) {
                view.hideWait();
            }
        });
    }
}
