/*
 * Routes a tap on a promotional poster to the screen it advertises. The poster's position picks a
 * pair of tracking labels, and its jumpParam is parsed as JSON. The method then switches on
 * jumpType. Most branches hand off to another helper and return. Types 1, 2 and a logged-in type 3
 * build a web-view intent that is finished and started in a shared tail. Branches that need a user
 * start scheme 61591 with a bundle carrying the tracking labels instead. Type 18 goes through
 * handleNormalJump, which dispatches on a keyword string, and type 11 goes through
 * handleOpenCourseLiving, which fetches a course by id and plays it by its state. The object holds
 * no fields, so calls share no state.
 */
package com.evdanix.lorlevia.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.evdanix.lorlevia.home.VideoActivity
import com.evdanix.lorlevia.home.view.SsxZxDialog
import com.evdanix.duiba.luntan.util.LunTanAppUtils
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.module_frame.mock.MockHelper
import com.evdanix.onlineconfig.api.OnlineConfigFetcher
import com.evdanix.posters.model.PosterBean
import com.evdanix.recruit.utils.RecruitUtils
import com.evdanix.teach_material.ui.TeachMaterialActivity
import com.evdanix.tool_core.api.ReuseCoreApi
import com.evdanix.tool_core.entity.SyteTroEntity
import com.evdanix.tool_core.helper.ApiUrls
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.SchemeHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.ImageUrlUtils
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.videotransfer.entity.VideoCustomController
import com.example.duia_customerService.acq.AcqService
import com.google.gson.Gson
import com.tencent.mars.xlog.Log

import app.facade.StudyDataHelper
import app.facade.UserInfoHelper

import listener.HomeSectionListener
import callback.ResultCallback

import org.json.JSONObject

import pay.freelogin.WapJumpUtils

object SSXPosterManager {

