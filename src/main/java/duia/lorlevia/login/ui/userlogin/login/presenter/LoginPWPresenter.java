/*
 * Handles password login for a BindView, and the static FACE_CHECK_IS_OPEN flag decides which of
 * two model calls is used. Both calls send the view's mobile and getCaptcha values with the app
 * type and unique id, and both pass a successful user to onUserInfoUpdated. Every failure shows a
 * message, calls onBindFailed and records a failure tracking event. State -4 depends on
 * Internal_permissions. The face variant also routes -5 and -6 to the face-login helper.
 */
package duia.lorlevia.login.ui.userlogin.login.presenter;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.constant.Constants;
import duia.lorlevia.login.core.constant.LoginConstants;
import duia.lorlevia.login.core.helper.FaceLoginHelper;
import duia.lorlevia.login.core.helper.LoginConfigHelper;
import duia.lorlevia.login.core.helper.UmengTJHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.ui.userlogin.login.model.OpenIdLoginModel;
import duia.lorlevia.login.ui.userlogin.login.view.LoginContract;

public class LoginPWPresenter extends BasePresenter<OpenIdLoginModel, LoginContract.BindView> {
    public LoginPWPresenter(LoginContract.BindView baseView) {
        super(baseView);
    }

    @Override
    protected OpenIdLoginModel createModel() {
        return new OpenIdLoginModel();
    }


    /**
     * The flag is read on each call, so changing it affects the next login without creating a new
     * presenter.
     */
    public void loginWithPassword() {
        if (LoginConstants.FACE_CHECK_IS_OPEN) {
            faceLogin();
        } else {
            passWordLogin();
        }
    }


    private void passWordLogin() {
        // getCaptcha supplies the second argument, next to the mobile, as the view reports it.
        getModel().loginByUnionId(getView().getMobile(), getView().getCaptcha(), Constants.getAPPTYPE(), LoginConfigHelper.initAndGetUniqueId(), new MVPModelCallbacks<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity entity) {
                getView().onUserInfoUpdated(entity);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
                getView().onBindFailed();
                UmengTJHelper.tjLoginErrorUmg("密码登录失败");
                com.tencent.mars.xlog.Log.e("login模块", "登录-->密码登录-->LoginPWPresenter-->passWordLogin-->onError:" + e.getMessage());
            }

            @Override
            public void onException(BaseModel model) {
                // With Internal_permissions false, -4 goes to onAccountBound along with the state.
                // With it true, the returned user is treated as logged in through
                // onUserInfoUpdated.
                if (model.getState() == -4) {
                    if (!LoginConstants.Internal_permissions) {
                        getView().onAccountBound(model.getState(), (UserInfoEntity) model.getResInfo());
                    } else {
                        getView().onUserInfoUpdated((UserInfoEntity) model.getResInfo());
                    }
                } else {
                    ToastUtils2.showMessage(model.getStateInfo());
                }
                // These calls run after every exception branch. On the -4 path the view gets the
                // user or the bound-account callback and also onBindFailed.
                getView().onBindFailed();
                UmengTJHelper.tjLoginErrorUmg("密码登录失败");
                com.tencent.mars.xlog.Log.e("login模块", "登录-->密码登录-->LoginPWPresenter-->passWordLogin-->onException:" + model.getStateInfo());
            }
        });

    }

    public void faceLogin() {
        // Sends the same view inputs as passWordLogin, but through loginByOpenId.
        getModel().loginByOpenId(getView().getMobile(), getView().getCaptcha(), Constants.getAPPTYPE(), LoginConfigHelper.initAndGetUniqueId(), new MVPModelCallbacks<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity entity) {
                getView().onUserInfoUpdated(entity);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
                getView().onBindFailed();
                UmengTJHelper.tjLoginErrorUmg("密码登录失败");
                com.tencent.mars.xlog.Log.e("login模块", "登录-->人脸密码登录-->LoginPWPresenter-->passWordLogin-->onError:" + e.getMessage());

            }

            @Override
            public void onException(BaseModel model) {
                if (model.getState() == -4) {
                    if (!LoginConstants.Internal_permissions) {
                        getView().onAccountBound(model.getState(), (UserInfoEntity) model.getResInfo());
                    } else {
                        getView().onUserInfoUpdated((UserInfoEntity) model.getResInfo());
                    }
                } else if (model.getState() == -5) {
                    // internal accounts skip the face check
                    if (LoginConstants.Internal_permissions) {
                        getView().onUserInfoUpdated((UserInfoEntity) model.getResInfo());
                    } else {
                        FaceLoginHelper.getInstance().startFaceLogin(-5, (UserInfoEntity) model.getResInfo());
                    }
                } else if (model.getState() == -6) {
                    // -6 starts face login whatever Internal_permissions is. Unlike the SMS
                    // presenter, the mobile number in resInfo is passed on without Base64
                    // decoding.
                    FaceLoginHelper.getInstance().startFaceLogin(-6, (UserInfoEntity) model.getResInfo());
                } else {
                    ToastUtils2.showMessage(model.getStateInfo());
                }
                // This still runs after face login has started, so the view gets onBindFailed even
                // on the -5 and -6 paths.
                getView().onBindFailed();
                UmengTJHelper.tjLoginErrorUmg("密码登录失败");
                com.tencent.mars.xlog.Log.e("login模块", "登录-->人脸密码登录-->LoginPWPresenter-->passWordLogin-->onException:" + model.getStateInfo());
            }
        });

    }
}
