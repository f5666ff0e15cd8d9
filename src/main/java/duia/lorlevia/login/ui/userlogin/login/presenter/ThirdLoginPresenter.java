/*
 * Performs third-party account binding and login for the SMS login view through SmsLoginModel.
 * bindThirdAccount shows loading, stores the exempt token and picks one of three model calls. Type
 * 4 uses password login. Other types use an account-based call when face checking is on, or a
 * mobile-based call when it is off. Each path reports back through onUserInfoReceived on success,
 * or through onStatusChanged with a code and a status: -1 for failures or a missing model, 1 for
 * server exceptions.
 */
package duia.lorlevia.login.ui.userlogin.login.presenter;

import android.text.TextUtils;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.constant.Constants;
import duia.lorlevia.login.core.constant.LoginConstants;
import duia.lorlevia.login.core.helper.LoginConfigHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.ui.userlogin.login.model.SmsLoginModel;
import duia.lorlevia.login.ui.userlogin.login.view.LoginContract;

/**
 * 功能:第三方登录逻辑
 */
public class ThirdLoginPresenter extends BasePresenter<SmsLoginModel, LoginContract.SmsLoginView> {
    public ThirdLoginPresenter(LoginContract.SmsLoginView view) {
        super(view);
    }

    @Override
    protected SmsLoginModel createModel() {
        return new SmsLoginModel();
    }

    /**
     * 第三方绑定登录
     *
     * @param exemptToken
     * @param type        为 4 时使用账号密码登录
     */
    public void bindThirdAccount(final String exemptToken, final int type, final String ip, final String passWord) {
        getView().showLoading();
        // Loading is shown and the token is saved before any branch runs, including the validation
        // failure path, which makes no network call.
        SharedPrefsHelper.setExemptToken(exemptToken);
        // The face-check switch only changes the path for types other than 4; type 4 is handled
        // the same way in both branches.
        if (LoginConstants.FACE_CHECK_IS_OPEN) {//开启人脸校验
            if (type==4){
                // ip and passWord are forwarded as the user phone and password. If either is
                // empty, the call aborts with a toast and onStatusChanged(type, -1).
                if (!TextUtils.isEmpty(ip)&&!TextUtils.isEmpty(passWord)){//密码
                    // isFaceOpen is passed as false in both branches.
                    thirdLoginWithCredentials(false,ip,passWord);
                }else {
                    ToastUtils2.showMessage("绑定失败,请稍后再试！");
                    getView().onStatusChanged(type, -1);
                }
            }else {//人脸三方登录
                // With face check on, the exempt token is sent as openId to loginByAccount.
                faceThirdLogin(exemptToken, type);
            }
        } else {//关闭人脸校验
            if (type==4){
                if (!TextUtils.isEmpty(ip)&&!TextUtils.isEmpty(passWord)){//密码
                    thirdLoginWithCredentials(false,ip,passWord);
                }else {
                    ToastUtils2.showMessage("绑定失败,请稍后再试！");
                    getView().onStatusChanged(type, -1);
                }
            } else {
                // With face check off, the exempt token is sent as the ip argument of
                // loginByMobile.
                thirdLogin(exemptToken, type);
            }
        }
    }

    //第三方登录
    private void thirdLogin(String ip, final int type) {
        // When the model is null no request is made, and the view, if still attached, gets status
        // -1 so it can leave the loading state.
        if (getModel() != null) {
            getModel().loginByMobile(ip, type, Constants.getAPPTYPE(), LoginConfigHelper.initAndGetUniqueId(), LoginConstants.LOGINTYPE,new MVPModelCallbacks<UserInfoEntity>() {
                @Override
                public void onSuccess(UserInfoEntity data) {
                    getView().onUserInfoReceived(data);
                }

                @Override
                public void onError(Throwable e) {
                    // The callbacks report code 1 whatever type was requested: -1 with a generic
                    // error toast for failures, 1 with no toast for server exceptions.
                    getView().onStatusChanged(1, -1);
                    ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
                    Log.e("login模块", "登录-->三方登录-->ThirdLoginPresenter-->thirdLogin-->onError:" + e.getMessage());
                }

                @Override
                public void onException(BaseModel model) {
                    getView().onStatusChanged(1, 1);
                    Log.e("login模块", "登录-->三方登录-->ThirdLoginPresenter-->thirdLogin-->onException:" + model.getStateInfo());
                }
            });
        } else {
            if (getView()!=null){
                getView().onStatusChanged(1, -1);
            }
        }
    }
    //人脸校验下的三方登录
    public void faceThirdLogin(String openId, final int type) {
        if (getModel() != null) {
            // Same result handling as thirdLogin, code 1 included, but the request goes through
            // loginByAccount.
            getModel().loginByAccount(openId,type,Constants.getAPPTYPE(),LoginConfigHelper.initAndGetUniqueId(),LoginConstants.LOGINTYPE, new MVPModelCallbacks<UserInfoEntity>() {
                 @Override
                 public void onSuccess(UserInfoEntity data) {
                     getView().onUserInfoReceived(data);
                 }

                 @Override
                 public void onError(Throwable e) {
                     getView().onStatusChanged(1, -1);
                     ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
                     Log.e("login模块", "登录-->人脸三方登录-->ThirdLoginPresenter-->thirdLogin-->onError:"+e.getMessage());
                 }

                 @Override
                 public void onException(BaseModel model) {
                     getView().onStatusChanged(1, 1);
                     Log.e("login模块", "登录-->人脸三方登录-->ThirdLoginPresenter-->thirdLogin-->onException:"+model.getStateInfo());
                 }
             }
            );
        } else {
            if (getView()!=null){
                getView().onStatusChanged(1, -1);
            }
        }
    }
    /**
     * 账号密码人脸登录
     * @param passWord
     */
    private void thirdLoginWithCredentials(boolean isFaceOpen,String userPhone,String passWord) {
        if (getModel() != null) {
            // The callbacks report code 4, the type that leads here from bindThirdAccount: -1 with
            // an error toast for failures, 1 for server exceptions.
            getModel().loginByPassword(isFaceOpen,Constants.getAPPTYPE(), LoginConfigHelper.initAndGetUniqueId(),LoginConstants.LOGINTYPE, userPhone, passWord, new MVPModelCallbacks<UserInfoEntity>() {
                @Override
                public void onSuccess(UserInfoEntity data) {
                    getView().onUserInfoReceived(data);
                }

                @Override
                public void onError(Throwable e) {
                    getView().onStatusChanged(4, -1);
                    ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
                    Log.e("login模块", "登录-->三方登录-->ThirdLoginPresenter-->thirdLogin-->onError:" + e.getMessage());
                }

                @Override
                public void onException(BaseModel model) {
                    getView().onStatusChanged(4, 1);
                    Log.e("login模块", "登录-->人脸三方登录-->ThirdLoginPresenter-->thirdLogin-->onException:" + model.getStateInfo());
                }
            });
        } else {
            // The view is null-checked only on this no-model path; the callbacks above call
            // getView without a check.
            if (getView() != null) {
                getView().onStatusChanged(4, -1);
            }
        }
    }
}