    fun onPosterClick(context: Context, posterBean: PosterBean) {
        android.util.Log.e("LG","广告点击"+posterBean.jumpType)
        // The JSONObject constructor throws JSONException when jumpParam is not valid JSON, and
        // nothing here catches it, so the exception reaches the caller.
        val jsonObject=JSONObject(posterBean.jumpParam)
        var intent=Intent()
        // These defaults survive only for positions 9, 10 and 11, which override the screen alone:
        // position 9 ends with position_tj "c_xn_ad" and screen_tj "other".
        var position_tj="c_xn_ad"
        var screen_tj="r_other"
        when(posterBean.position){
            // Positions 1, 6, 7 and 8 share the carousel labels.
            1,6,7,8->{//轮播图
                position_tj="c_lbtggxn_consult"
                screen_tj="home_page"
            }
            2->{//首页右下角弹窗
                position_tj="r_syyxjzc_homeregister"
                screen_tj="home_page"
            }
            3->{//新sku公告弹窗
                position_tj="c_xzskuyggxn_consult"
                screen_tj="home_page"
            }
            4->{//背景页1
                position_tj="c_bjyggxn_othersconsult"
                screen_tj="other"
            }
            5->{//背景页2
                position_tj="c_bjyggxn_othersconsult"
                screen_tj="other"
            }
            9,10,11->{
                screen_tj="other"
            }
            else->{
                position_tj="r_other"
                screen_tj="r_other"
            }
        }
        // optString yields an empty string when the key is absent, so a missing param also takes
        // the fallback below.
        var param=jsonObject.optString("param")
        // A blank param or one without "http" becomes the message-view page for this poster; for
        // example, id 42 gives the Ketang API base followed by "appJpushMessage/view/?id=42". Only
        // types 1 to 4 use this rewritten value, because the other branches read "param" from the
        // JSON again.
        if (!CommonUtils2.isNotBlank(param) || !param.contains("http")){
            param="${ApiUrls.getKetangApiUrl()}appJpushMessage/view/?id=" + posterBean.id
        }

        // Every branch that returns skips the shared tail; only types 1 and 2, and type 3 when
        // logged in, reach it, and unlisted types do nothing.
        when(posterBean.jumpType){
            1, -> {
                intent = Intent(context, NormalWebViewActivity::class.java)
                intent.putExtra("url",param)
                intent.putExtra("title",posterBean.title)
            }
            2->{
                intent = Intent(context, NormalWebViewActivity::class.java)
                intent.putExtra("url",param)
            }
            // Type 3 opens the web page only for a logged-in user; otherwise the page URL, the
            // encoded image URL and the tracking labels travel in the bundle for scheme 61591, and
            // no web view opens here.
            3->{
                if (UserInfoHelper.isLogin2()){
                    intent = Intent(context, NormalWebViewActivity::class.java)
                    intent.putExtra("url",param)
                }else{
                    val bundle = Bundle()
                    bundle.putString("type", "lorlevia")   //进入webActivity手机登录
                    bundle.putString("task", "webview")
                    bundle.putString("taskurl", param)
                    bundle.putString("taskimage",ImageUrlUtils.encodeUrl(posterBean.imgUrl))
                    bundle.putString("scene", screen_tj)
                    bundle.putString("position", position_tj)
                    SchemeHelper.startScheme(61591,bundle)
                    return
                }

            }
            // Type 4 builds and starts its own intent with isShare false, whereas the shared tail
            // sets true, so it returns before that tail.
            4->{
                val shareIntent = Intent(context, NormalWebViewActivity::class.java)
                shareIntent.putExtra("url",param)
                shareIntent.putExtra("title",posterBean.title)
                shareIntent.putExtra("sharePicUrl",posterBean.imgUrl)
                shareIntent.putExtra("isShare",false)
                shareIntent.putExtra("ShareType", 6)
                shareIntent.putExtra("goMain", false)
                shareIntent.flags= Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(shareIntent)
                return
            }
            5->{
                IntentUtils.jumpToWapGoodsDetail(context, jsonObject.optString("param"), false, screen_tj)
                return
            }
            6->{
                // With no current or default sku, the id falls back to -1 and is passed as the
                // string "-1".
                IntentUtils.jumpToWapGoodsList(context, (SkuHelper.getInstance().currentOrDefSku?.skuId?:-1).toString(), false, screen_tj)
                return
            }
            7->{
                WapJumpUtils.jumpToBookDetail(context,jsonObject.optString("param"),"other")
                return
            }
            // Type 8 reads MALL_OPEN_STATUS: an empty value or "1" marks the shop entry and opens
            // the book shop, and any other value opens PlanningActivity.
            8->{
                //获取线上配置，商城上下架控制
                OnlineConfigFetcher.getInstance().fetch(context)
                val isShow: String = OnlineConfigFetcher.getInstance().getConfigValue(context, "MALL_OPEN_STATUS")
                val skuId: String = (SkuHelper.getInstance().currentOrDefSku?.skuId?: -1).toString()
                if (TextUtils.isEmpty(isShow) || "1" == isShow) { //商城上架
                 AppStartHelper.getInstance().isEntryShop = true
                    WapJumpUtils.jumpToBookShop(context, skuId, "other")
                }else{
                    val planningIntent = Intent(context, PlanningActivity::class.java)
                    context.startActivity(planningIntent)
                    return
                }

                return
            }
            9->{
                IntentUtils.jumpDuiaPartner(context)
                return
            }
            // optLong yields 0 when param is missing or not numeric, and no section listener is
            // passed.
            11->{
                handleOpenCourseLiving(jsonObject.optLong("param"),null)
                return
            }
            13->{
                try {
                    // The method is looked up by reflection with the signature (Context, long,
                    // String, String). Any failure is logged and swallowed, including a missing
                    // method.
                    val topicDetailMethod = LunTanAppUtils::class.java.getMethod(
                        "openTopicDetail",
                        Context::class.java,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java
                    )
                    // The Class object is passed as the receiver, which reflection ignores only
                    // for a static method.
                    topicDetailMethod.invoke(LunTanAppUtils::class.java, context,jsonObject.optLong("param"),"","")
                }catch (e:Exception){
                    android.util.Log.e("LG","帖子详情${e.message}")
                }
                return
            }
            14->{
                // Param is "topicId,type"; for example, "123,2" gives topic 123 with the second
                // module label, and a type other than 1 to 3 gets the same label as 1.
                var arrays=jsonObject.optString("param").toString().split(",")
                // These conversions sit outside the try, so a param with no comma or with
                // non-numeric parts throws to the caller.
                var topicId =  arrays[0].toLong()
                var typeString= arrays[1].toInt()
                var module:String = when (typeString) {
                    1 -> "电台"
                    2 -> "活动"
                    3 -> "辅材"
                    else -> "电台"
                  }
                try {
                    val shareMethod = LunTanAppUtils::class.java.getMethod(
                        "openTopicDetail",
                        Context::class.java,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java
                    )
                    shareMethod.invoke(LunTanAppUtils::class.java, context, topicId,module,"")
                }catch (e:Exception){
                    android.util.Log.e("LG","分享贴帖子详情${e.message}")
                }
                return
            }
            16->{
                // Positions -1 and -2 get their own labels; any other position keeps the labels
                // chosen at the top.
                when(posterBean.position){
                    -1->{
                        position_tj="c_xn_sp"
                        screen_tj="other"
                    }
                    -2->{
                        position_tj="c_xn_message"
                        screen_tj="other"
                    }
                }
                // optInt yields 0 when param is missing or not numeric.
                var type=jsonObject.optInt("param")
                ChatHelper.startRobotChat(context, type, position_tj, screen_tj)
                return
            }
            17->{//跳转到小程序
                // Both the mini-program path and its originalId come from the same JSON; a
                // logged-out user gets a toast and scheme 61591 with task "finish".
                if (UserInfoHelper.isLogin2()){
                    WXHelper.jumpWXMiniProgram(context,jsonObject.optString("param"),jsonObject.optString("originalId"))
                }else{
                    ToastUtils2.showMessage("请先登录再尝试")
                    val bundle = Bundle()
                    bundle.putString("type", "lorlevia")   //手机登录
                    bundle.putString("task", "finish")
                    bundle.putString("scene", screen_tj)
                    bundle.putString("position", position_tj)
                    SchemeHelper.startScheme(61591,bundle)
                }
                return
            }
            18->{
                // This local param shadows the rewritten one, so handleNormalJump gets the raw
                // keyword rather than the fallback URL.
                var param=jsonObject.optString("param")
                handleNormalJump(context,position_tj,screen_tj,param)
                return
            }
            24->{
                var videoId = jsonObject.optString("param")
                // toLong throws NumberFormatException for a non-numeric param, and this branch
                // does not catch it.
                VideoTransferHelper.getInstance().gotoVideoPlay(VideoCustomController(videoId.toLong(), 0, 1))
                return
            }
            25->{
                if (UserInfoHelper.isLogin2()){
                // Type 25 uses fixed labels whatever the poster's position; the callback gets a
                // ghId and opens the mini program with it.
                AcqService.gatherAcqLink(StudyDataHelper.getSkuId2(AppContext.getApplication()).toInt(),"jlt_c_xn_ad",
                    "sceneC", true) { ghId ->
                        SsxZxDialog.jumpToMiniProgram(ghId,
                            context,"sceneC","jlt_c_xn_ad")
                    }
                }else{
                    ToastUtils2.showMessage("请先登录再尝试")
                    val bundle = Bundle()
                    bundle.putString("type", "lorlevia")
                    bundle.putString("task", "finish")
                    bundle.putString("scene", "home_page")
                    bundle.putString("position", "c_lbtggxn_consult")
                    SchemeHelper.startScheme(61591,bundle)
                }
                return
            }
            else -> return
        }
        // The shared tail marks the page as shareable with the poster image.
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
        intent.putExtra("sharePicUrl",posterBean.imgUrl)
        intent.putExtra("isShare",true)
        intent.putExtra("ShareType", 6)
        intent.putExtra("goMain", false)
        intent.flags= Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)

    }

    /**
     * Fetches the open course asynchronously. State 0 shows a toast, 1 plays it live and 2 plays
     * the recording. A null entity or any other state does nothing, and no-network and no-data
     * results are ignored.
     */
    fun handleOpenCourseLiving(openCourseId: Long,shareCallBack: HomeSectionListener?){
        // The try covers only exceptions thrown while issuing the request, not ones raised later
        // inside the callback.
        try {
            ReuseCoreApi.getLivingDateById(
                openCourseId,
                object : ResultCallback<Any> {
                    override fun successCallBack(t: Any?, type: Int, isCache: Boolean) {
                        // A result of another type makes this cast throw ClassCastException inside
                        // the callback.
                        val data = t as SyteTroEntity?
                        data?.let {
                            if (it.states == 0) {
                                ToastUtils2.showMessage("直播未开始")
                            } else if (it.states == 1) {
                                TormeVelFrameHelper.playOciLiving(
                                    it
                                )
                            } else if (it.states == 2) {
                               TormeVelFrameHelper.playOciRecord(
                                   it
                               )
                            }
                        }
                    }

                    override fun noNetCallBack(type: Int, isCache: Boolean) {

                    }

                    override fun noDataCallBack(type: Int, isCache: Boolean) {

                    }

                },
                shareCallBack
            )
        }catch (e1:Exception){
            Log.e("LG","跳转公开课广告的参数转换异常$openCourseId")
        }

    }

    /**
     * Dispatches on a keyword, checked in order. Exact matches and "contains" matches are mixed,
     * so a string holding both "up_result@" and "check@" takes the first branch. An unknown
     * keyword does nothing.
     */
    fun handleNormalJump(context: Context,position_tj:String,screen_tj:String,type:String) {
        if (type=="duia_gkk"){
            // Loads the stored entities for the current sku; when TitleRightUtil returns a
            // non-empty list, its first entry plays live.
            var gongkaike=AppStartHelper.getInstance().getSyteTroEntities(StudyDataHelper.getSkuId2(context))
            val constantEntityList=TitleRightUtil.livingTodayOpenClass(gongkaike)
            if (constantEntityList != null && constantEntityList.size >0){
                TormeVelFrameHelper.playOciLiving(constantEntityList[0])
            }else{
                val intent = SchemeHelper.createSchemeIntent(61559,null)
                // The list is attached as JSON only when it is non-null and non-empty, so scheme
                // 61559 may open with no homeData.
                if (gongkaike != null && !gongkaike.isEmpty()) {
                    intent.putExtra(
                        "homeData",
                        Gson().toJson(gongkaike)
                    )
                }
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)

            }

        }else if(type.contains("gongkaikeliebiao")){
            try {
                // Splitting on the keyword leaves the id in the last piece: "gongkaikeliebiao12"
                // gives ["", "12"] and so skuId 12. A non-numeric tail throws and is swallowed
                // silently.
                val arrs = type.split("gongkaikeliebiao").toTypedArray()
                if (arrs.size > 0) {
                    val id = arrs[arrs.size - 1].toLong()
                    val intent = SchemeHelper.createSchemeIntent(61559,null)
                    intent.putExtra("skuId",id)
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
            }
        }else if(type=="VideoList"){
            var intent = Intent(context, VideoActivity::class.java).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
            context.startActivity(intent)

        }else if(type.contains("up_result@")){
            if (!UserInfoHelper.isLogin2()){//调用登录器
                val bundle = Bundle()
                bundle.putString("type", "lorlevia")   //手机登录
                bundle.putString("task", "finish")
                bundle.putString("scene", screen_tj)
                bundle.putString("position", position_tj)
                SchemeHelper.startScheme(61591,bundle)
                return
            }
            try {
                // split always returns at least one element, so the size check always passes.
                // "up_result@3@5" calls toQueryResult(3, 5), while a string with fewer parts
                // throws inside the try and is ignored.
                val arrs = type.split("@").toTypedArray()
                if (arrs.size > 0) {
                    TormeVelFrameHelper.toQueryResult(
                        arrs[1].toInt(),
                        arrs[2].toInt()
                    )
                }
            } catch (e: Exception) {
            }
        }else if(type.contains("check@")){
            if (!UserInfoHelper.isLogin2()) {
                val bundle = Bundle()
                bundle.putString("type", "lorlevia")   //手机登录
                bundle.putString("task", "finish")
                bundle.putString("scene", screen_tj)
                bundle.putString("position", position_tj)
                SchemeHelper.startScheme(61591,bundle)
                return
            }
            // The last piece is the first argument and the second is always 1: "check@7" calls
            // toQueryResult(7, 1). A non-numeric tail throws to the caller, because this branch
            // has no try.
            val arrs = type.split("@").toTypedArray()
            if (arrs.size > 0) {
                TormeVelFrameHelper.toQueryResult(arrs[arrs.size-1].toInt(),1)
            }
        }
        else if (type=="duia_cash"){
            // Like duia_luckdraw and duia_integral, this branch passes task "scheme" with the
            // keyword as taskdata; the other gated keywords pass task "finish".
            if (!UserInfoHelper.isLogin2()){//调用登录器
                val bundle = Bundle()
                bundle.putString("type", "lorlevia")   //手机登录
                bundle.putString("task", "scheme")
                bundle.putString("taskdata", "duia_cash")
                bundle.putString("scene", screen_tj)
                bundle.putString("position", position_tj)
                SchemeHelper.startScheme(61591,bundle)
                return
            }
            IntegralAExportHelper.getInstance().jumpToRedEnvelopeActivity(false)
        }else if (type=="duia_luckdraw"){//抽奖界面
            if (!UserInfoHelper.isLogin2()){//调用登录器
                val bundle = Bundle()
                bundle.putString("type", "lorlevia")   //手机登录
                bundle.putString("task", "scheme")
                bundle.putString("taskdata", "duia_luckdraw")
                bundle.putString("scene", screen_tj)
                bundle.putString("position", position_tj)
                SchemeHelper.startScheme(61591,bundle)
                return
            }
            // The user id is turned into a string by concatenation with an empty string.
            IntegralAExportHelper.getInstance().jumpToIntegralExchangeCJ(context, "" + UserInfoHelper.getUserId2())

        }else if (type=="duia_resumewriting"){//简历界面
            if (!UserInfoHelper.isLogin2()){//调用登录器
                val bundle = Bundle()
                bundle.putString("type", "lorlevia")   //手机登录
                bundle.putString("task", "finish")
                bundle.putString("scene", screen_tj)
                bundle.putString("position", position_tj)
                SchemeHelper.startScheme(61591,bundle)
                return
            }
            IntegralAExportHelper.getInstance().jumpToIntegralExchangeDetails(context, "resume", "",
                "" + UserInfoHelper.getUserId2(), ""
                ,0, 0, "")
        }else if (type=="duia_employmentrecommendation") {//推荐就业
            if (!UserInfoHelper.isLogin2()) {//调用登录器
                val bundle = Bundle()
                bundle.putString("type", "lorlevia")   //手机登录
                bundle.putString("task", "finish")
                bundle.putString("scene", screen_tj)
                bundle.putString("position", position_tj)
                SchemeHelper.startScheme(61591, bundle)
                return
            }
            IntegralAExportHelper.getInstance().jumpToIntegralExchangeDetails(
                context, "jobs", "",
                "" + UserInfoHelper.getUserId2(), "", 0, 0, ""
            )
        }else if(type=="duia_partner") {
            IntentUtils.jumpDuiaPartner(context)
        }else if (type=="duia_Invitefriends"){//跳转到邀请界面
            if (!UserInfoHelper.isLogin2()) {//调用登录器
                val bundle = Bundle()
                bundle.putString("type", "lorlevia")   //手机登录
                bundle.putString("task", "finish")
                bundle.putString("scene", screen_tj)
                bundle.putString("position", position_tj)
                SchemeHelper.startScheme(61591, bundle)
                return
            }
            IntegralAExportHelper.getInstance().jumpToInviteFriend(context)
        }else if (type=="duia_integral"){//积分
            if (!UserInfoHelper.isLogin2()){//调用登录器
                val bundle = Bundle()
                bundle.putString("type", "lorlevia")   //手机登录
                bundle.putString("task", "scheme")
                bundle.putString("taskdata", "duia_integral")
                bundle.putString("scene", screen_tj)
                bundle.putString("position", position_tj)
                SchemeHelper.startScheme(61591,bundle)
                return
            }
            IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(false)
        }else if(type=="duia_jobduia") {
            val intent = SchemeHelper.createSchemeIntent(61586, null)
            // The firm detail URL is built for the fixed firm id "396".
            var firmUrl: String = RecruitUtils.jumpToFirmDetail("396")
            intent.putExtra("url", firmUrl)
            context.startActivity(intent)
        }else if(type=="duia_teachersay"){
            // The first sku becomes the default before scheme 61593 opens with the "tiktok" index;
            // duia_job does the same with "recruit".
            SkuHelper.setFirstSkuToDef(context)
            val bundle = Bundle()
            bundle.putString("index", "tiktok")
            SchemeHelper.startScheme(61593, bundle)
        }else if(type=="duia_job"){//就业
            SkuHelper.setFirstSkuToDef(context)
            val bundle = Bundle()
            bundle.putString("index", "recruit")
            SchemeHelper.startScheme(61593, bundle)
        }else if (type=="SSXBookList"){
            TeachMaterialActivity.startActivity(context, Intent.FLAG_ACTIVITY_NEW_TASK, "示例天猫图书旗舰店")
        }else if (type=="duia_mockhome"){
            // The mock-exam home opens without a login check, whereas the history below needs one.
            MockHelper.getInstance().jumpToMockExamOrder(context,0, StudyDataHelper.getSkuId2(context).toInt())

        }else if (type=="duia_mockhistory"){
            if (UserInfoHelper.isLogin2()){
                MockHelper.getInstance().jumpToMockExamHistory(context,0, StudyDataHelper.getSkuId2(context).toInt())

            }else{
                // When logged out, the history branch uses fixed mock-exam labels rather than the
                // caller's position_tj and screen_tj.
                val bundle = Bundle()
                bundle.putString("type", "lorlevia")
                bundle.putString("task", "finish")
                bundle.putString("scene", "modeltcont_index")
                bundle.putString("position", "r_wrmkzc_modelregister")
                SchemeHelper.startScheme(61591,bundle)

            }
        }

    }
}
