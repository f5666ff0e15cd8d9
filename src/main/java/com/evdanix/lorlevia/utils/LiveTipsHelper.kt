/*
 * Shows a dialog reminding the user about a live class, after a delay chosen by the caller.
 * delayedLiveTips posts message 1 to a main-looper Handler, replacing any pending one. When it
 * fires, the helper loads the class list and passes it to showLiveTips. showLiveTips shows the
 * dialog only if the first class is live, its end time is still ahead, the top screen allows it,
 * and the user has not already entered that room from the dialog. A click is remembered through
 * SPLGUtils under SSX_LIVE_CLASS_TIPS.
 */
package com.evdanix.lorlevia.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.facade.StudyDataHelper
import com.evdanix.lorlevia.entity.PubicClassBean
import com.evdanix.lorlevia.home.contract.IHomeNewContract
import com.evdanix.lorlevia.view.TipsDialog
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.ServerTimeHelper
import com.evdanix.tool_core.helper.TopActivityHolder
import com.evdanix.tool_core.net.ketanghttp.HttpObserver
import com.evdanix.tool_core.utils.DateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LiveTipsHelper(val context:Context,iModel:IHomeNewContract.HomeDataSource) {

    companion object {
        /**
         * Key under which the room id last entered through the dialog is stored, and read back to
         * suppress repeat reminders.
         */
        const val SSX_LIVE_CLASS_TIPS="live_class_tips"
        /**
         * 判断是否允许展示直播提醒
         */
        fun judgeShowLiveTips():Boolean{
            TopActivityHolder.getInstance().getTopActivity().localClassName.let {
                return !it.contains("LivingActivity")&&!it.contains("SplashActivity")&&!it.contains("VideoPlayActivity")
                        &&!it.contains("LoginActivity")&&!it.contains("RetrievePhoneActivity")&&!it.contains("LogoutActivity")
                        &&!it.contains("LogoutVerifyCodeActivity")&&!it.contains("StartFaceCheckActivity")&&!it.contains("FaceCheckResultActivity")
                        &&!it.contains("ChangePwActivity")&&!it.contains("ChangeNickActivity")&&!it.contains("AuthPhoneActivity")
                        &&!it.contains("BindPhoneActivity")&&!it.contains("ChangeNickActivity")&&!it.contains("LivenessActivity")
                        &&!it.contains("FaceCheckResultActivity")&&!it.contains("LogoutVerifyCodeActivity")
            }
        }
    }
    val sp: SPLGUtils? by lazy {
        SPLGUtils.getInstance()
    }
    /**
     * Handler bound to the main looper, so handleMessage and the request it starts are set up on
     * the UI thread; 1 is the only what value it acts on.
     */
    var mH: Handler?=null
    init {
        mH = object :Handler(Looper.getMainLooper()){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 1){
                    //请求直播课列表接口
                    Log.e("liveTips","【启动APP时未点击进去，延时20分钟】开始触发")
                    // The SKU id read from study data is converted with toInt, so the request
                    // needs a numeric string.
                    iModel.loadTopClasses(StudyDataHelper.getSkuId2(AppContext.getApplication()).toInt())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(HttpObserver({
                            // Runs on the main thread because of observeOn, which showing the
                            // dialog needs.
                            showLiveTips(it)
                        },{
                            Log.e("liveTips","[公开课列表接口请求异常]")
                        }))

                }
            }
        }
    }
    internal fun showLiveTips(beans:List<PubicClassBean>?){
        // Null or empty lists end here, and nothing is scheduled again.
        if (beans==null||beans.isEmpty()){
            //无正在直播的直播课
            Log.e("liveTips","【启动APP时未点击进去，延时20分钟】直播数据：0")
            return
        }
        Log.e("liveTips","【启动APP时未点击进去，延时20分钟】直播数据："+beans.size)
        //topActivity
        val topActivity: FragmentActivity = TopActivityHolder.getInstance().getTopActivity()?:return
        //判断是否允许展示
        if (!judgeShowLiveTips()
        ) {
            return
        }
        val bean = beans[0]
        Log.e("liveTips","【启动APP时未点击进去，延时20分钟】states："+bean.states)
        //states 1-直播中   只有直播中的直播课会进入下一步判断
        if (bean.states!=1){
            // Only the first class in the list is checked; if it is not live, later entries are
            // never looked at.
            return
        }
        //判断是否已经通过弹窗进入过当前直播课，如果有，则不再提醒
        val lastJumpLiveId = sp?.getString(SSX_LIVE_CLASS_TIPS)
        // Either stored id matches, because on click the helper saves ccliveId or liveId depending
        // on operatorCompany.
        if (lastJumpLiveId==bean.liveId||lastJumpLiveId==bean.ccliveId) {
            Log.e("liveTips","【启动APP时未点击进去，延时20分钟】有“通过提醒弹窗进入过直播页”操作，不在提醒")
            return
        }
        //判断是否已经结束了直播  //摒弃精确到毫秒
        val endPlayTime = (bean.startDate + DateUtils.parseDurationMillis(bean.endTime))/1000*1000
        val currentTime = ServerTimeHelper.getServerTime()/1000*1000
        Log.e("liveTips","currentTime："+currentTime)
        Log.e("liveTips","endPlayTime："+endPlayTime)
        // Equal times count as ended, so no reminder is shown at the exact end second.
        if (currentTime>=endPlayTime){
            Log.e("liveTips","直播已结束")
            return
        }
        Log.e("liveTips","【启动APP时未点击进去，延时20分钟】展示弹窗")
        //展示提醒弹窗
        val showDialog = TipsDialog.showDialog(topActivity.supportFragmentManager,bean)
        showDialog.setOnDismissListener {
            if (showDialog.isClicked){
                //点击提醒弹窗 进入直播页面
                Log.e("liveTips","【启动APP时未点击进去，延时20分钟】点击提醒弹窗进去")
                // When the chosen id is null, nothing is stored and the class can trigger the
                // reminder again.
                val liveId = if (bean.operatorCompany == 1) bean.ccliveId else bean.liveId//直播间id
                SPLGUtils.getInstance().put(SSX_LIVE_CLASS_TIPS,liveId?:return@setOnDismissListener)
            }else{
                //未点击进入直播
                Log.e("liveTips","【启动APP时未点击进去，延时20分钟】未点击进入")
            }
        }
    }

    fun delayedLiveTips(delayTime:Long){
        // Clears any pending reminder first, so at most one is queued and the last call's delay
        // wins.
        removeMessages()
        val message = Message()
        message.what = 1
        mH?.sendMessageDelayed(message,delayTime)
    }

    /**
     * Cancels a queued reminder that has not yet fired; a request already in flight is not
     * affected.
     */
    fun removeMessages(){
        mH?.removeMessages(1)
    }
}
