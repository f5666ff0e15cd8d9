package duia.lorlevia.login.ui.userlogin.register.presenter;

import android.text.TextUtils;

import com.evdanix.tool_core.helper.ToastUtils2;

import duia.lorlevia.login.core.base.mvp.BasePresenter;
import duia.lorlevia.login.ui.userlogin.register.view.RegisterContract;

/**
 * Registration, page 1: takes the code entered and hands it on; the server checks it when the account
 * is registered (users/regist-v2 takes the phone and the code).
 */
public class RegisterVerifyVcodePresenter extends BasePresenter<RegisterContract.RegisterVcodeView> {

    public RegisterVerifyVcodePresenter(RegisterContract.RegisterVcodeView view) {
        super(view);
    }

    public void verifyVcode() {
        if (getView() == null) {
            return;
        }
        String code = getView().getInputVcode();
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(getView().getPhone())) {
            ToastUtils2.showMessage("请输入验证码");
            getView().verifyError();
            return;
        }
        getView().verifySucess(code);
    }

    public void destroy() {
        detach();
    }
}
