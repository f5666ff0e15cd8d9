/*
 * Sends a verification code for the phone bind. requestCode trims and checks the typed phone, then
 * asks UserRegisterModel for a code with purpose 1. It reports back to the page through sendSucess
 * on success and onError on every failure. The view may be gone by the time the request answers,
 * so each callback checks it again; detach releases the model after the base detach.
 */
package duia.lorlevia.login.ui.userlogin.bind.presenter;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.base.mvp.BasePresenter;
import duia.lorlevia.login.ui.userlogin.bind.view.BindVcodeView;
import duia.lorlevia.login.ui.userlogin.login.model.UserRegisterModel;
import loginresult.LoginResultEntity;

/**
 * Phone bind, page 0: sends a code (type 1 a text, 2 a voice code) to the phone entered.
 */
public class BindPhonePresenter extends BasePresenter<BindVcodeView.BindPhoneView> {

    /** The code's purpose as the code service takes it, as the registration sends it. */
    private static final int CODE_PURPOSE = 1;

    /**
     * One model per presenter, released in detach.
     */
    private final UserRegisterModel model = new UserRegisterModel();

    public BindPhonePresenter(BindVcodeView.BindPhoneView view) {
        super(view);
    }

    public void requestCode(final int type) {
        if (getView() == null) {
            return;
        }
        // Trimming keeps stray spaces around the number from failing the phone check, and the
        // trimmed value is what is sent and reported back.
        final String phone = getView().getInputphone().trim();
        if (!CommonUtils2.isPhoneNumber(phone)) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.str_duia_d_errophone));
            getView().onError();
            return;
        }
        // type is passed through unchanged, and the same type returns in sendSucess so the page
        // knows which kind of code went out.
        model.getCaptcha(phone, type, CODE_PURPOSE, new MVPModelCallbacks<LoginResultEntity>() {
            @Override
            public void onSuccess(LoginResultEntity result) {
                if (getView() != null) {
                    getView().sendSucess(phone, type);
                }
            }

            @Override
            public void onError(Throwable e) {
                // onError is a transport failure and gets a generic message; onException carries
                // the server's own state text instead.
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

    /**
     * Detaches the view first, then calls the model's onDestroy.
     */
    @Override
    public void detach() {
        super.detach();
        model.onDestroy();
    }
}
