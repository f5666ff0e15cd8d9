/*
 * Binds a phone to a user with the code the user received. verifyCode reads user id, phone and
 * code from the page and passes them to the nested BindModel, which calls the login API's
 * bindPhone. The string the server returns goes to verifySuccess as the login type. Transport
 * failures and server refusals both end in verifyError, each after its own message. detachView
 * detaches and then calls the model's onDestroy.
 */
package duia.lorlevia.login.ui.userlogin.bind.presenter;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.lorlevia.login.R;
import duia.lorlevia.login.api.LoginApiService;
import duia.lorlevia.login.core.base.mvp.BasePresenter;
import duia.lorlevia.login.ui.userlogin.bind.view.BindViewContract;

/**
 * Phone bind, page 1: binds the phone to the user with the code received (users/bindPhone); the
 * server's answer goes on to the nickname page.
 */
public class BindVcodePresenter extends BasePresenter<BindViewContract.BindVcodeView> {

    private final BindModel model = new BindModel();

    public BindVcodePresenter(BindViewContract.BindVcodeView view) {
        super(view);
    }

    public void verifyCode() {
        if (getView() == null) {
            return;
        }
        // No local check is made on phone or code; an empty or wrong code is left for the server
        // to refuse.
        model.bind(getView().getUserId(), getView().getInputPhone(), getView().getInputCode(), new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String loginType) {
                // The result is passed on as the login type without being read here.
                if (getView() != null) {
                    getView().verifySuccess(loginType);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure shows a generic message; a server refusal below shows the
                // server's own text.
                ToastUtils2.postShortText(AppContext.getApplication().getString(R.string.str_duia_d_erroinfo));
                if (getView() != null) {
                    getView().verifyError();
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils2.showMessage(baseModel.getStateInfo());
                if (getView() != null) {
                    getView().verifyError();
                }
            }
        });
    }

    public void detachView() {
        detach();
        model.onDestroy();
    }

    /** The phone bind of the login API; the phone goes as entered (encryption 0). */
    static class BindModel extends BaseMvpModel<LoginApiService> {
        @Override
        protected LoginApiService initApi() {
            // The API is obtained through ServiceGenerator when the base model asks initApi for
            // it.
            return ServiceGenerator.getService(LoginApiService.class);
        }

        void bind(int userId, String phone, String code, MVPModelCallbacks<String> callbacks) {
            // The argument order is user id, phone, the fixed 0, then the code.
            deploy(getApi().bindPhone(userId, phone, 0, code), callbacks);
        }
    }
}
