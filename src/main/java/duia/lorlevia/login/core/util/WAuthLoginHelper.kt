/*
 * Runs the identity-authorization SDK and sends its result either into a token login or into
 * account binding. doAuthResult builds WParams from the LoginConstants ids and a per-call bizSeq,
 * then asks WAuthService for a result. In mode 1 it logs in with the card auth data and hands the
 * user to LoginSuccessManager. In mode 2, and after a failed mode-1 login, it stores that data,
 * bizSeq and a bind flag in shared LoginConstants fields. A failed login also closes the activity
 * and calls gotoLogin.
 */
package duia.lorlevia.login.core.util

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import cn.wh.auth.WAuthService
import cn.wh.auth.bean.Result
import cn.wh.auth.bean.WParams
import com.evdanix.tool_core.helper.SchemeHelper
import com.evdanix.tool_core.helper.ServerTimeHelper
import com.evdanix.tool_core.utils.CommonUtils2
import duia.lorlevia.login.api.WauthLoginApi
import duia.lorlevia.login.core.constant.LoginConstants
import duia.lorlevia.login.core.helper.UmengTJHelper
import duia.lorlevia.login.core.model.UserInfoEntity
import duia.lorlevia.login.ui.userlogin.login.atlast.LoginSuccessManager
import app.facade.AppInfoHelper

class WAuthLoginHelper {
    fun doAuthResult(activity: Activity, authOrBind: Int, authBindCallback: WauthLoginBind?) {
        // bizSeq is the MD5 of the device id, a plus sign and the server time; the same value goes
        // to the SDK, the token login and LoginConstants.bizSeq.
        val bizSeq: String = Md5Util.encoder(AppInfoHelper.getDeviceId2() + "+" + ServerTimeHelper.getServerTime());
        System.out.println("wauthlogin登录 bizSeq:" + bizSeq + " 33333");
        val params: WParams = WParams(LoginConstants.wauthOrgId, LoginConstants.wauthAppId, bizSeq, 0)
        val apiUtil: WAuthService = WAuthService(activity, params);
        apiUtil.getAuthResult { result: Result ->
            Log.e("result:..wauthlogin...", result.toString())
            System.out.println("-----------" + result.getResultCode());
            System.out.println("-----------" + result.getResultDesc());
            if (result.getResultCode() != null && result.getResultDesc() != null) {

            }
            // 调试渠道或无渠道时提示授权结果
            if (CommonUtils2.isNotBlank(AppInfoHelper.getChannel2()) &&
                AppInfoHelper.getChannel2().equals("debug") || TextUtils.isEmpty(
                    AppInfoHelper.getChannel2()
                )
            ) {
                // Reached when the channel is "debug" or empty: && binds tighter than ||, so the
                // non-blank check only guards the debug comparison.
                Toast.makeText(activity, "授权" + result.getResultCode(), Toast.LENGTH_SHORT)
                    .show()
            }
            // Only the code C0000000 goes further; any other code stops after the optional toast.
            if ("C0000000".equals(result.getResultCode())) {
                System.out.println("----extrasData------" + result.getResultData().getExtrasData());
                val idCardAuthData = result.getResultData().getIdCardAuthData();
                val certPwdData = result.getResultData().getCertPwdData();
                val extrasData = result.getResultData().getExtrasData();
                // authOrBind values other than 1 or 2 do nothing with the auth data.
                when (authOrBind) {
                    1 -> {
                        WauthLoginApi.wauthLoginByToken(idCardAuthData,
                            bizSeq,
                            object : WauthLoginTokenCallback {
                                override fun okLoginTokenCallback(userInfoEntity: UserInfoEntity?) {

                                    try {
                                        // On success, the stored auth data, bind flag and bizSeq
                                        // are cleared before the user goes to LoginSuccessManager;
                                        // an exception from these steps is only printed.
                                        LoginConstants.idCardAuthData = "";
                                        LoginConstants.mauthLoginBind = false;
                                        LoginConstants.bizSeq = "";
                                        LoginSuccessManager.getInstance().startLogin(activity, userInfoEntity)
                                        UmengTJHelper.tjLoginSuccessUmg("验证码登录成功");
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                override fun faileLoginTokenCallback(erroCode: Int) {
                                    // The activity closes before the login scheme opens, and the
                                    // auth data is kept in LoginConstants with the bind flag set.
                                    activity.finish()
                                    gotoLogin()

                                    LoginConstants.idCardAuthData = idCardAuthData;
                                    LoginConstants.mauthLoginBind = true;
                                    LoginConstants.bizSeq = bizSeq;
                                }
                            })

                    }
                    2 -> {
                        // The data is stored before wauthBind is called, and wauthBind receives
                        // only the caller's callback, which may be null.
                        LoginConstants.idCardAuthData = idCardAuthData;
                        LoginConstants.mauthLoginBind = true;
                        LoginConstants.bizSeq = bizSeq;
                        WauthLoginApi.wauthBind(authBindCallback);
                    }
                }

            }
        }
    }

    /**
     * Starts scheme 61591 with fixed type, task, scene and position strings and the wauthloginback
     * flag set to true.
     */
    fun gotoLogin() {
        val bundle = Bundle()
        bundle.putString("type", "lorlevia")
        bundle.putString("task", "finish")
        bundle.putString("scene", "my_index")
        bundle.putBoolean("wauthloginback", true)
        bundle.putString("position", "r_wdzcwz_myregister")
        SchemeHelper.startScheme(61591, bundle);
    }

    /**
     * Bind reports success only.
     */
    interface WauthLoginBind {
        fun okBind()
    }

    /**
     * Unbind reports success or an integer error code.
     */
    interface WauthLoginUnBind {
        fun okUnBind()
        fun faileUnBind(erroCode: Int)
    }

    /**
     * The lookup gives a boolean state on success or an integer error code.
     */
    interface WauthLoginFindBind {
        //第一个参数：是否绑定了
        fun okFindBind(bindState: Boolean)
        fun faileFindBind(erroCode: Int)
    }

   /**
    * Token login gives a possibly null user entity on success or an integer error code.
    */
   public interface WauthLoginTokenCallback {

        fun okLoginTokenCallback(userInfoEntity: UserInfoEntity?)
        fun faileLoginTokenCallback(erroCode: Int)
    }
}
