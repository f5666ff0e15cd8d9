/*
 * Sends a reset code to the phone typed on page 0. The number's format is checked locally before
 * any request is made. The phone and the chosen type are returned to the page on success, and
 * failures show a message and call onError. Calling release clears the page, so later replies are
 * ignored.
 */
package duia.lorlevia.login.ui.userlogin.retrieve.presenter;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.getpw.RetrievePasswordModelImpl;
import duia.lorlevia.login.ui.userlogin.retrieve.view.RetrieveContract;
import loginresult.LoginResultEntity;

/**
 * Password reset, page 0: sends the code (type 1 a text, 2 a voice code) to the phone entered, through
 * the reset model of ui/getpw.
 */
public class RetrievePhonePresenter {

    /**
     * This field is null after release; every use checks it first.
     */
    private RetrieveContract.RetrievePhoneView view;
    private RetrievePasswordModelImpl model = new RetrievePasswordModelImpl();

    public RetrievePhonePresenter(RetrieveContract.RetrievePhoneView view) {
        this.view = view;
    }

    /**
     * The type is passed unchanged to the model and back to the page.
     */
    public void sendCode(final int type) {
        if (view == null) {
            return;
        }
        // The phone is captured so the success callback reports the number the code was sent to.
        final String phone = view.getInputPhone();
        // A number that fails the format check makes no request: the page is shown a toast and
        // gets onError.
        if (!CommonUtils2.isPhoneNumber(phone)) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.str_duia_d_errophone));
            view.onError();
            return;
        }
        model.obtainVCode(phone, type, new MVPModelCallbacks<LoginResultEntity>() {
            @Override
            public void onSuccess(LoginResultEntity result) {
                if (view != null) {
                    // The phone and type go back so the page can pass them on to the code page.
                    view.sendSucce(phone, type);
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
                // On a server refusal the server's own message is shown.
                ToastUtils2.showMessage(baseModel.getStateInfo());
                if (view != null) {
                    view.onError();
                }
            }
        });
    }

    /**
     * Clearing the view makes any later callback do nothing; the model is also released here.
     */
    public void release() {
        view = null;
        model.onDestroy();
    }
}
