/*
 * Sets the new password on page 2. It sends the phone, the code and the new password to the reset
 * model, and the server checks the code as part of this call. The result is passed to the page as
 * success or onError, each only if the page is still attached.
 */
package duia.lorlevia.login.ui.userlogin.retrieve.presenter;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.getpw.RetrievePasswordModelImpl;
import duia.lorlevia.login.ui.userlogin.retrieve.view.RetrieveContract;

/**
 * Password reset, page 2: sets the new password of the phone with the code received, through the reset
 * model of ui/getpw.
 */
public class RetrieveSetPWPresenter {

    /**
     * This field is null after release.
     */
    private RetrieveContract.RetrieveSetPWView view;
    private RetrievePasswordModelImpl model = new RetrievePasswordModelImpl();

    public RetrieveSetPWPresenter(RetrieveContract.RetrieveSetPWView view) {
        this.view = view;
    }

    /**
     * There is no local check of the password or code here; they go to the server exactly as the
     * page gives them.
     */
    public void setNewPassword() {
        if (view == null) {
            return;
        }
        // The values are read once, at the time of the call.
        model.forgetPassword(view.getPhone(), view.getCode(), view.getNewPW(), new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    // Called only when the server accepts both the code and the password.
                    view.NewPWsetSucce();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network or parsing failure the generic error text is shown.
                ToastUtils2.postShortText(AppContext.getApplication().getString(R.string.str_duia_d_erroinfo));
                if (view != null) {
                    view.onError();
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                // On a server refusal, such as a wrong code, the server's message is shown.
                ToastUtils2.showMessage(baseModel.getStateInfo());
                if (view != null) {
                    view.onError();
                }
            }
        });
    }

    /**
     * Late replies are ignored after this, because the view is null.
     */
    public void release() {
        view = null;
        model.onDestroy();
    }
}
