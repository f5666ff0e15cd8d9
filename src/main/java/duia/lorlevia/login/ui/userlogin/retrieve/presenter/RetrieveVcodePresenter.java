package duia.lorlevia.login.ui.userlogin.retrieve.presenter;

import android.text.TextUtils;

import com.evdanix.tool_core.helper.ToastUtils2;

import duia.lorlevia.login.ui.userlogin.retrieve.view.RetrieveContract;

/**
 * Password reset, page 1: takes the code entered and hands it on to the new-password page; the server
 * checks it with the new password (users/forgetPassWord takes the phone, the code and the password).
 */
public class RetrieveVcodePresenter {

    private RetrieveContract.View2 view;

    public RetrieveVcodePresenter(RetrieveContract.View2 view) {
        this.view = view;
    }

    public void verifyCode() {
        if (view == null) {
            return;
        }
        String code = view.getInputCode();
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(view.getInputPhone())) {
            ToastUtils2.showMessage("请输入验证码");
            view.verifyError();
            return;
        }
        view.verifySucce(code);
    }

    public void detachView() {
        view = null;
    }
}
