package com.evdanix.community.ui.detail.view

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.evdanix.community.R
import com.evdanix.community.ui.base.view.DetailActivity
import com.evdanix.community.ui.detail.presenter.EmptyDetailPresenter
import com.evdanix.community.utils.CommunityRouter
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.library.duia_utils.PreferenceUtils
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.umeng.analytics.MobclickAgent
import java.net.URLDecoder
import java.util.regex.Pattern

class ReplyDetailActivity : DetailActivity(), DetailMarkerView {
    /**
     * Receives the reply submission and calls back into this activity's DetailMarkerView methods.
     */
    var presenter5: EmptyDetailPresenter? = null

    /**
     * Read from the intent extra "bbsId" and passed to submitReply.
     */
    var bbsId2: Long = 0
    var typeId: Int = 0
    /**
     * Starts as the intent value and is overwritten by parseReplyUrl when a reply link in the page
     * is tapped. Later submissions then target the new reply.
     */
    var replyId: Int = 0
    var tid: Long = 0
    var skuId: Long = 0
    /**
     * Built once in initDataBeforeView. It is used for the first load, for the retry after an
     * error, and for the reload after onLikeSuccess.
     */
    var url: String? = null
    /**
     * The raw URL of the last link intercepted in the page. It is stored before any decoding.
     */
    var currentUrl: String? = null

    var startTime: Long = 0
    var isComment = true

    override fun onLikeSuccess() {
        commentEditText!!.setText(null)
        // Clears the input and reloads the page from url, not from currentUrl, so the view returns
        // to the reply first opened.
        agentWeb!!.urlLoader.loadUrl(url)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    override fun onCollectClick() {

    }

    override fun onCommentSubmit() {
        if (NetworkUtils2.isNetworkAvailable(baseContext))
            // Sends the current input text with the current replyId and typeId context. These
            // values may have been changed by parseReplyUrl since the screen opened.
            presenter5!!.submitReply(tid, replyId, userId, userRole, commentEditText!!.getText().toString(), bbsId2)
        else
            ToastUtils2.showMessage(baseContext.getString(R.string.community_nonetstr))
    }

    override fun onFavourClick() {

    }

    override fun onCommentCancel() {

    }

    override fun onSubmitSuccess() {

    }

    override fun onDestroy() {
        super.onDestroy()
        if (agentWeb != null) {
            // Ends the web view's lifecycle, and the reference is dropped so later null checks
            // skip it.
            agentWeb!!.webLifeCycle.onDestroy()
            agentWeb = null
        }
    }

    override fun onPause() {
        super.onPause()
        if (agentWeb != null) {
            agentWeb!!.getWebLifeCycle().onPause()
        }
        // Milliseconds since the last onResume, or since initDataBeforeView if no resume has
        // happened yet.
        val userTime = System.currentTimeMillis() - startTime
        // userLabel comes from the base class. It is joined with the name looked up for skuId, and
        // the same values are also sent as separate "sku" and "type" entries.
        val eventLabel = "回复详情使用时长($userLabel)" + TormeVelFrameHelper.getInstance().getSkuNameById(skuId)
        val map = HashMap<String, String>()
        map.put("typeAndsku", eventLabel)
        map.put("sku", TormeVelFrameHelper.getInstance().getSkuNameById(skuId))
        map.put("type", "回复详情使用时长($userLabel)")
        MobclickAgent.onEventValue(baseContext, "community_usetime", map, userTime.toInt())
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        if (agentWeb != null) {
            agentWeb!!.getWebLifeCycle().onResume()
        }
    }

    override fun showPraiseCount(flag: Int) {

    }

    override fun onReplySuccess() {

    }

    override fun showErrorMessage(infoStr: String) {
        ToastUtils2.showMessage(infoStr)
    }

    override fun canComment(): Boolean {
        return isComment
    }

    override fun onCollectSuccess() {

    }

    override fun initDataAfterView() {

    }

    override fun initDataBeforeView() {
        super.initDataBeforeView()
        presenter5 = EmptyDetailPresenter(baseContext, this)

        startTime = System.currentTimeMillis()

        bbsId2 = intent.getLongExtra("bbsId", 0)
        replyId = intent.getIntExtra("replyId", 0)
        typeId = intent.getIntExtra("typeId", 0)
        tid = intent.getLongExtra("tid", 0)
        // If the extra is absent, skuId defaults to 1, while every other id defaults to 0.
        skuId = intent.getLongExtra("skuId", 1)

        // Depends on replyId and tid read just above, so it must come after them.
        url = CommunityRouter.buildReplyWapUrl(replyId.toLong(), tid, userId, userRole)
        // Read here so that initView and canComment see it.
        isComment = intent.getBooleanExtra("isComment", true)
    }

    override fun initListener() {
        super.initListener()
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        super.initView(inflateView, savedInstanceState)
        titleView!!
                .setBgRes(R.color.white)
                .setMiddleTextRes(getString(R.string.community_replydetail), R.color.cl_333)
                .setLeftImageWithSize(R.drawable.community_arrow_back, 10, 17) { this.onBackClick(it) }
        //设置reviewView高度为34dp
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(baseContext, 34f))
        //设置左右margin15dp
        layoutParams.leftMargin = DensityUtils.dip2px(baseContext, 15f)
        layoutParams.rightMargin = DensityUtils.dip2px(baseContext, 15f)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        reviewView!!.setLayoutParams(layoutParams)

        // The collect/favour bar is always hidden on this screen.
        findViewById<ConstraintLayout>(R.id.cl_collect_favour).visibility = View.GONE
        // The comment input appears only for typeId 0 with commenting allowed. There must also be
        // a cached bbsId whose lock flag is not set; for example, a cached "12" checks the
        // preference key "communityLock12". The cached value must parse as an integer.
        if (typeId == 0 && isComment) {
            if (bbsCache!!.getAsString("bbsId") != null && !PreferenceUtils.getBoolean2(baseContext, "communityLock" + Integer.valueOf(bbsCache!!.getAsString("bbsId")), false)) {
                showCommentInput()
            }
        }
        // The spinner stays up until onPageFinished sees a URL containing "classbbs.api", or until
        // onReceivedError swaps it for an error view.
        findViewById<ProgressFrameLayout>(R.id.progressLoading).showLoading()
        // Builds the web view inside ll_wv_detail, filling the parent (-1, -1), with the custom
        // client below and strict security checks. It starts loading url at once.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById<LinearLayout>(R.id.ll_wv_detail), LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(WebChromeClient())
                .setWebViewClient(object : WebViewClient() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                        // A request with no URL, or with an empty one, is consumed so that nothing
                        // loads.
                        if (null == request.getUrl()) {
                            return true
                        }
                        val uri = request.getUrl().toString()
                        return if (TextUtils.isEmpty(uri)) {
                            // Sends newer-API requests through the String overload, so both paths
                            // share one handling.
                            true
                        } else shouldOverrideUrlLoading(view, uri)
                    }

                    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                        currentUrl = url
                        var uri = url!!.replace("%20".toRegex(), "\\+")
                        uri = uri.replace(":".toRegex(), "%3A")
                        uri = uri.replace("/".toRegex(), "%2F")
                        uri = URLDecoder.decode(uri, "utf-8")
                        Log.e("PaseteDetailActivity", "aaaaaa url:" + uri)
                        // Reply links never navigate. Every other link is loaded in the same view
                        // using the original undecoded URL. Returning true means the WebView
                        // itself never handles the link.
                        if (uri.contains("http://replydetail")) {
                            parseReplyUrl(uri)
                        } else {
                            webView!!.loadUrl(url)
                        }
                        return true
                    }

