/*
 * Hosts a promotion page in an AgentWeb view and lets the page's script steer the screen. The
 * start URL comes from the intent. After a network check, loadUrl2 builds the view, registers the
 * script bridge and loads the page, going through the environment's login endpoint when a user is
 * signed in. The page can set a back command and share data, which the web view client clears on
 * each navigation. The initialized flag keeps lifecycle and back handling away from mAgentWeb
 * until it exists.
 */
package com.evdanix.duiabang.webivew.promotion

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import duia.lorlevia.login.ui.userlogin.login.event.LoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.ApiEnvHelper
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.webview.promotion.WebShareInfo
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topicdetail.module.TopicUrlParams
import com.evdanix.duiba.luntan.webview.promotion.PromotionWebSettings
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.library.share.ShareUtils
import com.google.gson.Gson
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import duia.lorlevia.login.core.helper.LoginUserInfoHelper
import kotlinx.android.synthetic.main.activity_promotion_webview.*
import org.greenrobot.eventbus.Subscribe
import java.net.URLEncoder

class PromotionWebviewActivity : BaseActivity() {
     /**
      * Back action set by the page script: null or empty means ordinary back navigation,
      * "rootback" closes the screen, and any other value is run as JavaScript.
      */
     var backCommand: String? = null
        set(value) {
            field = value
        }
      /**
       * Share JSON set by the page; while it is empty, a received title hides the share button.
       */
      internal var shareInfo:String?= null

    /**
     * Assigned only in loadUrl2, so reading it earlier throws; this is why several callers check
     * initialized first.
     */
    lateinit var mAgentWeb: AgentWeb

    private var initialized = false

    private var url: String? = "http://forum.test.edu.example/api/g-p/note/index"

    companion object {
        val extraUrlKey = "extraUrl"

        fun start(context: Context, url: String) {
            val intent = Intent(context, PromotionWebviewActivity::class.java)
            intent.putExtra(extraUrlKey, url)
            // Reuses an instance already at the top of the back stack instead of stacking a second
            // one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }

    /** Login endpoint of the current API environment */
    private fun getUrl(): String {
        // Picks the login endpoint by API environment: test, RD test, or production otherwise.
        if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_TEST) {
            return "http://sso.test.edu.example/mobile/h5Login"
        }
        if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {
            return "http://sso.rd.edu.example/mobile/h5Login"
        }
        return "https://sso.edu.example/mobile/h5Login"
    }

    override fun initViews() {
        url = intent.getStringExtra(extraUrlKey)
        // A missing or empty extra falls back to the default page.
        if(TextUtils.isEmpty(url)){
            url = "http://forum.test.edu.example/api/g-p/note/index"
        }
        iv_back.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            // retry once the network is back
            showEmpty(BaseSubstituteEnum.noNet) {
                initData()
            }
        } else {
            hideLoading()
            loadUrl2()
            initialized = true
        }
    }

    fun loadUrl2() {
        val mWebChromeClient: com.just.agentweb.WebChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: android.view.View?, callback: android.webkit.WebChromeClient.CustomViewCallback?) {
                super.onShowCustomView(view, callback)
            }

