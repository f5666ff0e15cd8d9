package duia.lorlevia.login.ui.userlogin.auth.presenter;

import android.text.TextUtils;

import com.evdanix.tool_core.helper.ToastUtils2;

import duia.lorlevia.login.core.base.mvp.BasePresenter;
import duia.lorlevia.login.ui.userlogin.auth.view.AuthContract;

/**
 * Third-party registration, page 1: takes the code entered and hands it on; the server checks it when
 * the user is registered (users/regist-v2 takes the phone and the code).
 */
public class AuthVerifyCodePresenter extends BasePresenter<AuthContract.LoginView> {

    public AuthVerifyCodePresenter(AuthContract.LoginView view) {
        super(view);
    }

    public void verifyCode() {
        if (getView() == null) {
            return;
        }
        String code = getView().getInputCode();
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(getView().getInputPhone())) {
            ToastUtils2.showMessage("请输入验证码");
            getView().VerifyCodeError();
            return;
        }
        getView().VerifyCodeSeccess(code);
    }
}
