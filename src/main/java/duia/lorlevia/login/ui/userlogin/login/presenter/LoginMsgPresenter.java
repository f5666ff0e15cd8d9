/*
 * Runs login by phone number and SMS code for a PhoneLoginView, reading the number and code from
 * the view and sending them through a UserRegisterModel. reportAndVerifyLogin first records
 * registration tracking parameters and then starts the login request. A successful login hands the
 * returned users to the view. A server-side exception is routed by its state code and by the
 * static FACE_CHECK_IS_OPEN flag, and any Base64-encoded mobile number is decoded before the user
 * reaches the face-login helper or the view. sendCode checks the phone format before it asks for a
 * code, and it echoes the request's type and port back to the view.
 */
package duia.lorlevia.login.ui.userlogin.login.presenter;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.xntongji.XnTongjiUtils;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import app.facade.AppInfoHelper;
import duia.lorlevia.login.R;
import duia.lorlevia.login.core.constant.Constants;
import duia.lorlevia.login.core.constant.LoginConstants;
import duia.lorlevia.login.core.helper.FaceLoginHelper;
import duia.lorlevia.login.core.helper.LoginConfigHelper;
import duia.lorlevia.login.core.helper.LoginIntentHelper;
import duia.lorlevia.login.core.helper.PerfectWeixinHelper;
import duia.lorlevia.login.core.helper.UmengTJHelper;
import duia.lorlevia.login.core.model.OnekeyUserInfoEntity;
import duia.lorlevia.login.core.model.TongjiParamsEntity;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.ui.userlogin.login.model.UserRegisterModel;
import duia.lorlevia.login.ui.userlogin.login.view.LoginContract;
import loginresult.LoginResultEntity;

public class LoginMsgPresenter extends BasePresenter<UserRegisterModel, LoginContract.PhoneLoginView> {


    public LoginMsgPresenter(LoginContract.PhoneLoginView baseView) {
        super(baseView);
    }

    @Override
    protected UserRegisterModel createModel() {
        return new UserRegisterModel();
    }

    /**
     * Sets the tracking parameters first and then sends the login request. Both steps read the
     * same phone number from the view, so the number reported for registration matches the one
     * sent for login.
     */
    public void reportAndVerifyLogin() {
        reportRegisterParams();
        verifyCodeLogin();
    }

