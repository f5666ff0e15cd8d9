/*
 * Holds host-injected callbacks, a cached Flutter engine with its method channel, and network
 * requests for member data. init stores four callbacks and then builds the engine, so it must run
 * before anything reads the lateinit functions or expects the cached engine. Each load method
 * subscribes a private observer. On success, that observer writes level and study values through
 * StudyDataHelper before forwarding the bean to the caller's MVPModelCallbacks. clearMemberInfo
 * resets those stored values, and destroyFlutterEngine tears down the engine cached under the key
 * that initFlutterEngine used.
 */
package com.evdanix.duiaviphomepage.helper

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import app.facade.AppInfoHelper
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import com.evdanix.duiaviphomepage.bean.DuiaMemberApi
import com.evdanix.duiaviphomepage.bean.EvaluateClassEntity
import com.evdanix.duiaviphomepage.bean.LevelIconListBean
import com.evdanix.duiaviphomepage.bean.MemberLevelInfoBean
import com.evdanix.duiaviphomepage.bean.MemberPopUpBean
import com.evdanix.duiaviphomepage.bean.UserVipInfoBean
import com.evdanix.duiaviphomepage.ui.view.DuiaVipHomePage
import com.evdanix.tool_core.helper.AppContext as ApplicationsHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.evdanix.tool_core.utils.CommonUtils2
import com.google.gson.Gson
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import io.flutter.plugins.GeneratedPluginRegistrant
import vip.homepage.api.EvaluateApi
import java.util.HashMap

object VipHomePageHelper {
    /**
     * Exposed as a static field so Java callers can reach the object as
     * VipHomePageHelper.instance.
     */
    @JvmField val instance = this


