/*
 * Sends the registration code. obtainVCode trims and checks the typed phone, then asks
 * UserRegisterModel for a text or voice code with purpose 6. The result goes back to the page as
 * sucessToObtainVCode with the trimmed phone and type, or as onError after a message. The
 * callbacks check the view again because it may be gone by then. detach releases the model after
 * the base detach.
 */
package duia.lorlevia.login.ui.userlogin.register.presenter;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.base.mvp.BasePresenter;
import duia.lorlevia.login.ui.userlogin.login.model.UserRegisterModel;
import duia.lorlevia.login.ui.userlogin.register.view.RegisterContract;
import loginresult.LoginResultEntity;

/**
 * Registration, page 0: sends a code (type 1 a text, 2 a voice code) to the phone entered.
 */
public class RegisterPhonePresenter extends BasePresenter<RegisterContract.PhoneView> {

    /** The code's purpose as the code service takes it: registration. */
    private static final int CODE_REGISTER = 6;

    private final UserRegisterModel model = new UserRegisterModel();

    public RegisterPhonePresenter(RegisterContract.PhoneView view) {
        super(view);
    }

    public void obtainVCode(final int type) {
        if (getView() == null) {
            return;
        }
        // Trimmed before both the check and the send, so the page gets back the phone exactly as
        // it was sent.
        final String phone = getView().getInputPhone().trim();
        if (!CommonUtils2.isPhoneNumber(phone)) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.str_duia_d_errophone));
            getView().onError();
            return;
        }
        // type passes through unchanged and returns with the phone in the success call.
        model.getCaptcha(phone, type, CODE_REGISTER, new MVPModelCallbacks<LoginResultEntity>() {
            @Override
            public void onSuccess(LoginResultEntity result) {
                if (getView() != null) {
                    // The trimmed phone goes back to the page, so the next page works with the
                    // number the code went to.
                    getView().sucessToObtainVCode(phone, type);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure shows a generic message; a server refusal below shows the
                // server's own text.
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

    @Override
    public void detach() {
        super.detach();
        // The model's onDestroy runs after the base detach.
        model.onDestroy();
    }
}
