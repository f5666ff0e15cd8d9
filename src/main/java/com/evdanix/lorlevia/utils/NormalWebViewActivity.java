/*
 * Shows one web page in an AgentWeb view and decides where each link leads. initDataBeforeView
 * reads the starting url, title and toolbar options from the intent. initView builds the web view
 * only when a url exists, and initWebView wires the link client, the title client and the toolbar
 * buttons. Main-frame links go through shouldOverrideUrlLoading: notice pages open in a new copy
 * of this screen, other schemes go to other apps, and http(s) links go to HandelUrl. HandelUrl
 * reads a JSON object found in braces to start a commodity scheme or report a status. The url
 * field holds the latest link, and the back button and back key use it to choose between closing
 * the screen and stepping back in page history.
 */
package com.evdanix.lorlevia.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.ReuseCoreApi;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.entity.AddressMarkEntity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.helper.TopActivityHolder;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.evdanix.tool_core.view.ProgressDialog;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import io.reactivex.disposables.Disposable;
import pay.utils.WebCookieHelper;
import listener.HomeSectionListener;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NormalWebViewActivity extends DActivity implements Callbacks.ClickListener, HomeSectionListener {
    private RelativeLayout rl_back;
    private RelativeLayout rl_content;
    private TextView tv_title;
    private AgentWeb mAgentWeb;
    /**
     * Starts as the intent url and is replaced by every main-frame link that is not a notice page,
     * whatever its scheme.
     */
    private String url;
    private String title;
    /**
     * Keeps the intent url, so sharing always sends the starting page and not the link shown now.
     */
    private String shareUrl;
    /**
     * Taken from the intent title; when that is empty, the first non-empty page title fills it in.
     */
    private String shareTitle;
    private boolean isShare;
    private TextView tv_title_right;
    private ImageView iv_title_share;
    private String mSharePicUrl;
    private Disposable shareDis;
    //是否显示右上角数字+资询
    private TextView tv_jpush_zx;
    private boolean isShowZX;
    /**
     * Defaults to -1 when the extra is absent and is passed unchanged to the share dialog.
     */
    private int shareType;
    //是否显示寄送地址
    private boolean isShowJSDZ;
    /**
     * Defaults to 0 and selects both the address lookup and the logistics page.
     */
    private int activityId;
    /**
     * "12" and "13" choose which statistic a success status records in HandelUrl; other values
     * record none.
     */
    private String urlType;
    /**
     * Defaults to true; when false, finish never starts the follow-up scheme.
     */
    private boolean goMain = true;
    private ProgressDialog progressDialog;

    /**
     * Installed only for urls without the postquery path, so link routing, title updates and SSL
     * handling apply only to those pages.
     */
    private WebViewClient webViewClient = new com.just.agentweb.WebViewClient() {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // A frame inside the page loads there by itself. For the main frame this always
            // returns true, so the WebView never loads the request itself. The string overload
            // either starts something else or loads the url itself through HandelUrl.
            if (webResourceRequest != null && !webResourceRequest.isForMainFrame()) {
                // Returning false lets the WebView load the subframe request itself.
                return false;
            }
            if (webResourceRequest != null && webResourceRequest.getUrl() != null) {
                String url = webResourceRequest.getUrl().toString();
                if (CommonUtils2.isNotEmpty(url)) {
                    // The result of the string overload is ignored, and the request is always
                    // reported as handled.
                    shouldOverrideUrlLoading(webView, url);
                }
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            if (CommonUtils2.isNotEmpty(url)) {
                // Overwrites the activity's url once the link is not a notice page, so back and
                // key handling follow the latest link.
                NormalWebViewActivity.this.title = view.getTitle();
                //处理跳转链接
                if (url.contains("siteBbs/g-p/noticInfo")) {
                    Intent intent = new Intent(NormalWebViewActivity.this, NormalWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", NormalWebViewActivity.this.title);
                    startActivity(intent);
                    return true;
                }
                NormalWebViewActivity.this.url = url;
                try {
                    // A link with another scheme, such as an app scheme, is opened with
                    // ACTION_VIEW when some app can take it. The screen then closes unless the
                    // link contains "&Qidian". When no app takes it, nothing is loaded, but the
                    // link is still reported as handled.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Uri parse = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                        if (CommonUtils2.isIntentAvailable(intent)) {
                            startActivity(intent);
                            if (!url.contains("&Qidian")) {
                                finish();
                            }
                        }
                        return true;
                    }
                } catch (Exception e) {
                    // If parsing or starting the intent throws, returning false lets the WebView
                    // try to load the link.
                    return false;
                }
                // http(s) links end here, and HandelUrl either loads them or closes the screen.
                HandelUrl(view, NormalWebViewActivity.this.url);
                return true;
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String finishTitle = view.getTitle();
            if (CommonUtils2.isNotEmpty(finishTitle))
                tv_title.setText(finishTitle);
            // Here title is the activity field and url is the page that finished loading; with no
            // title given, a video url gets a fixed heading.
            if (!CommonUtils2.isNotEmpty(title) && CommonUtils2.isNotEmpty(url) && (url.contains(".mp4") || url.contains(".MP4"))) {
                tv_title.setText("重要通知");
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any SSL error cancels the load, and no prompt is shown.
            sslErrorHandler.cancel();
        }
    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Passes the page title to the superclass; the toolbar falls back to the intent title
            // when the page title is empty.
            super.onReceivedTitle(view, title);
            if (CommonUtils2.isNotEmpty(title)) {
                tv_title.setText(title);
                if (TextUtils.isEmpty(shareTitle))
                    shareTitle = title;
            } else {
                tv_title.setText(NormalWebViewActivity.this.title);
            }
            // Unlike onPageFinished, url here is the activity field, which holds the latest routed
            // link.
            if (!CommonUtils2.isNotEmpty(NormalWebViewActivity.this.title) && CommonUtils2.isNotEmpty(url) && (url.contains(".mp4") || url.contains(".MP4"))) {
                tv_title.setText("重要通知");
            }
        }
    };

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_normal_webview;
    }

    @Override
    public void initDataBeforeView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        shareTitle = title;
        shareUrl = url;
        isShare = getIntent().getBooleanExtra("isShare", false);
        shareType = getIntent().getIntExtra("ShareType", -1);
        isShowZX = getIntent().getBooleanExtra("isShowZX", false);
        isShowJSDZ = getIntent().getBooleanExtra("isShowJSDZ", false);
        activityId = getIntent().getIntExtra("activityId", 0);
        urlType = getIntent().getStringExtra("urlType");
        goMain = getIntent().getBooleanExtra("goMain", true);
        mSharePicUrl = getIntent().getStringExtra("sharePicUrl");
        //图片地址处理一下
        if (CommonUtils2.isNotEmpty(mSharePicUrl)) {
            // Only a non-empty picture url is passed through encodeUrl.
            mSharePicUrl = ImageUrlUtils.encodeUrl(mSharePicUrl);
        }
        // Without a url there is nothing to show. finish() does not stop the rest of setup, so
        // initView skips the web view when the url is missing.
        if (!CommonUtils2.isNotEmpty(url))
            finish();

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Guards the null url left after finish() in initDataBeforeView, since initWebView calls
        // url.contains.
        if (CommonUtils2.isNotEmpty(url))
            initWebView();
    }

    @Override
    public void initDataAfterView() {

    }


    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_title = FBIA(R.id.tv_title);
        rl_content = FBIA(R.id.rl_content);
        rl_back = FBIA(R.id.rl_back);
        tv_title_right = FBIA(R.id.tv_title_right);
        tv_jpush_zx = FBIA(R.id.tv_jpush_zx);
        iv_title_share = FBIA(R.id.iv_title_share);
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(rl_back, this);
        BindingClickHelper.bindClicks(tv_title_right, this);
        BindingClickHelper.bindClicks(iv_title_share, this);
        BindingClickHelper.bindClicks(tv_jpush_zx, this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        // Clears the container first, so a repeated call does not stack a second web view.
        rl_content.removeAllViews();
        AgentWeb.CommonBuilder mAgentWebBuilder;
        // Pages with the postquery path keep the library's default WebViewClient.
        if (url.contains("edu-site.example/postquery")) {
            mAgentWebBuilder = AgentWeb.with(this)
                    .setAgentWebParent(rl_content, new RelativeLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator();
        } else {
            mAgentWebBuilder = AgentWeb.with(this)
                    .setAgentWebParent(rl_content, new RelativeLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .setWebViewClient(webViewClient);
        }
        // go(url) starts loading at once; main-frame load failures show the no-network layout.
        mAgentWeb = mAgentWebBuilder.setWebChromeClient(mWebChromeClient)
                .setMainFrameErrorView(R.layout.webview_nonet_layout, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(url);
        // Wide viewport and overview mode scale the page to fit the screen width.
        mAgentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
        // Download links are not shown: a toast appears and the screen closes.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long length) {
                ToastUtils2.showMessage("暂不支持展示");
                NormalWebViewActivity.this.finish();
            }
        });

        // isShare takes priority over isShowJSDZ here and in onClick; the share icon shows while
        // the text button stays hidden.
        if (isShare) {
            iv_title_share.setVisibility(View.VISIBLE);
            tv_title_right.setVisibility(View.GONE);
            tv_title_right.setText("分享");
        } else if (isShowJSDZ) {
            tv_title_right.setVisibility(View.VISIBLE);
            tv_title_right.setTextColor(getResources().getColor(R.color.cl_47c88a));
            tv_title_right.setText("寄送进度");
        } else {
            tv_title_right.setVisibility(View.GONE);
        }
        if (isShowZX) {
            tv_jpush_zx.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // && binds tighter than ||, so the scheme test is one clause. mAgentWeb.back() runs last,
        // so page history is stepped back only for pages that no earlier clause closes. The screen
        // closes when there is no history left.
        if (id == R.id.rl_back) {
            //返回
            if (url.contains("siteBbs/g-p/noticInfo") || url.contains("/appointmentShow?") || url.contains("co.baifubao.com")
                    || !url.startsWith("http://") && !url.startsWith("https://") && !url.contains("&Qidian")
                    || url.contains(".edu-site.example/wap/order/list") || !mAgentWeb.back()) {
                finish();
            }
        } else if (id == R.id.tv_title_right || id == R.id.iv_title_share) {//分享或寄送进度
            if (isShare) {
                shareImage();
            } else if (isShowJSDZ) {
                // Checks the network before the address request; without a network, only a toast
                // is shown.
                if (!NetworkUtils2.isNetworkAvailable(this)) {
                    ToastUtils2.showMessage("请检查网络状态");
                    return;
                }
                jumpToAddressMark();
            }
        } else if (id == R.id.tv_jpush_zx) {//咨询
            ChatHelper.Companion companion = ChatHelper.Companion;
            // whichZX picks the consult channel: 1 and 2 each start a different chat, and any
            // other value does nothing.
            int whichZX = companion.whichZXBySkuId(StudyDataHelper.getSkuId2(this));
            if (whichZX == 1) {
                XNHelper.startXN(this, SkuHelper.getInstance().getCurrentOrDefSku(), "普通消息/链接web页咨询");
            } else if (whichZX == 2) {
                // The two returned keys are the statistics values passed to the robot chat.
                String[] strings = CommonUtils2.getStatisticsKeys("普通消息/链接web页咨询", null);
                companion.startRobotChat(this, ChatHelper.SSX_H5_CONSULT, strings[0], strings[1]);
            }

        }
    }

    private void shareImage() {
        // Falls back to the text now shown in the toolbar.
        if (!CommonUtils2.isNotEmpty(shareTitle)) {
            shareTitle = tv_title.getText().toString();
        }
        ShareContentUtils.showWebShareContent(this, shareTitle, mSharePicUrl, shareUrl, shareType, this);
    }

    @Override
    public void onShareSubscribe(Disposable d) {
        // Disposes any earlier share request before keeping the new one, so only the latest stays
        // live.
        if (shareDis != null) {
            shareDis.dispose();
        }
        shareDis = d;
    }

    @Override
    public void showShareLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            // The dialog can be dismissed by the user, and dismissing it cancels the pending share
            // request.
            progressDialog.setDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (shareDis != null) {
                        shareDis.dispose();
                        shareDis = null;
                    }
                }
            });
            progressDialog.setDismissible(true);
            progressDialog.setLoadingText("加载中...");
        }
        // One dialog instance is created once and then shown again on each later load.
        progressDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideShareLoading() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // The web view lifecycle is forwarded before super so the web view is torn down while the
        // activity is still valid.
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // These pages close right away and never use page history.
        if (url.contains("siteBbs/g-p/noticInfo") || url.contains("/appointmentShow?") || url.contains("co.baifubao.com")) {
            //直接finish不让网页自己能后退
            finish();
            return true;
        } else if ((url.startsWith("http://") || url.startsWith("https://")) || url.contains("&Qidian")) {
            // For http(s) or "&Qidian" links, AgentWeb consumes the key when it can step back;
            // otherwise the default key handling runs.
            if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        } else {
            // Other-scheme links close the screen.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }


    @Override
    public void onResume() {
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
        // Token cookies are synced on every resume, after the web view has resumed.
        WebCookieHelper.syncTokenCookies();
    }


    /**
     * 用于处理h5跳转
     */
    public void HandelUrl(final WebView view, String url) {
        try {
            // After decoding, "%20" and a literal "+" both become spaces, while ":" and "/" come
            // out unchanged. Encoded braces and quotes become plain text, so
            // "%7B%22status%22%3A%220%22%7D" reads {"status":"0"}.
            String _decodeURL = URLDecoder.decode(url.replaceAll("%20", "\\+").replaceAll(":", "%3A").replaceAll("/", "%2F"), "utf-8");
            // Greedy match from the first "{" to the last "}" in the decoded url.
            Pattern pattern = Pattern.compile("\\{.*\\}", Pattern.CASE_INSENSITIVE);
            Matcher m;
            m = pattern.matcher(_decodeURL);
            //如果有大括号，解析参数。
            if (m != null && m.find()) {
                String json = m.group();
                // A parse failure throws into the catch block, which loads the url as an ordinary
                // page.
                JSONObject jsonObject = JSON.parseObject(json);
                String orderId = jsonObject.getString("orderId");
                String comId = jsonObject.getString("comId");
                String status = jsonObject.getString("status");
                String classId = jsonObject.getString("classId");
                // A non-empty comId wins over status and starts the commodity scheme with this
                // bundle.
                if (CommonUtils2.isNotEmpty(comId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "lorlevia");
                    bundle.putString("task", "scheme");
                    bundle.putString("taskdata", "commodity");
                    bundle.putString("commodityid", comId);
                    bundle.putString("scene", "goods_list");
                    bundle.putString("position", "r_spxqyzcwz_goodsregister");
                    SchemeHelper.startScheme(61591, bundle);

                } else {
                    // With no comId and no status, the url is loaded as a page and the screen stays.
                    if (!CommonUtils2.isNotEmpty(status)) {
                        view.loadUrl(url);
                        return;
                    }
                    // For example, status "0" shows the success toast and records a statistic
                    // chosen by urlType. "1" shows the failure toast, and other values show
                    // nothing; all three cases then close the screen.
                    if (status.equals("0")) {//成功
                        ToastUtils2.showMessage("操作成功！");
                        if ("12".equals(urlType)) {
                            UmengTJHelper.tjInsuranceSuccessUmg();
                        } else if ("13".equals(urlType)) {
                            UmengTJHelper.tjPassSuccessUmg();
                        }
                    } else if (status.equals("1")) {
                        ToastUtils2.showMessage("操作失败！");
                    }
                }
                // Reached after both the comId case and any non-empty status.
                finish();
            } else {
                view.loadUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any decode or parse failure falls back to loading the url.
            view.loadUrl(url);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(); the follow-up scheme starts only when goMain is true and
        // TopActivityHolder reports no match.
        if (!TopActivityHolder.getInstance().isTopMatched() && goMain) {
            SchemeHelper.startScheme(61593, null);
        }
    }

    //调取地址
    private void jumpToAddressMark() {
        // Fetches the mark address for activityId; every failure path shows the same no-logistics
        // toast.
        ReuseCoreApi.getMarkAddress(activityId, new MVPModelCallbacks<AddressMarkEntity>() {
            @Override
            public void onSuccess(AddressMarkEntity addressMarkEntity) {
                if (addressMarkEntity != null) {
                    UmengTJHelper.tjSendAddressCountUmg();
                    //每人每天只统计一次
                    long clickTime = SharedPrefsHelper.getClickSendAddressTime((int) UserInfoHelper.getUserId2());
                    long nowTime = ServerTimeHelper.getServerTime();
                    if (!DateUtils.isSameDay(nowTime, clickTime)) {
                        UmengTJHelper.tjSendAddressPersonUmg();
                        SharedPrefsHelper.setClickSendAddressTime(nowTime, (int) UserInfoHelper.getUserId2());
                    }
                    // A courier number opens the logistics page for this activityId in a new copy
                    // of this screen.
                    if (CommonUtils2.isNotEmpty(addressMarkEntity.getCourierNum())) {
                        Intent intent = new Intent(NormalWebViewActivity.this, NormalWebViewActivity.class);
                        intent.putExtra("url", IntentUtils.goLogisticDetail("" + activityId));
                        startActivity(intent);
                    } else {
                        ToastUtils2.showMessage("你还没有物流信息");

                    }
                } else {
                    ToastUtils2.showMessage("你还没有物流信息");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.showMessage("你还没有物流信息");
            }

            @Override
            public void onException(BaseModel model) {
                ToastUtils2.showMessage("你还没有物流信息");
            }
        });
    }

}
