/*
 * Handles the account-and-password login for a LoginVerifyView and sends identity verification
 * codes. changeLogin sends the view's account and password through loginByThirdParty. Success goes
 * to onLoginSucceeded, and any failure shows a message, calls onForgetPassword and records a
 * failure event. sendIdentityCode accepts the account only if it is a valid phone number and
 * requests a code with a fixed port of 3. Success calls onLoginTypeChanged with the caller's type,
 * and every failure path calls onLoginClick.
 */
package duia.lorlevia.login.ui.userlogin.login.presenter;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.constant.Constants;
import duia.lorlevia.login.core.helper.LoginConfigHelper;
import duia.lorlevia.login.core.helper.UmengTJHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.ui.userlogin.login.model.PhoneLoginModel;
import duia.lorlevia.login.ui.userlogin.login.view.LoginContract;
import loginresult.LoginResultEntity;

public class LoginVerifyCodePresenter extends BasePresenter<PhoneLoginModel,LoginContract.LoginVerifyView> {
    public LoginVerifyCodePresenter(LoginContract.LoginVerifyView baseView) {
        super(baseView);
    }

    @Override
    protected PhoneLoginModel createModel() {
        return new PhoneLoginModel();
    }

    public void changeLogin(){

        getModel().loginByThirdParty(getView().getAccount(), getView().getPassword(), Constants.getAPPTYPE(), LoginConfigHelper.initAndGetUniqueId(), new MVPModelCallbacks<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity entity) {
                getView().onLoginSucceeded(entity);
            }

            @Override
            public void onError(Throwable e) {
                // Both failure paths call onForgetPassword, so the view can't tell a transport
                // error from a server rejection through this callback.
                getView().onForgetPassword();
                UmengTJHelper.tjLoginErrorUmg("验证码登录失败");
                ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
                com.tencent.mars.xlog.Log.e("login模块", "登录-->换设备登录-->LoginVerifyCodePresenter-->changeLogin-->onError:" + e.getMessage());
            }

            @Override
            public void onException(BaseModel model) {
                ToastUtils2.showMessage(model.getStateInfo());
                getView().onForgetPassword();
                UmengTJHelper.tjLoginErrorUmg("验证码登录失败");
                com.tencent.mars.xlog.Log.e("login模块", "登录-->换设备登录-->LoginVerifyCodePresenter-->changeLogin-->onException:" + model.getStateInfo());
            }
        });
    }

    /**
     * An account that isn't a phone number shows a toast, calls onLoginClick and returns without a
     * request. Every outcome except success therefore ends in onLoginClick.
     */
    public void sendIdentityCode(final int type) {
        if (!CommonUtils2.isPhoneNumber(getView().getAccount())) {
            ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_errophone));
            getView().onLoginClick();
            return;
        }
        // The third argument is fixed at 3, whereas LoginMsgPresenter.sendCode passes its caller's
        // port. Failures here record no tracking event.
        getModel().fetchVerifyCode(getView().getAccount(), type, 3, new MVPModelCallbacks<LoginResultEntity>() {
            @Override
            public void onSuccess(LoginResultEntity loginResultEntity) {
                getView().onLoginTypeChanged(type);
            }

            @Override
            public void onError(Throwable e) {
                getView().onLoginClick();
                ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
                com.tencent.mars.xlog.Log.e("login模块", "登录-->身份验证-->LoginIdentityVerifyPresenter-->sendCode-->onError:" + e.getMessage());

            }

            @Override
            public void onException(BaseModel model) {
                getView().onLoginClick();
                ToastUtils2.showMessage(model.getStateInfo());
                com.tencent.mars.xlog.Log.e("login模块", "登录-->身份验证-->LoginIdentityVerifyPresenter-->sendCode-->onException:" + model.getStateInfo());
            }
        });
    }

}
