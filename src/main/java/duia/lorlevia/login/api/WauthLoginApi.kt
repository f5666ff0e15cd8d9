/*
 * Sends wauth bind, bind-query, unbind and token-login requests, and routes each server reply to
 * the matching WAuthLoginHelper callback. Every request builds a string map, turns it into JSON
 * and encrypts it with SM2 under CommonUtils.pkey. It then posts the ciphertext with the server
 * time through LoginApiService, and a nested BaseObserver subclass reads the reply. Binding relies
 * on shared state in LoginConstants: wauthBind sends only while the bind flag is set and the
 * stored identity data and bizSeq are non-empty, and a successful bind clears all three. The bind,
 * query and unbind requests carry the current login token as ticket; the token login does not read
 * it.
 */
package duia.lorlevia.login.api

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.evdanix.signature.encrypt.SM2Util
import com.evdanix.tool_core.dialog.OneBtTitleDialog
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.ServerTimeHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.evdanix.tool_core.utils.CommonUtils2 as CommonUtils
import com.tencent.mars.xlog.Log
import app.facade.AppInfoHelper
import duia.lorlevia.login.core.constant.LoginConstants
import duia.lorlevia.login.core.helper.LoginUserInfoHelper
import duia.lorlevia.login.core.model.UserInfoEntity
import duia.lorlevia.login.core.model.WauthBindEntity
import duia.lorlevia.login.core.util.WAuthLoginHelper
import org.json.JSONObject

/**
 * Holds no state of its own; every entry point lives in the companion object, so callers use
 * WauthLoginApi.wauthBind(...) and the others without creating an instance.
 */