            override fun onReceivedTitle(view: android.webkit.WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Hides the share button whenever no share data is held, for example after a
                // navigation has cleared it and the new page has not called setShare.
                if(TextUtils.isEmpty(shareInfo)){
                    note_tv_right.visibility = View.GONE
                }
                title?.let {
                    note_tv_title.text = it
                }
            }
        }
        val mWebViewClient: com.just.agentweb.WebViewClient = PromotionWebViewClient(this@PromotionWebviewActivity)

        mAgentWeb = AgentWeb.with(this@PromotionWebviewActivity)
                .setAgentWebParent(rl_parent,
                        RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()// 使用默认进度条
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) // 严格模式
                .setAgentWebWebSettings(PromotionWebSettings())//自定义 WebSettings
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(getLoadUrl())
        // Exposes SupportJsBridge to page script under the name supportJs.
        mAgentWeb.jsInterfaceHolder?.addJavaObject("supportJs", SupportJsBridge(this@PromotionWebviewActivity))

    }

    fun getLoadUrl(): String? {
        // Signed-in users go through the login endpoint, which gets the target page in its r
        // parameter; everyone else loads the target directly.
        return if (LoginUserInfoHelper.getInstance().isLogin) {
            buildLoginUrl()
        } else url
    }

    fun readUserAgent() {
        AbsAgentWebSettings.getInstance().getWebSettings().getUserAgentString()
    }

    fun buildLoginUrl(): String {
        val urlParams = TopicUrlParams.buildSkuParams(
                LoginUserInfoHelper.getInstance().userId,
                UserHelper.PASSWORD,
                AppTypeHelper.APP_TYPE,
                SkuHelper.SKU_ID_CURRENT, "", 37
        )
        // The target URL is percent-encoded so its own query stays inside the r value; for
        // example, a?b=1 becomes a%3Fb%3D1.
        return getUrl() + "?" + urlParams + "&r=" + URLEncoder.encode(url)
    }

    fun setBackCommandFromJs(str: String) {
        backCommand = str
    }

    /**
     * 显示分享按钮，点击时分享页面提供的内容
     */
    fun enableShare(shareinfo: String) {
        shareInfo = shareinfo
        // Script bridge calls arrive on a WebView background thread, so the button is changed
        // through a post to the UI thread.
        note_tv_title.post {
            note_tv_right.visibility = View.VISIBLE
            note_tv_right.setOnClickListener {
                // The JSON captured here is parsed again on each click; a null parse result shares
                // nothing.
                val shareInfoWeb = Gson().fromJson<WebShareInfo>(shareinfo, WebShareInfo::class.java)
                shareInfoWeb?.let {
                    ShareUtils.shareWithoutLauncher(this, shareInfoWeb.title, shareInfoWeb.description, shareInfoWeb.link, shareInfoWeb.icon)
                }
            }
        }
    }

    fun shareWebInfo(shareinfo: String) {
        val shareInfoWeb = Gson().fromJson<WebShareInfo>(shareinfo, WebShareInfo::class.java)
        shareInfoWeb?.let {
            ShareUtils.shareWithoutLauncher(this, shareInfoWeb.title, shareInfoWeb.description, shareInfoWeb.link, shareInfoWeb.icon)
        }
    }

    override fun onBackPressed() {
        // A non-empty command replaces normal back handling: "rootback" finishes the screen, and
        // anything else is handed to the page as a script call.
        if(backCommand!=null){
            if("rootback".equals(backCommand)){
                finish()
            } else {
                mAgentWeb.jsAccessEntrace.quickCallJs(backCommand)
            }
        }

        if(TextUtils.isEmpty(backCommand)){
            // Before loadUrl2 has run there is no web history, so the screen closes; after that it
            // closes only when the web view has no page to return to.
            if (!initialized || !mAgentWeb.back()) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // The web lifecycle is forwarded only after initData has created mAgentWeb.
        if (initialized) {
            mAgentWeb.webLifeCycle.onDestroy()
        }
        super.onDestroy()
    }
    override fun onPause() {
        if (initialized) {
            mAgentWeb.webLifeCycle.onPause()
        }
        super.onPause()
    }
    override fun onResume() {
        if (initialized) {
            mAgentWeb.webLifeCycle.onResume()
        }
        super.onResume()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_promotion_webview
    }

    override fun click(view: View) {
    }

    @Subscribe
    fun onloginSuccessEvent(loginSuccess: LoginSuccessEvent) {
        // After login, reloads through the login endpoint so the page opens signed in, with r
        // still pointing at the start URL.
        mAgentWeb.urlLoader?.loadUrl(buildLoginUrl())
    }

}
