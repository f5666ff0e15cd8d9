/*
 * Hosts a Flutter screen in an Android activity and answers calls its Dart code sends over a
 * method channel. initDataBeforeView takes the engine cached as "vip_home_page", having
 * VipHomePageHelper create it when absent, registers the channel handler, starts the Dart
 * entrypoint and builds a FlutterFragment on that engine; initDataAfterView places the fragment in
 * fl_flutter. Lifecycle, back, intent, memory and permission events are passed to that fragment,
 * and onDestroy calls the helper's destroyFlutterEngine.
 */
package com.evdanix.duiaviphomepage.ui.view

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.EvaluateClassEntity
import com.evdanix.duiaviphomepage.bean.UserLevelInfo
import com.evdanix.duiaviphomepage.dialog.EvaluateClassDialog
import com.evdanix.duiaviphomepage.helper.GoodsListHelper
import com.evdanix.duiaviphomepage.helper.VipHomePageHelper
import com.evdanix.duiaviphomepage.webview.MemberRulesWebView
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.utils.DateUtils
import com.evdanix.tool_core.utils.SpUtils
import com.google.gson.Gson
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import app.facade.StudyDataHelper

class DuiaVipHomePage : DActivity() {

    /**
     * Assigned only in initDataBeforeView; any forwarding override reached before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var flutterFragment: FlutterFragment

    var flutterEngine: FlutterEngine? = null
    //关联flutter设置的主页面方法的监听
    fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // The channel name must match the Dart side or its calls reach no handler; call.method
        // picks the branch, and unknown names do nothing.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "com.evdanix.viphomepage/viphomechannel")
            .setMethodCallHandler { call, result ->
                Log.e("activity","method="+call.method)
                if (call.method=="privilegeComper"){
                    val infoStr=call.arguments.toString()
                    val infoBean=Gson().fromJson<UserLevelInfo>(infoStr,UserLevelInfo::class.java)
                    // The arguments are parsed as UserLevelInfo JSON; privilegeInfoId 0 or above
                    // opens FDetailActivity with the raw JSON as "infoStr", while -1 or below
                    // shows FRatioDialogFragment with the same string.
                    if(infoBean.privilegeInfoId>-1){
                        val intent= Intent(applicationContext, FDetailActivity::class.java)
                        intent.putExtra("infoStr",infoStr)
                        intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }else{
                        FRatioDialogFragment.newInstance()?.run {
                            showWithData(supportFragmentManager, "fratioDialog",infoStr)
                        }
                    }
                }else if(call.method=="toEvaluate"){
                    // Loads the class list asynchronously; errors and exceptions are ignored, so
                    // on failure no dialog appears.
                    VipHomePageHelper.instance.loadEvaluateClasses(object:MVPModelCallbacks<List<EvaluateClassEntity>>{
                        override fun onSuccess(data: List<EvaluateClassEntity>?) {
                            EvaluateClassDialog.create().withEntities(data).show(supportFragmentManager,"")
                        }

                        override fun onError(err: Throwable) {

                        }

                        override fun onException(exception: BaseModel<*>?) {

                        }
                    })
                }else if(call.method=="toWatch"){
                    VipHomePageHelper.instance.customJumpLiving.invoke()
                }else if(call.method=="toBuy"){
                    GoodsListHelper.instance.jumpToGoodsList(this,StudyDataHelper.getSkuId2(this))
                }else if(call.method=="toTaskRules"){

                }else if(call.method=="toLevRules"){
                    startActivity(Intent(applicationContext, MemberRulesWebView::class.java))
                }else if(call.method=="finish"){
                    finish()
                }else if(call.method=="liveExpToastState"){
                    // The key ends with today's start time, so the flag resets daily: the first
                    // call each day returns false and stores true, later calls that day return
                    // true. Only this branch sends a value back to Dart.
                    val toastState=SpUtils.getData(this,"liveExpToastState"+DateUtils.getTodayStartMillis(),false) as Boolean
                    result.success(toastState)
                    if(!toastState)
                        SpUtils.putData(this,"liveExpToastState"+DateUtils.getTodayStartMillis(),true)
                }
            }
    }
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.fitsSystemWindows(false).statusBarDarkFont(true).fullScreen(true).transparentStatusBar().addTag("PicAndColor").init()
    }

    override fun onUserLeaveHint() {
        flutterFragment.onUserLeaveHint()
    }

    /**
     * super is not called, so the Flutter fragment alone decides what back does.
     */
    override fun onBackPressed() {
        flutterFragment.onBackPressed()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        flutterFragment.onTrimMemory(level)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results go to PermissionProxy; onRequestPermissionsResultTwin is what hands them to the
        // Flutter fragment.
        PermissionProxy.requestPermissionsProxy(this, requestCode, permissions, grantResults)
    }

    fun onRequestPermissionsResultTwin(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        flutterFragment.onRequestPermissionsResult(requestCode,permissions,grantResults)
    }

    override fun getCreateViewLayoutId(): Int= R.layout.vip_activity_home_page



    override fun onPostResume() {
        super.onPostResume()
        flutterFragment.onPostResume()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.run { flutterFragment.onNewIntent(this) }
    }
    override fun initDataBeforeView() {
        // Reuses a cached engine when present; otherwise the helper is asked to create it, and the
        // !! below throws if it was not cached.
        flutterEngine= FlutterEngineCache.getInstance().get("vip_home_page")
        if(flutterEngine==null) {
            VipHomePageHelper.instance.initFlutterEngine(this)
            flutterEngine=FlutterEngineCache.getInstance().get("vip_home_page")
        }
        flutterEngine!!.run {
            // The handler is registered before the entrypoint runs, so calls Dart makes at startup
            // find it.
            configureFlutterEngine(flutterEngine!!)
            dartExecutor.executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
            )

            // withCachedEngine looks up the same id, so the fragment shares the engine configured
            // above.
            flutterFragment= FlutterFragment.withCachedEngine("vip_home_page")
                .build()
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {

    }

    override fun initListener() {

    }

    override fun initDataAfterView() {
        supportFragmentManager.beginTransaction().replace(R.id.fl_flutter,flutterFragment).commit()
        Log.e("initflutterengin-final","time"+System.currentTimeMillis())
    }

    override fun onClick(v: View?) {
    }

    override fun findView(v: View?, savedInstanceState: Bundle?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        VipHomePageHelper.instance.destroyFlutterEngine()
    }
}
