/*
 * Drives the first page of the third-party registration through two models: NickModel for the
 * nickname check and UserRegisterModel for the code. Each callback checks getView() again, since
 * the answer may arrive after detachView. Failures show a toast and call the view's onError so the
 * page can reset. The page advances through succeedNick and succeedSendCode, and detachView must
 * be called when the page goes, to release both models.
 */
package duia.lorlevia.login.ui.userlogin.auth.presenter;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

import duia.lorlevia.login.R;
import duia.lorlevia.login.api.LoginApiService;
import duia.lorlevia.login.core.base.mvp.BasePresenter;
import duia.lorlevia.login.ui.userlogin.auth.view.AuthPhoneContract;
import duia.lorlevia.login.ui.userlogin.login.model.UserRegisterModel;
import loginresult.LoginResultEntity;

/**
 * Third-party registration, page 0: sendCode() asks whether the nickname is free
 * (users/checkUserName; a taken one comes back with suggestions); sendCode(type) sends a code (type 1
 * a text, 2 a voice code) to the phone entered.
 */
public class AuthPhonePresenter extends BasePresenter<AuthPhoneContract.AuthPhoneView> {

    /** The code's purpose as the code service takes it, as the registration sends it. */
    private static final int CODE_PURPOSE = 6;

    /**
     * Each model is owned by this presenter and destroyed in detachView.
     */
    private final UserRegisterModel codes = new UserRegisterModel();
    private final NickModel nicks = new NickModel();

    public AuthPhonePresenter(AuthPhoneContract.AuthPhoneView view) {
        super(view);
    }

    public void sendCode() {
        if (getView() == null) {
            return;
        }
        nicks.check(getView().getInputNick(), new MVPModelCallbacks<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                if (getView() != null) {
                    getView().succeedNick();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.postShortText(AppContext.getApplication().getString(R.string.str_duia_d_erroinfo));
                if (getView() != null) {
                    getView().onError();
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                // Skipped entirely when the page is gone, so neither the suggestions nor the
                // message are shown then.
                if (getView() == null) {
                    return;
                }
                getView().onError();
                Object suggested = baseModel.getResInfo();
                // A taken nickname is recognised by the server data being a list of at least three
                // names; it reaches the view as the list's toString, such as "[a, b, c]". Any
                // other failure shows the server's message.
                if (suggested instanceof List && ((List<?>) suggested).size() >= 3) {
                    getView().repeatNick(suggested.toString());
                } else {
                    ToastUtils2.showMessage(baseModel.getStateInfo());
                }
            }
        });
    }

    public void sendCode(final int type) {
        if (getView() == null) {
            return;
        }
        // Phone and nickname are read once, before the request, so succeedSendCode gets the values
        // the code was sent for even if the fields change meanwhile.
        final String phone = getView().getInputPhone();
        final String nick = getView().getInputNick();
        // An invalid number is refused here, with no request sent.
        if (!CommonUtils2.isPhoneNumber(phone)) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.str_duia_d_errophone));
            getView().onError();
            return;
        }
        codes.getCaptcha(phone, type, CODE_PURPOSE, new MVPModelCallbacks<LoginResultEntity>() {
            @Override
            public void onSuccess(LoginResultEntity result) {
                if (getView() != null) {
                    getView().succeedSendCode(nick, phone, type);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.postShortText(AppContext.getApplication().getString(R.string.str_duia_d_erroinfo));
                if (getView() != null) {
                    getView().onError();
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils2.showMessage(baseModel.getStateInfo());
                if (getView() != null) {
                    getView().onError();
                }
            }
        });
    }

    public void detachView() {
        // Detaches the view and destroys both models; call it once the page goes.
        detach();
        codes.onDestroy();
        nicks.onDestroy();
    }

    /** The nickname check of the login API. */
    static class NickModel extends BaseMvpModel<LoginApiService> {
        @Override
        protected LoginApiService initApi() {
            return ServiceGenerator.getService(LoginApiService.class);
        }

        void check(String nick, MVPModelCallbacks<List<String>> callbacks) {
            // Passes the nickname check, a call of the login API, to the base model's deploy
            // together with its callbacks.
            deploy(getApi().checkUserName(nick), callbacks);
        }
    }
}
