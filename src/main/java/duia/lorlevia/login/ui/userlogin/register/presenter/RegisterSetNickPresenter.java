/*
 * Checks the nickname typed on the page against the server, with the check running through a small
 * nested model. A free name is handed back to the page. A refusal that carries suggested names
 * asks the page to offer them, and any other failure is reported as an error. Each callback checks
 * that the page is still attached before calling it.
 */
package duia.lorlevia.login.ui.userlogin.register.presenter;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.base.basemvp.BaseMvpModel;

import java.util.List;

import duia.lorlevia.login.R;
import duia.lorlevia.login.api.LoginApiService;
import duia.lorlevia.login.core.base.mvp.BasePresenter;
import duia.lorlevia.login.ui.userlogin.register.view.RegisterContract;

/**
 * Registration, the nickname page: asks the server whether the nickname is free (users/checkUserName);
 * a taken one is refused with the names the server suggests instead, which the page offers.
 */
public class RegisterSetNickPresenter extends BasePresenter<RegisterContract.SetNickView> {

    /**
     * A nickname model private to this presenter, released in detach.
     */
    private final NickModel model = new NickModel();

    public RegisterSetNickPresenter(RegisterContract.SetNickView view) {
        super(view);
    }

    public void submitNick() {
        if (getView() == null) {
            return;
        }
        // The name is captured before the request so the success callback reports the exact name
        // that was checked.
        final String nick = getView().getInputNick();
        model.check(nick, new MVPModelCallbacks<List<String>>() {
            @Override
            public void onSuccess(List<String> suggested) {
                if (getView() != null) {
                    // On success, the list the server returns is not used; only the checked name
                    // goes on to the page.
                    getView().sucessNick(nick);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.postShortText(AppContext.getApplication().getString(R.string.str_duia_d_erroinfo));
                if (getView() != null) {
                    getView().registerError();
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() == null) {
                    return;
                }
                // A refusal is sent through onException, and its resInfo may carry the names the
                // server suggests.
                Object suggested = baseModel.getResInfo();
                // Only a List of at least three entries counts as suggestions. For example, a
                // refusal with two names falls to the else branch and shows stateInfo.
                if (suggested instanceof List && ((List<?>) suggested).size() >= 3) {
                    // The suggestions reach the page as the list's toString text, not as a list,
                    // so the page has to read them from that string.
                    getView().failNick(suggested.toString());
                } else {
                    ToastUtils2.showMessage(baseModel.getStateInfo());
                    getView().registerError();
                }
            }
        });
    }

    @Override
    public void detach() {
        super.detach();
        model.onDestroy();
    }

    /** The nickname check of the login API. */
    static class NickModel extends BaseMvpModel<LoginApiService> {
        /**
         * The API proxy comes from the shared ServiceGenerator.
         */
        @Override
        protected LoginApiService initApi() {
            return ServiceGenerator.getService(LoginApiService.class);
        }

        /**
         * Hands the checkUserName call and the callbacks to the base model's deploy.
         */
        void check(String nick, MVPModelCallbacks<List<String>> callbacks) {
            deploy(getApi().checkUserName(nick), callbacks);
        }
    }
}