                    override fun onPageFinished(webView: WebView?, s: String?) {
                        super.onPageFinished(webView, s)
                        // The spinner is hidden only for pages whose URL contains "classbbs.api".
                        // Other pages leave it in place.
                        if (s!!.contains("classbbs.api")) {
                            val progressLoading = findViewById<View>(R.id.progressLoading) as com.evdanix.tool_core.view.ProgressFrameLayout
                            progressLoading.visibility = View.GONE
                            progressLoading.hideLoading()
                        }
                    }

                    override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
                        super.onPageStarted(webView, s, bitmap)
                    }

                    override fun onReceivedError(webView: WebView?, i: Int, s: String?, s1: String?) {
                        super.onReceivedError(webView, i, s, s1)
                        val progressLoading = findViewById<View>(R.id.progressLoading) as com.evdanix.tool_core.view.ProgressFrameLayout
                        progressLoading.visibility = View.VISIBLE
                        // The retry loads the originally built url, not the page that failed.
                        progressLoading.showError { view -> this@ReplyDetailActivity.url?.let { webView!!.loadUrl(it) } }
                    }

                    override fun onReceivedSslError(view: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
                        // A page with a certificate error is not loaded.
                        sslErrorHandler?.cancel()
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(url)
        // Web cache is cleared only when the network is available, after loading has already been
        // started.
        if (NetworkUtils2.isNetworkAvailable(baseContext))
        //有网络的时候清除web缓存
            agentWeb!!.clearWebCache()

    }

    private fun parseReplyUrl(url: String) {
        val regStr = "\\{.*\\}"
        val pattern = Pattern.compile(regStr, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(url)
        // With no braces, nothing changes and the input stays as it was.
        if (matcher.find()) {
            val bean = JSON.parseObject(matcher.group())
            // fastjson's getIntValue gives 0 for a missing key, so a key absent from the JSON
            // resets that id to 0.
            replyId = bean.getIntValue("replyId")
            typeId = bean.getIntValue("typeId")
            // Opens the comment input without the typeId, isComment or lock checks that initView
            // applies.
            showCommentInput()
        }
    }
}
