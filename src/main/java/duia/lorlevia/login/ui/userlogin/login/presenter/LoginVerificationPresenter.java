/*
 * Drives the code-login page. sendCode checks the typed phone, asks the model for a text or voice
 * code for a given purpose, and reports success or the failing state back to the page.
 * verifyCodeLogin logs in with phone and code; a -4 refusal that still carries a user counts as a
 * success once the user's mobile is decoded. verifyCode makes no request and only passes phone and
 * code to the page for the registration flow. The callbacks use the view without checking it, so
 * they rely on the page staying attached until each request answers.
 */
package duia.lorlevia.login.ui.userlogin.login.presenter;

import android.util.Base64;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.constant.Constants;
import duia.lorlevia.login.core.constant.LoginConstants;
import duia.lorlevia.login.core.helper.LoginConfigHelper;
import duia.lorlevia.login.core.model.OnekeyUserInfoEntity;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.ui.userlogin.login.model.UserRegisterModel;
import duia.lorlevia.login.ui.userlogin.login.view.LoginViewContract;
import loginresult.LoginResultEntity;

/**
 * The code-login page's presenter (LoginMsgFragment): sends a text or voice code for a purpose
 * (1 login, 6 register), logs in with phone and code through the login module's UserRegisterModel,
 * or hands phone and code on to the registration, whose request checks the code.
 */
public class LoginVerificationPresenter extends BasePresenter<UserRegisterModel, LoginViewContract.LoginMsgView> {

    public LoginVerificationPresenter(LoginViewContract.LoginMsgView view) {
        super(view);
    }

    /**
     * The base presenter takes its model from this hook, so every request here goes through a
     * UserRegisterModel.
     */
    @Override
    protected UserRegisterModel createModel() {
        return new UserRegisterModel();
    }

    /** type: 1 text, 2 voice; purpose: 1 login, 6 register. */
    public void sendCode(final int type, final int purpose) {
        // Here the phone is checked untrimmed, unlike on the register and bind pages, so
        // surrounding spaces fail the check.
        if (!CommonUtils2.isPhoneNumber(getView().getInputPhone())) {
            ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_errophone));
            getView().loginError();
            return;
        }
        // The phone is read from the page again rather than kept, so it is whatever the field
        // holds at the moment of this call.
        getModel().getCaptcha(getView().getInputPhone(), type, purpose, new MVPModelCallbacks<LoginResultEntity>() {
            @Override
            public void onSuccess(LoginResultEntity entity) {
                // Both type and purpose come back so the page can tell a login code from a
                // register code.
                getView().sendSucess(type, purpose);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
                // A transport failure reports state 0 in place of a server state.
                getView().sendError(type, 0);
            }

            @Override
            public void onException(BaseModel model) {
                // -6 (registered already) is answered by the page with a send for login; others are shown.
                if (model.getState() != -6) {
                    ToastUtils2.showMessage(model.getStateInfo());
                }
                // Every state is passed on, -6 included, so the page decides what follows; a -6
                // only skips the toast.
                getView().sendError(type, model.getState());
            }
        });
    }

    public void verifyCodeLogin() {
        // The face-check flag becomes 1 when open and 2 otherwise. REGISTER_SOURCE is parsed with
        // Integer.parseInt, so a non-numeric constant throws NumberFormatException before any
        // request is made.
        getModel().oneKeyLogin(getView().getInputPhone(), getView().getInputCode(), LoginConstants.FACE_CHECK_IS_OPEN ? 1 : 2,
                Constants.getAPPTYPE(), LoginConfigHelper.initAndGetUniqueId(), Integer.parseInt(LoginConstants.REGISTER_SOURCE),
                new MVPModelCallbacks<OnekeyUserInfoEntity>() {
                    @Override
                    public void onSuccess(OnekeyUserInfoEntity entity) {
                        // Only the users part of the answer goes to the page.
                        getView().codeLoginSucess(entity.users);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
                        getView().loginError();
                    }

                    @Override
                    public void onException(BaseModel model) {
                        // -4: signed in on another device, the user comes with its mobile Base64-encoded.
                        if (model.getState() == -4 && model.getResInfo() instanceof OnekeyUserInfoEntity) {
                            UserInfoEntity user = ((OnekeyUserInfoEntity) model.getResInfo()).users;
                            if (user != null && user.getMobile() != null) {
                                // new String uses the platform's default charset for the decoded
                                // bytes, and a mobile that is not valid Base64 makes Base64.decode
                                // throw IllegalArgumentException.
                                user.setMobile(new String(Base64.decode(user.getMobile(), Base64.NO_WRAP)));
                            }
                            // The page gets this user as an ordinary success, even when it is
                            // null.
                            getView().codeLoginSucess(user);
                            return;
                        }
                        // Any other state, or a -4 with no user entity attached, is shown as the
                        // server's message and ends in loginError.
                        ToastUtils2.showMessage(model.getStateInfo());
                        getView().loginError();
                    }
                });
    }

    /**
     * No request is made here: the code is checked only by the registration request, so a wrong
     * code is found there.
     */
    public void verifyCode() {
        getView().verifyCode2Register(getView().getInputPhone(), getView().getInputCode());
    }

    public void detachView() {
        onDestroy();
    }
}