    /**
     * Stores the level info carried by a member pop-up response before handing the bean on. A null
     * body is reported as onError(null), so callbacks must accept a null throwable.
     */
    private class MemberPopUpObserver(private val callbacks: MVPModelCallbacks<MemberPopUpBean>?) :
        BaseObserver<MemberPopUpBean>() {
        override fun onSuccess(bean: MemberPopUpBean?) {
            if (bean != null) {
                val context = ApplicationsHelper.getApplication()
                // Runs before the callback sees the bean, so anything the callback reads from
                // StudyDataHelper already holds the new level.
                bean.memberLevelInfo?.let { updateMemberLevelInfo(context, it) }
                callbacks?.onSuccess(bean)
            } else {
                callbacks?.onError(null)
            }
        }

        /**
         * Error paths call super first and then forward to the optional callbacks. With null
         * callbacks, only the base handling happens.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            callbacks?.onError(e)
        }

        override fun onException(model: BaseModel<*>?) {
            super.onException(model)
            callbacks?.onException(model)
        }

    }

    private class SavePopUpRecordObserver(private val callbacks: MVPModelCallbacks<String>?) :
        BaseObserver<String>() {
        /**
         * A response that CommonUtils2.isNotEmpty rejects reaches the caller as onError(null)
         * rather than onSuccess.
         */
        override fun onSuccess(s: String?) {
            if (CommonUtils2.isNotEmpty(s)) {
                callbacks?.onSuccess(s)
            } else {
                callbacks?.onError(null)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callbacks?.onError(e)
        }

        override fun onException(model: BaseModel<*>?) {
            super.onException(model)
            callbacks?.onException(model)
        }

    }

    /**
     * Has no caller callback. A non-null response replaces the stored level icon list, and this
     * observer does not write the list on null or failed responses.
     */
    private class LevelIconListObserver : BaseObserver<LevelIconListBean>() {
        override fun onSuccess(bean: LevelIconListBean?) {
            if (bean != null) {
                val context = ApplicationsHelper.getApplication()
                StudyDataHelper.setLevelIconList(context, bean.levelIconList)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
        }

        override fun onException(model: BaseModel<*>?) {
            super.onException(model)
        }

    }

    private class UserVipInfoObserver(private val callbacks: MVPModelCallbacks<UserVipInfoBean>?) :
        BaseObserver<UserVipInfoBean>() {
        override fun onSuccess(bean: UserVipInfoBean?) {
            if (bean != null) {
                val context = ApplicationsHelper.getApplication()
                // Updates level info first, then the study count from userExperience. Either step
                // is skipped when its nested object is null.
                bean.memberLevelInfo?.let { updateMemberLevelInfo(context, it) }
                bean.userMemberInfo?.let {
                    StudyDataHelper.setStudyCount(context, it.userExperience)
                }
                callbacks?.onSuccess(bean)
            } else {
                callbacks?.onError(null)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callbacks?.onError(e)
        }

        override fun onException(model: BaseModel<*>?) {
            super.onException(model)
            callbacks?.onException(model)
        }

    }

    private class EvaluateClassObserver(private val callbacks: MVPModelCallbacks<List<EvaluateClassEntity>>?) :
        BaseObserver<List<EvaluateClassEntity>>() {
        /**
         * Passes the list through unchanged, so an empty or null list reaches the caller via
         * onSuccess, not onError.
         */
        override fun onSuccess(list: List<EvaluateClassEntity>?) {
            callbacks?.onSuccess(list)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callbacks?.onError(e)
        }

        override fun onException(model: BaseModel<*>?) {
            super.onException(model)
            callbacks?.onException(model)
        }

    }

    private class FlutterMethodCallHandler(private val context: Context) :
        MethodChannel.MethodCallHandler {
        /**
         * Handles calls from the Dart side of the basechannel. Unknown method names fall through
         * the empty else branch without calling result.
         */
        override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
            Log.e("activity", "method=" + call.method)
            when (call.method) {
                "showToast" -> {
                    // Arguments are stringified and parsed as JSON. A non-JSON argument or a
                    // missing tString key throws JSONException here.
                    var json = JSONObject(call.arguments.toString())
                    val description = json.get("tString")

                    Toast.makeText(
                        context.applicationContext,
                        description.toString(),
                        Toast.LENGTH_LONG
                    ).show()
                }
                "getUserInfo" -> {
                    // Replies with a JSON string rather than a map, so the Dart side must decode
                    // it. vipLev is the same stored rank that saveMemberPopUpRecord2 sends as
                    // groupId.
                    var mUserInfoMap = HashMap<String, Any>()
                    mUserInfoMap["userId"] = UserInfoHelper.getUserId2()
                    mUserInfoMap["username"] = UserInfoHelper.getUserName2()
                    mUserInfoMap["picUrl"] = UserInfoHelper.getUserPic2()
                    var vipInfo = StudyDataHelper.getRank(context)
                    mUserInfoMap["vipLev"] = vipInfo
                    Log.e("flutterjson-user",Gson().toJson(mUserInfoMap).toString())
                    result.success(Gson().toJson(mUserInfoMap).toString())

                }
                "getAppinfo" -> {
                    var mAppInfoMap = HashMap<String, Any>()
                    mAppInfoMap["appVersion"] = AppInfoHelper.getVersionName2()
                    mAppInfoMap["signtoken"] = AppInfoHelper.getDeviceId2()
                    mAppInfoMap["appType"] = AppInfoHelper.getAppType2()
                    // The environment code is mapped to one of three labels. Any value other than
                    // the two listed ones reports release.
                    mAppInfoMap["api_env"] = when (AppInfoHelper.getEnvironment2()) {
                        127474 -> "test"
                        193010 -> "rdtest"
                        else -> "release"
                    }
                    // Always 0, so this handler never reports a tablet.
                    mAppInfoMap["isIPad"] = 0
                    result.success(Gson().toJson(mAppInfoMap))
                    Log.e("flutterjson-api",Gson().toJson(mAppInfoMap).toString())
                }
                else -> {}
            }
        }
    }

    /**
     * Injected by init. Reading any of these before init has run throws
     * UninitializedPropertyAccessException. customFunBySkuId is handed a callback that it must
     * invoke with the availability result, as GoodsListHelper relies on.
     */
    lateinit var customFunBySkuId: (skuId: Long, customType: String, callBack: (Boolean) -> Unit) -> Unit
    lateinit var customHasSysCourse: () -> Boolean
    lateinit var customChangeSkuById: (skuId: Long) -> Unit
    lateinit var customJumpLiving: () -> Unit

    /**
     * 初始化一些外部注入的方法及工具
     */
    fun init(
        context: Context,
        func1: (skuId: Long, customType: String, callBack: (Boolean) -> Unit) -> Unit,
        func2: () -> Unit,
        func3: (skuId: Long) -> Unit,
        func4: () -> Boolean
    ) {
        // Callbacks are stored before initFlutterEngine runs, so they stay assigned even if
        // building the engine fails.
        customFunBySkuId = func1
        customJumpLiving = func2
        customChangeSkuById = func3
        customHasSysCourse = func4
        //初始化flutter相关配置
        initFlutterEngine(context)
    }

    /**
     * 初始化flutterengine
     */
    fun initFlutterEngine(context: Context) {
        var curr = System.currentTimeMillis()
        Log.e("initflutterengin-start","time"+System.currentTimeMillis())
        // Each call builds a new engine, and put overwrites the cache entry for the key. Only
        // destroyFlutterEngine destroys the cached engine.
        val flutterEngine = FlutterEngine(context)
        // The initial route only takes effect if it is set before the engine executes its Dart
        // entrypoint.
        flutterEngine.navigationChannel.setInitialRoute("duia_viphomepage")
        // 将FlutterEngine缓存起来
        FlutterEngineCache.getInstance().put("vip_home_page", flutterEngine)
        // Cached under vip_home_page, the same key destroyFlutterEngine reads and removes.
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        // 设置MethodChannel
        val dartExecutor = flutterEngine.dartExecutor
        val messenger = dartExecutor.binaryMessenger
        // The channel name must match the one used on the Dart side. The handler keeps the given
        // context for toasts and rank lookups.
        MethodChannel(messenger, "com.evdanix.flutter/basechannel").also {
            it.setMethodCallHandler(FlutterMethodCallHandler(context))
        }
        Log.e("initflutterengin-end","time"+(System.currentTimeMillis()-curr))
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start the page from a non-Activity context such as the
     * application.
     */
    fun startVipHomePage(context: Context) {
        context.startActivity(
            Intent(context, DuiaVipHomePage::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * 更新当前学科等级信息
     */
    fun updateMemberLevelInfo(context: Application, it: MemberLevelInfoBean) {
        // Level is always written. Each of the four text fields is written only when an inequality
        // check against a StudyDataHelper getter finds a difference. Both member observers call
        // this with the application context.
        StudyDataHelper.setStudyState(context, it.level)
        val levelIcon = it.levelIcon
        if (StudyDataHelper.getStudyTitle(context) != levelIcon) {
            StudyDataHelper.setStudyTitleText(context, levelIcon)
        }
        val token = it.title
        if (StudyDataHelper.getStudyToken(context) != token) {
            StudyDataHelper.setStudyTokenText(context, token)
        }
        val name = it.titleNumber
        if (StudyDataHelper.getStudyKey(context) != name) {
            StudyDataHelper.setStudyNameText(context, name)
        }
        val key = it.titleIcon
        if (StudyDataHelper.getStudyStatus(context) != key) {
            StudyDataHelper.setStudyKeyText(context, key)
        }
    }

    /**
     * 清除会员信息
     */
    fun clearMemberInfo() {
        // Resets level to 0, the four text fields to empty strings and the study count to 0. This
        // covers every value the observers write except the level icon list.
        val context = ApplicationsHelper.getApplication()
        StudyDataHelper.setStudyState(context, 0)
        StudyDataHelper.setStudyTitleText(context, "")
        StudyDataHelper.setStudyTokenText(context, "")
        StudyDataHelper.setStudyNameText(context, "")
        StudyDataHelper.setStudyKeyText(context, "")
        StudyDataHelper.setStudyCount(context, 0)
    }

    /**
     * 获取可进行评论的课程
     */
    fun loadEvaluateClasses(callbacks: MVPModelCallbacks<List<EvaluateClassEntity>>?) {
        // Queries by the current user id. Results go through EvaluateClassObserver to the optional
        // callbacks.
        ServiceGenerator.getService(EvaluateApi::class.java)
            .getCanEvaluateClassList(UserInfoHelper.getUserId2())
            .compose(RxSchedulers.compose())
            .subscribe(EvaluateClassObserver(callbacks))
    }

    /**
     * 加载等级列表
     */
    fun loadLevelIcons() {
        // Fire-and-forget: the result is only stored by LevelIconListObserver, so callers get no
        // completion signal.
        ServiceGenerator.getService(DuiaMemberApi::class.java)
            .getLevelIconList()
            .compose(RxSchedulers.compose())
            .subscribe(LevelIconListObserver())
    }

    /**
     * 加载会员弹窗配置信息
     */
    fun loadMemberPopUp(callbacks: MVPModelCallbacks<MemberPopUpBean>?) {
        // On success, the pop-up bean's level info is stored before the callbacks receive it.
        ServiceGenerator.getService(DuiaMemberApi::class.java)
            .getMemberPopUp(
                UserInfoHelper.getUserId2()
            )
            .compose(RxSchedulers.compose())
            .subscribe(MemberPopUpObserver(callbacks))
    }

    /**
     * 保存会员弹窗参与记录
     */
    fun saveMemberPopUpRecord2(type: Int, callbacks: MVPModelCallbacks<String>?) {
        // groupId is read from the stored rank at call time, so it reflects the last value the app
        // saved.
        var groupId = StudyDataHelper.getRank(ApplicationsHelper.getApplication())
        ServiceGenerator.getService(DuiaMemberApi::class.java)
            .saveMemberPopUpRecord(
                UserInfoHelper.getUserId2(),
                type,
                groupId
            )
            .compose(RxSchedulers.compose())
            .subscribe(SavePopUpRecordObserver(callbacks))
    }

    /**
     * 获取当前会员等级信息
     */
    fun loadUserVipInfo(callbacks: MVPModelCallbacks<UserVipInfoBean>?) {
        // On success, both level info and study count are refreshed before the callbacks run.
        ServiceGenerator.getService(DuiaMemberApi::class.java)
            .getUserMemberInfo(
                UserInfoHelper.getUserId2()
            )
            .compose(RxSchedulers.compose())
            .subscribe(UserVipInfoObserver(callbacks))
    }


    fun destroyFlutterEngine() {
        // get returns null when nothing is cached, so destroy is skipped. remove then drops the
        // key so the cache no longer hands out the destroyed engine.
        FlutterEngineCache.getInstance().get("vip_home_page")?.destroy()
        FlutterEngineCache.getInstance().remove("vip_home_page")
    }
}
