/*
 * Drives one-key login: oneKeyLogin first records registration scene parameters for statistics,
 * then sends the view's login token and login type to OneKeyLoginModel and routes the asynchronous
 * result back to the view. A success with user data hands the users to the view. Server states
 * arriving through onException choose between direct verification, face login through
 * FaceLoginHelper, or a plain failure. The statistics step takes its scene and position from the
 * intent bundle, then from stored JSON, then from fixed defaults.
 */
package duia.lorlevia.login.ui.userlogin.login.presenter;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.facade.AppInfoHelper;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.xntongji.XnTongjiUtils;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.login.core.constant.LoginConstants;
import duia.lorlevia.login.core.helper.FaceLoginHelper;
import duia.lorlevia.login.core.helper.LoginConfigHelper;
import duia.lorlevia.login.core.helper.LoginIntentHelper;
import duia.lorlevia.login.core.helper.PerfectWeixinHelper;
import duia.lorlevia.login.core.helper.UmengTJHelper;
import duia.lorlevia.login.core.model.OnekeyUserInfoEntity;
import duia.lorlevia.login.core.model.TongjiParamsEntity;
import duia.lorlevia.login.ui.userlogin.login.model.OneKeyLoginModel;
import duia.lorlevia.login.ui.userlogin.login.view.LoginContract;

/**
 * function:一键登录逻辑
 */
public class OnekeyLoginPresenter extends BasePresenter<OneKeyLoginModel, LoginContract.LoginDataView> {
    public OnekeyLoginPresenter(LoginContract.LoginDataView view) {
        super(view);
    }

    @Override
    protected OneKeyLoginModel createModel() {
        return new OneKeyLoginModel();
    }