class WauthLoginApi {
    companion object{
        // 绑定网络账号
        fun wauthBind(bind: WAuthLoginHelper.WauthLoginBind?) {
            // Binding runs only after a flow has set this flag and the two values below.
            // BindObserver clears all three on success, so a repeat call after a successful bind
            // returns here.
            if (!LoginConstants.mauthLoginBind) {
                return
            }


            // TextUtils.isEmpty treats null and "" alike, so an unset or cleared value stops the
            // request silently, and bind is never notified.
            if (TextUtils.isEmpty(LoginConstants.idCardAuthData)) {
                return
            }

            if (TextUtils.isEmpty(LoginConstants.bizSeq)) {
                return
            }

            /*
            ticket	String	Y	身份识别字	string
            token	String	Y	 wauth token	String
            bizSeq	String	Y	交易识别码	String
            appName	String	Y	请求来源应用名称	String
            authType	int	Y	应用的类型	int
             */
            val map: MutableMap<String, Any> = HashMap()
            // The current login token is sent as ticket, which identifies the signed-in account in
            // the request.
            val ticket = LoginUserInfoHelper.getInstance().loginToken
            map["ticket"] = ticket
            map["token"] = LoginConstants.idCardAuthData
            map["bizSeq"] = LoginConstants.bizSeq
            val appName = CommonUtils.getAppName(AppContext.getApplication().packageName)
            map["appName"] = appName
            // authType is fixed at 1 in every request built by this class.
            map["authType"] = 1

            val json = JSONObject(map).toString()

            // The whole JSON body is encrypted. Only the ciphertext and the server time are sent,
            // so every field must already be in the map at this step.
            val encrypt = SM2Util.encrypt(CommonUtils.pkey, json)

            println("wauthlogin登录  wauthBind encrypt:$encrypt 8888")

            // BindObserver calls bind only on success or on an exception reply with state 1;
            // transport errors and other states leave bind without a callback.
            ServiceGenerator.getService(
                LoginApiService::class.java
            ).bindWauth(encrypt, ServerTimeHelper.getServerTime())
                .compose(RxSchedulers.compose())
                .subscribe(BindObserver(bind))
        }

        // 查询网络账号是否绑定
        fun queryWauthBind(bind: WAuthLoginHelper.WauthLoginFindBind?) {
            /*
            ticket	String	Y	身份识别字	string
            authType	int	Y	应用的类型	int
             */
            val map: MutableMap<String, Any> = HashMap()
            // Sends only ticket and authType, and checks no precondition before the request.
            val ticket = LoginUserInfoHelper.getInstance().loginToken
            map["ticket"] = ticket
            map["authType"] = 1

            val json = JSONObject(map).toString()
            val encrypt = SM2Util.encrypt(CommonUtils.pkey, json)

            println("wauthlogin登录 encrypt:$encrypt 1111")

            ServiceGenerator.getService(
                LoginApiService::class.java
            ).findWauthBind(encrypt, ServerTimeHelper.getServerTime())
                .compose(RxSchedulers.compose())
                .subscribe(FindBindObserver(bind))
        }

        // 解除网络账号绑定
        fun cancelWauthBind(bind: WAuthLoginHelper.WauthLoginUnBind?){
            /*
            ticket	String	 Y	身份识别字	string
             authType	int	Y	应用的类型	int
            */
            val map: MutableMap<String, Any> = HashMap()
            val ticket = LoginUserInfoHelper.getInstance().loginToken
            map["ticket"] = ticket
            map["authType"] = 1

            val json = JSONObject(map).toString()
            val encrypt = SM2Util.encrypt(CommonUtils.pkey, json)

            println("wauthlogin登录 cancelBind encrypt:$encrypt 6666")

            ServiceGenerator.getService(
                LoginApiService::class.java
            ).unbindWauth(encrypt, ServerTimeHelper.getServerTime())
                .compose(RxSchedulers.compose())
                .subscribe(UnBindObserver(bind))
        }

        // wauth authtoken 登录
        fun wauthLoginByToken(idCardAuthData: String,bizSeq: String,wauthLoginCallback: WAuthLoginHelper.WauthLoginTokenCallback) {
            /*
                   terminal	String	Y	终端名称


                   appType	String	Y	应用名称


                   signtoken	String	Y	签名标识


                   platform	int	Y	平台


                   appVersion	String	Y	app版本


                   token	String	Y	 wauth token


                   bizSeq	String	Y	交易识别码


                   appName	String	Y	请求来源应用名称


                   authType	int	Y	应用的类型

             */
            val map: MutableMap<String, Any> = HashMap()
            // This request carries no ticket. Identity comes from the passed token and bizSeq plus
            // device and app details, so it does not depend on a stored login token.
            map["terminal"] = "APP"
            map["appType"] = AppInfoHelper.getAppType2()
            val deviceId = AppInfoHelper.getDeviceId2()
            map["signtoken"] = deviceId
            // Platform 1 and terminal "APP" are fixed, and signtoken is the device id from
            // AppInfoHelper.
            val platformType = 1
            map["platform"] = platformType
            val versionName = AppInfoHelper.getVersionName2()
            map["appVersion"] = versionName

            // These come from the arguments, not from LoginConstants, so this call neither reads
            // nor clears the pending bind state.
            map["token"] = idCardAuthData
            map["bizSeq"] = bizSeq
            val appName = CommonUtils.getAppName(AppContext.getApplication().packageName)
            map["appName"] = appName
            map["authType"] = 1
            val json = JSONObject(map).toString()
            val encrypt = SM2Util.encrypt(CommonUtils.pkey, json)
            println("wauthlogin登录 encrypt:$encrypt 99999")


            ServiceGenerator.getService(
                LoginApiService::class.java
            ).loginWithAuthToken(encrypt, ServerTimeHelper.getServerTime())
                .compose(RxSchedulers.compose())
                .subscribe(TokenObserver(wauthLoginCallback))
        }

        /**
         * Handles the bind reply. A plain success and an exception reply with state 1 take the
         * same path: clear the pending bind data in LoginConstants, then call okBind. State 204
         * means the identity is already bound to another account; the user is told, but bind is
         * not.
         */
        class BindObserver constructor(private val bind: WAuthLoginHelper.WauthLoginBind?) : BaseObserver<WauthBindEntity>() {
            // 确定按钮点击后无额外操作
            private fun onActionClick(view: View?) {}

            // 绑定成功
            override fun onSuccess(entity: WauthBindEntity?) {
                Log.e("wauthlogin登录  wauthBind", "绑定成功")
                LoginConstants.idCardAuthData = ""
                LoginConstants.mauthLoginBind = false
                LoginConstants.bizSeq = ""

                bind?.okBind()
            }

            // 绑定异常
            override fun onError(e: Throwable) {
                // Transport failures are only logged. The pending data stays set, so wauthBind can
                // be called again.
                super.onError(e)
                Log.e("wauthlogin登录  wauthBind", "绑定异常:$e")
            }

            // 绑定异常
            override fun onException(model: BaseModel<*>?) {
                super.onException(model)
                if (model != null) {
                    Log.e("wauthlogin登录  wauthBind", "绑定异常:" + model.stateInfo)
                    // Only states 1 and 204 are handled here; any other state is just logged
                    // above.
                    when (model.state) {
                        1 -> {
                            Log.e("wauthlogin登录  wauthBind", "绑定成功")
                            LoginConstants.idCardAuthData = ""
                            LoginConstants.mauthLoginBind = false
                            LoginConstants.bizSeq = ""

                            bind?.okBind()
                        }
                        204 -> {
                            //弹窗提示
                            if (ActivityUtils.getTopActivity() is FragmentActivity) {
                                val oneBtTitleDialog = OneBtTitleDialog.newInstance(
                                    false,
                                    false,
                                    android.view.Gravity.CENTER
                                )
                                    .setActionText("确定")
                                    .setTitleText("该网络身份已绑定其它对啊平台账号，请在解除对应绑定关系后再尝试~")
                                    .setActionListener { view: View? -> onActionClick(view) }
                                val fragmentActivity =
                                    ActivityUtils.getTopActivity() as FragmentActivity
                                oneBtTitleDialog.show(fragmentActivity.supportFragmentManager, null)
                            } else {
                                //toast提示
                                ToastUtils2.showMessage("该网络身份已绑定其它对啊平台账号，请在解除对应绑定关系后再尝试~")
                            }
                        }
                    }
                }
            }
        }

        /**
         * Handles the binding query. A non-null Boolean goes to okFindBind, and a null body
         * reaches no callback. Every error or exception reply, including a null model, reports -1
         * through faileFindBind.
         */
        class FindBindObserver constructor(private val bind: WAuthLoginHelper.WauthLoginFindBind?): BaseObserver<Boolean>() {
            override fun onSuccess(entity: Boolean?) {
                Log.e("wauthlogin登录  findBind", "绑定状态$entity")

                if (entity != null) {
                    bind?.okFindBind(entity)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                bind?.faileFindBind(-1)

                Log.e("wauthlogin登录  findBind", "获取绑定状态异常:$e")
            }

            override fun onException(model: BaseModel<*>?) {
                super.onException(model)
                if (model != null) {
                    Log.e("wauthlogin登录  findBind", "获取绑定状态异常:" + model.stateInfo)
                }
                bind?.faileFindBind(-1)
            }
        }

        /**
         * Handles the unbind reply. Success shows a toast and calls okUnBind, and a transport
         * error reports -1 through faileUnBind.
         */
        class UnBindObserver constructor(private val bind: WAuthLoginHelper.WauthLoginUnBind?) : BaseObserver<WauthBindEntity>() {
            override fun onSuccess(entity: WauthBindEntity?) {
                Log.e("wauthlogin登录  cancelBind", "解除绑定成功")
                ToastUtils2.showMessage("解除绑定成功")
                bind?.okUnBind()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                Log.e("wauthlogin登录  cancelBind", "解除绑定异常:$e")
                bind?.faileUnBind(-1)
            }

            override fun onException(model: BaseModel<*>?) {
                super.onException(model)
                if (model != null) {
                    Log.e("wauthlogin登录  cancelBind", "解除绑定异常:" + model.stateInfo)

                    // An exception reply with state 1 counts as success. Other states and a null
                    // model reach no callback.
                    if (model.state == 1) {
                        ToastUtils2.showMessage("解除绑定成功")
                        bind?.okUnBind()
                    }
                }
            }
        }

        /**
         * Handles the token login reply. A non-null user entity goes to okLoginTokenCallback; a
         * null one reaches no callback. onError reports -1, while onException forwards the
         * server's own state code.
         */
        class TokenObserver constructor(private val callback: WAuthLoginHelper.WauthLoginTokenCallback) : BaseObserver<UserInfoEntity>() {
            override fun onSuccess(entity: UserInfoEntity?) {
                if (entity != null) {
                    Log.e("wauthlogin登录  wauthlogin", entity.toString())
                    callback?.okLoginTokenCallback(entity)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                Log.e("wauthlogin登录  wauthlogin", e.toString())
                callback?.faileLoginTokenCallback(-1)
            }

            override fun onException(model: BaseModel<*>?) {
                super.onException(model)
                // A null model skips the callback, so the caller is not notified in that case.
                if (model != null) {
                    Log.e("wauthlogin登录  wauthlogin", model.state.toString() + "," + model.stateInfo)
                    callback.faileLoginTokenCallback(model.state)
                }
            }
        }
    }
}