    private void verifyCodeLogin() {
        // FACE_CHECK_IS_OPEN is sent as 1 when true and 2 when false. REGISTER_SOURCE goes through
        // Integer.parseInt, so a non-numeric constant throws NumberFormatException before any
        // request is made.
        getModel().oneKeyLogin(getView().getPhoneNumber(), getView().getVerifyCode(), LoginConstants.FACE_CHECK_IS_OPEN ? 1 : 2, Constants.getAPPTYPE(), LoginConfigHelper.initAndGetUniqueId(), Integer.parseInt(LoginConstants.REGISTER_SOURCE), new MVPModelCallbacks<OnekeyUserInfoEntity>() {
            @Override
            public void onSuccess(OnekeyUserInfoEntity entity) {
                // The view receives the users before the flag below is set. is_register_login is
                // only ever set to true here and is never cleared in this class, so it stays true
                // for later logins.
                getView().onPhoneUserInfoLoaded(entity.users);
                if (entity.resultType == 2) {
                    LoginConstants.is_register_login = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure only shows the generic error toast and a log entry. The view
                // gets no callback, so it must not wait for one here.
                ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
                Log.e("login模块", "登录-->验证码登录-->LoginMsgPresenter-->verifyCodeLogin-->onError:" + e.getMessage());
            }

            @Override
            public void onException(BaseModel model) {
                // the mobile number in the returned user comes Base64-encoded
                if (LoginConstants.FACE_CHECK_IS_OPEN) {
                    // With face check on, states -6 and -5 start face login, -4 is passed to the
                    // view as a login result, and any other state shows the server's message. Each
                    // branch casts resInfo to OnekeyUserInfoEntity.
                    if (model.getState() == -6) {
                        UserInfoEntity entity = ((OnekeyUserInfoEntity) model.getResInfo()).users;
                        if (entity != null) {
                            if (entity.getMobile() != null) {
                                // Base64.NO_WRAP decodes the stored text, and new String turns the
                                // bytes into text with the platform default charset. The entity is
                                // changed in place, so face login sees the plain number.
                                String phone = new String(Base64.decode(entity.getMobile(), Base64.NO_WRAP));
                                entity.setMobile(phone);
                            }
                        }
                        // A null entity still reaches startFaceLogin, because only the decoding
                        // step is skipped when the entity is null.
                        FaceLoginHelper.getInstance().startFaceLogin(-6, entity);
                    } else if (model.getState() == -5) {
                        UserInfoEntity entity = ((OnekeyUserInfoEntity) model.getResInfo()).users;
                        if (entity != null) {
                            if (entity.getMobile() != null) {
                                String phone = new String(Base64.decode(entity.getMobile(), Base64.NO_WRAP));
                                entity.setMobile(phone);
                            }
                        }
                        FaceLoginHelper.getInstance().startFaceLogin(-5, entity);
                    } else if (model.getState() == -4) {
                        UserInfoEntity entity = ((OnekeyUserInfoEntity) model.getResInfo()).users;
                        if (entity != null) {
                            if (entity.getMobile() != null) {
                                String phone = new String(Base64.decode(entity.getMobile(), Base64.NO_WRAP));
                                entity.setMobile(phone);
                            }
                        }
                        getView().onPhoneLoginSuccess(model.getState(), entity);
                    } else {

                        ToastUtils2.showMessage(model.getStateInfo());
                    }
                    // This log runs after every state in the face-check branch, including the ones
                    // that started face login.
                    Log.e("login模块", "登录-->人脸验证码登录-->LoginMsgPresenter-->verifyCodeLogin-->onException:" + model.getStateInfo());
                } else {
                    // With face check off, only -4 is handled specially. States -5 and -6 fall
                    // through to the toast, and face login never starts on this path.
                    if (model.getState() == -4) {
                        UserInfoEntity entity = ((OnekeyUserInfoEntity) model.getResInfo()).users;
                        if (entity != null) {
                            if (entity.getMobile() != null) {
                                String phone = new String(Base64.decode(entity.getMobile(), Base64.NO_WRAP));
                                entity.setMobile(phone);
                            }
                        }
                        getView().onPhoneLoginSuccess(model.getState(), entity);
                        // This return skips the log below, so a -4 result is logged only when face
                        // check is on.
                        return;
                    } else {
                        ToastUtils2.showMessage(model.getStateInfo());
                    }
                    Log.e("login模块", "登录-->验证码登录-->LoginMsgPresenter-->verifyCodeLogin-->onException:" + model.getStateInfo());
                }

            }
        });
    }

    /**
     * type and port go to the model unchanged and come back through onCodeSent, which tells the
     * view which request succeeded. An invalid number shows a toast and returns with no request
     * and no view callback.
     */
    public void sendCode(final int type, final int port) {
        if (!CommonUtils2.isPhoneNumber(getView().getPhoneNumber())) {
            ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_errophone));
            return;
        }
        getModel().getCaptcha(getView().getPhoneNumber(), type, port, new MVPModelCallbacks<LoginResultEntity>() {
            @Override
            public void onSuccess(LoginResultEntity loginResultEntity) {
                getView().onCodeSent(type, port);
            }

            @Override
            public void onError(Throwable e) {
                // Both failure paths record the same failure tracking event and show a toast. Only
                // the transport error uses the generic string; the exception path shows the
                // server's message.
                UmengTJHelper.tjLoginErrorUmg("验证码登录失败");
                ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
                Log.e("login模块", "登录-->验证码登录-->LoginMsgPresenter-->sendCode-->onError:" + e.getMessage());

            }

            @Override
            public void onException(BaseModel model) {
                ToastUtils2.showMessage(model.getStateInfo());
                UmengTJHelper.tjLoginErrorUmg("验证码登录失败");
                Log.e("login模块", "登录-->验证码登录-->LoginMsgPresenter-->sendCode-->onException:" + model.getStateInfo());

            }
        });
    }


    /**
     * Picks the source of the registration tracking parameters in priority order: the launch
     * bundle, then the saved tracking JSON, then fixed defaults "other" and "r_other" with sku -1
     * and empty chat and option ids. Every source also passes the serial number, the view's phone
     * number and the "-1" and -1 placeholders.
     */
    public void reportRegisterParams() {
        BaseBundle bundle = LoginIntentHelper.getInstance().getBundle();
        // Both scene and position must be non-empty. For example, a bundle with scene set but an
        // empty position falls through to the saved parameters.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("scene")) && !TextUtils.isEmpty(bundle.getString("position"))) {
            if (AppInfoHelper.isDebug2()) {
                Toast.makeText(AppContext.getApplication(), "11>>scene:" + bundle.getString("scene") + ">>position:" + bundle.getString("position"), Toast.LENGTH_LONG).show();
                Log.e("login模块", "注册-->场景位置-->11>>scene:" + bundle.getString("scene") + ">>position:" + bundle.getString("position"));
            }
            // BaseBundle.getInt returns 0 when the "sku" key is absent, so a missing sku is
            // reported as 0 rather than -1.
            XnTongjiUtils.setRegisterParams(AppContext.getApplication(),

                    bundle.getInt("sku"),

                    bundle.getString("scene"),

                    bundle.getString("position"),

                    PerfectWeixinHelper.getSerialNumber(),

                    "-1",

                    getView().getPhoneNumber(),

                    "-1",

                    -1,

                    bundle.getString("chatId"),

                    bundle.getString("optionIds"));
            Log.e("login模块", "注册-->用户注册-->RegisterPlanPresenter-->" + "getWX:" + "-1" + ",getIsPlan:" + "-1");
            // Returning here skips the final log. That log therefore runs after both the
            // saved-parameter path and the default path.
            return;
        } else if (!TextUtils.isEmpty(SharedPrefsHelper.getTongjiParams())) {
            // The saved string is read again and parsed with Gson. Malformed JSON makes Gson
            // throw, which ends this method before login starts.
            TongjiParamsEntity params = new Gson().fromJson(SharedPrefsHelper.getTongjiParams(), TongjiParamsEntity.class);
            XnTongjiUtils.setRegisterParams(AppContext.getApplication(),

                    params.getSku(),

                    params.getScene(),

                    params.getPosition(),

                    PerfectWeixinHelper.getSerialNumber(),

                    "-1",

                    getView().getPhoneNumber(),

                    "-1",

                    -1,

                    params.getChatId(),

                    params.getOptionIds());
            if (AppInfoHelper.isDebug2()) {
                Toast.makeText(AppContext.getApplication(), "22>>scene:" + params.getScene() + ">>position:" + params.getPosition(), Toast.LENGTH_LONG).show();
                Log.e("login模块", "注册-->场景位置-->22>>scene:" + params.getScene() + ">>position:" + params.getPosition());
            }
        } else {
            // The fallback when there is neither a usable bundle nor saved parameters.
            XnTongjiUtils.setRegisterParams(AppContext.getApplication(),

                    -1,

                    "other",

                    "r_other",

                    PerfectWeixinHelper.getSerialNumber(),

                    "-1",

                    getView().getPhoneNumber(),

                    "-1",

                    -1,

                    "",

                    "");
            if (AppInfoHelper.isDebug2()) {
                Toast.makeText(AppContext.getApplication(), "33>>scene:other>>position:r_other", Toast.LENGTH_LONG).show();
                Log.e("login模块", "注册-->场景位置-->22>>scene:other>>position:r_other");
            }

        }
        Log.e("login模块", "注册-->用户注册-->RegisterPlanPresenter-->LoginIntentHelper.getInstance().getBundle() 为空");
    }
}