    /**
     * 一键登录
     *
     */
    public void oneKeyLogin() {
        //        上报注册场景位置
        reportRegisterTongji("");
        // Statistics are set before the request is sent, with an empty platform string. The
        // request carries the view's token and login type plus the fixed login type, register
        // source and device unique id.
        getModel().loginOneKey(getView().getLoginToken(), getView().getLoginType(), LoginConstants.LOGINTYPE, LoginConstants.REGISTER_SOURCE, LoginConfigHelper.initAndGetUniqueId(), new MVPModelCallbacks<OnekeyUserInfoEntity>() {
            @Override
            public void onSuccess(OnekeyUserInfoEntity data) {
                // A null body or a null users list gets the same handling as a failed fetch: the
                // view only receives onSubmitSuccess and no user info is delivered.
                if (data == null || data.users == null) {
//                    获取数据失败
                    getView().onSubmitSuccess();
                } else {
                    // Users reach the view before the register flag is set, so anything
                    // onUserInfoReady does synchronously still sees the flag's earlier value.
                    getView().onUserInfoReady(data.users);
                    //resultType 为 2 时标记为注册后登录
                    if (data.resultType == 2) {
                        // The static flag is only set to true here and never reset in this class,
                        // so any other resultType leaves whatever value it already had.
                        LoginConstants.is_register_login = true;
                        Log.e("一键登录", ">>>>>>>注册成功啦啦啦啦啦");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a transport or parsing failure the view is released through onSubmitSuccess
                // and a login-failure event is recorded; no error text is shown here.
                getView().onSubmitSuccess();
                UmengTJHelper.tjLoginErrorUmg("一键登录失败");
                Log.e("login模块", "登录-->人脸密码登录-->OnekeyLoginPresenter-->oneKeyLogin-->onError:" + e.getMessage());
            }

            @Override
            public void onException(BaseModel model) {
                // Server states are dispatched by number. For -4, -5 and -6 the payload must be an
                // OnekeyUserInfoEntity, because getResInfo is cast without a check.
                if (model.getState() == -4) {
                    // State -4 passes the state itself and the nested user info entity, not the
                    // users list, to the view.
                    getView().onUserInfoVerified(model.getState(), ((OnekeyUserInfoEntity) model.getResInfo()).getUserInfoEntity());
                } else if (model.getState() == -6) {
                    getView().onLoginFinished();
                    FaceLoginHelper.getInstance().startFaceLogin(-6, ((OnekeyUserInfoEntity) model.getResInfo()).users);
                } else if (model.getState() == -5) {
                    getView().onLoginFinished();
                    // For state -5 the Internal_permissions switch decides: when true, the users
                    // go straight to onUserInfoReady as on success; otherwise face login starts
                    // with -5.
                    if (LoginConstants.Internal_permissions) {
                        getView().onUserInfoReady(((OnekeyUserInfoEntity) model.getResInfo()).users);
                    } else {
                        FaceLoginHelper.getInstance().startFaceLogin(-5, ((OnekeyUserInfoEntity) model.getResInfo()).users);
                    }
                } else {
                    // Any other state, for example -1, is handled like onError: the view is
                    // released and a failure event is recorded.
                    getView().onSubmitSuccess();
                    UmengTJHelper.tjLoginErrorUmg("一键登录失败");
                }
                // This log runs for every state, including the ones handled above.
                Log.e("login模块", "登录-->人脸密码登录-->OnekeyLoginPresenter-->oneKeyLogin-->onException:" + model.getStateInfo());
            }
        });
    }


    /**
     * 上报注册场景位置统计参数
     *
     */
    private void reportRegisterTongji(String plantForm) {
        BaseBundle bundle = LoginIntentHelper.getInstance().getBundle();
        // Scene and position must both be non-empty. A bundle with a scene but an empty position
        // falls through to the stored parameters instead.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("scene")) && !TextUtils.isEmpty(bundle.getString("position"))) {
            // Fields not taken from the source are sent as fixed placeholders ("-1" strings and
            // the int -1), and plantForm is passed through unchanged.
            XnTongjiUtils.setRegisterParams(AppContext.getApplication(),
                    bundle.getInt("sku"), bundle.getString("scene"), bundle.getString("position"), PerfectWeixinHelper.getSerialNumber(), "-1",
                    plantForm, "-1", -1, bundle.getString("chatId"), bundle.getString("optionIds"));
            // Only when isDebug2 is true, a toast and a log show the chosen scene and position,
            // tagged 11, 22 or 33 by branch.
            if (AppInfoHelper.isDebug2()) {
                Toast.makeText(AppContext.getApplication(), "11>>>scene:" + bundle.getString("scene") + ">>position:" + bundle.getString("position"), Toast.LENGTH_LONG).show();
                Log.e("login模块", "注册-->场景位置-->" + "11>>scene:" + bundle.getString("scene") + ">>position:" + bundle.getString("position"));
            }
            Log.e("login模块", "注册-->用户注册-->RegisterPlanPresenter-->getWX:" + (-1) + ",getIsPlan:" + (-1));
        } else {
            if (!TextUtils.isEmpty(SharedPrefsHelper.getTongjiParams())){
                // Gson's fromJson throws on malformed JSON, which would propagate out of
                // oneKeyLogin before the login request is made.
                TongjiParamsEntity entity = new Gson().fromJson(SharedPrefsHelper.getTongjiParams(), TongjiParamsEntity.class);
                XnTongjiUtils.setRegisterParams(AppContext.getApplication(),
                        entity.getSku(), entity.getScene(), entity.getPosition(), PerfectWeixinHelper.getSerialNumber(), "-1",
                        plantForm, "-1", -1, entity.getChatId(), entity.getOptionIds());
                if (AppInfoHelper.isDebug2()) {
                    Toast.makeText(AppContext.getApplication(), "22>>>scene:" + entity.getScene() + ">>position:" + entity.getPosition(), Toast.LENGTH_LONG).show();
                    Log.e("login模块", "注册-->场景位置-->" + "22>>scene:" + entity.getScene() + ">>position:" + entity.getPosition());
                }
            }else {
                // With no source available, the defaults are sku -1, scene "other", position
                // "r_other", and empty chatId and optionIds.
                XnTongjiUtils.setRegisterParams(AppContext.getApplication(), -1,
                        "other", "r_other", PerfectWeixinHelper.getSerialNumber(),
                        "-1", plantForm, "-1", -1, "", "");
                if (AppInfoHelper.isDebug2()) {
                    Toast.makeText(AppContext.getApplication(), "33>>>scene:other"  + ">>position:r_other", Toast.LENGTH_LONG).show();
                    Log.e("login模块", "注册-->场景位置-->" + "22>>scene:other"+ ">>position:r_other");
                }
            }
            // This log runs whenever the bundle path is not taken, whether stored or default
            // values were used.
            Log.e("login模块", "注册-->用户注册-->RegisterPlanPresenter-->" + "LoginIntentHelper.getInstance().getBundle() 为空");
        }
    }


}
