/*
 * Hosts the study report page in an AgentWeb view inside fl_content. The page is opened on a URL
 * built from the sku id, the EXTRA_STRING intent extra and app details. Settings and the view
 * client come from the report classes, while an inline chrome client copies each received page
 * title into the header. A JavaScript object named supportJs lets the page open a video lecture or
 * a question bank screen by numeric id. mAgentWeb is created in initView, so back handling and the
 * lifecycle callbacks rely on initView having run first.
 */
package com.evdanix.duiavideomiddle.activity

import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.AppUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.base.activity.VideoBaseActivity
import com.evdanix.duiavideomiddle.ext.ActivityExt
import com.evdanix.duiavideomiddle.net.UrlConfig
import com.evdanix.tool_core.waplogin.BaseSupportJs
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.videotransfer.entity.VideoCustomController
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.WebChromeClient
import app.facade.AppInfoHelper
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper

class VideoReportWebActivity : VideoBaseActivity(){

    lateinit var mAgentWeb: AgentWeb
    val extraString by lazy { intent.getStringExtra("EXTRA_STRING") }
    val skuId by lazy { StudyDataHelper.getSkuId2(this) }
    /**
     * Reads the same EXTRA_STRING extra as extraString, and fills the subjectid query parameter.
     */
    val subjectId by lazy { intent.getStringExtra("EXTRA_STRING") }

    /**
     * Fixed at 0 and sent as the platform query parameter.
     */
    val platform: Int
        get() {
            return 0
        }

    override fun getLayoutId(): Int {
        return R.layout.activity_videoweb
    }

    override fun immersionBarInit() {
        ImmersionBar
                .with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fitsSystemWindows(true)
                .fullScreen(false)
                .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_center_title).text = "学习目标"
        findViewById<ImageView>(R.id.iv_video_back).setOnClickListener { onBackPressed() }
        initAgentWeb()
    }

    override fun onBackPressed() {
        // Back handling works on a snapshot of the WebView history. Leaving from either report
        // page closes the activity instead of going back inside the web content.
        val copyBackForwardList = mAgentWeb.getWebCreator().getWebView().copyBackForwardList()
        val item = copyBackForwardList.currentItem
        if (item!=null){
            if (item.url.contains("StudyReport/mine")){
                finish()
                return
            }
            if (item.url.contains("StudyReport/index")){
                finish()
                return
            }
        }
        // When the previous entry has no original URL, its URL is loaded as a new navigation
        // instead of going back. Otherwise AgentWeb's back is used, and the activity closes when
        // there is nothing to go back to.
        var i = copyBackForwardList.currentIndex - 1
        if (i>=0){
            val itemAtIndex = copyBackForwardList.getItemAtIndex(i)
            val originalUrl2 = itemAtIndex.originalUrl
            if (originalUrl2.isNullOrEmpty()) {
                mAgentWeb.getWebCreator().getWebView().loadUrl(itemAtIndex.url)
                return
            }
        }
        val back = mAgentWeb.back()
        if (!back){
            finish()
        }
    }

    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        // Every resume, including the first one after creation, reloads the current page.
        mAgentWeb.webCreator.webView.reload()
        super.onResume()
        if (UserInfoHelper.isLogin2()) {
            // The login token goes in as the d_t cookie for the .evdanix.com domain; logged-out users
            // get no cookie.
            AgentWebConfig.syncCookie(".evdanix.com", "d_t=${UserInfoHelper.getLoginToken2()}")
        }
    }

    /**
     * The apply block only logs the base URL with the query, and let builds the value that is
     * returned. For example, with a muc URL ending in a slash, the result is that URL followed by
     * StudyReport/index?cityCode=23&skuid=…&platform=0&….
     */
    fun buildReportUrl() = "${UrlConfig.getMucUrl()}StudyReport/index".apply {
        Log.e("report_url","$this?cityCode=23&skuid=${skuId}&subjectid=${subjectId}&apptype=${AppInfoHelper.getAppType2()}&platform=${platform}&version=${AppInfoHelper.getVersionName2()}&appname=${AppUtils.getAppName()}")
    }.let { "$it?cityCode=23&skuid=${skuId}&subjectid=${subjectId}&apptype=${AppInfoHelper.getAppType2()}&platform=${platform}&version=${AppInfoHelper.getVersionName2()}&appname=${AppUtils.getAppName()}" }


    fun initAgentWeb() {
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(findViewById<FrameLayout>(R.id.fl_content), FrameLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebViewClient(ReportWebViewClient())
            .setAgentWebWebSettings(ReportWebSettings())
            .setWebChromeClient(object : WebChromeClient(){
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    if (title!=null){
                        findViewById<TextView>(R.id.tv_center_title).text = title
                    }
                    super.onReceivedTitle(view, title)
                }
            })
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb()
            .ready()
            .go(buildReportUrl())
        // Pages call supportJs by id. Only the JSON variant reacts, and only to ids 28 and 29, and
        // every call returns null to the page.
        mAgentWeb.jsInterfaceHolder.addJavaObject("supportJs",object :  BaseSupportJs(){
            override fun handleJs(id: Int): String? {
                return null
            }

            override fun handleJs(id: Int, json: JSONObject?): String? {
                when(id){
                    //跳转到听课页
                    28 ->{
                        // Both values must arrive as Ints. A null json or a value of another type
                        // throws inside the bridge call.
                        val lectureId = json!!.get("lectureId") as Int
                        val courseId = json!!.get("courseId") as Int
                        VideoTransferHelper.getInstance().gotoVideoPlay(VideoCustomController(courseId.toLong(),lectureId.toLong(),0,0))
                    }
                    //跳转到习题页
                    29 ->{
                        val paperId = json!!.get("id") as Int
                        val status = json!!.get("lastDoStatus") as Int
                        // lastDoUserPaperId must be a String when it is present, and becomes "-1"
                        // when it is absent.
                        val paperUserId = if(json.get("lastDoUserPaperId")!=null)json.get("lastDoUserPaperId") as String  else "-1"

                        ActivityExt.launchActivity(context = this@VideoReportWebActivity,
                                clzss = QbankContainerActivity::class,
                                "examId" to (if(status==-1)paperId else paperUserId).toString(),
                                "examstate" to status,
                                "examlistIds" to arrayListOf<Long>())
                    }
                }
                return null
            }
        })
    }
}
