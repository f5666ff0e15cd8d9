/*
 * Shows a mock-exam ranking web page inside AgentWeb and lets the page send share data back
 * through a JavaScript object registered as "mockRankJs". The intent supplies the page URL, a
 * classify id, the examinationed flag and the mock type. Bridge calls build a rank-list or
 * big-data share view into contentContainer and record which page is showing. The share button
 * saves the view that matches currentType as an image, and onSuccess forwards the saved file to
 * QbankActions.sendImageShare. Three title taps within 500 ms copy the URL, and AgentWeb's
 * lifecycle follows onResume, onPause and onDestroy.
 */
package com.evdanix.qbank.ui.report;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.qbank.R;
import com.evdanix.qbank.base.QbankBaseActivity;
import com.evdanix.qbank.base.QbankBaseViewModel;
import com.evdanix.qbank.bean.report.MockBigDataVo;
import com.evdanix.qbank.bean.report.MockChangeTypeVo;
import com.evdanix.qbank.bean.report.MockRankBean;
import com.evdanix.qbank.utils.QbankActions;
import com.evdanix.qbank.utils.share.MockRankShareView;
import com.evdanix.qbank.utils.share.RankSharePoster;
import com.evdanix.qbank.utils.share.ShareCallback;
import com.evdanix.qbank.utils.share.ShareImageUtils;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import pay.utils.WebCookieHelper;

/**
 * desc   : 模拟考试排行榜
 */

public class QbankMockRankActivity extends QbankBaseActivity implements View.OnClickListener, ShareCallback {

    AgentWeb agentWeb;
    RelativeLayout rootLayout, shareButtonContainer;
    LinearLayout backButton;
    TextView titleView;
    String webUrl;
    private int mockType;
    private String classifyId;
    /**
     * Defaults to true when the intent lacks the extra and is handed to MockRankShareView at
     * creation.
     */
    boolean examinationed = true;
    MockRankShareView rankShareHelper;
    RankSharePoster bigDataShareHelper;
    View rankView, bigDataView;
    ShareImageUtils shareHelper;
    private FrameLayout contentContainer;
    /**
     * Written only by onPageChange from the page's JSON; shareCurrentImage treats 0 as the rank
     * list and any other value as the big-data view.
     */
    private int currentType = 0;//0为list1为bigdata
    /**
     * Times of the last three title taps from SystemClock.uptimeMillis, oldest at index 0, shifted
     * left on each tap.
     */
    private long[] clickTimes = new long[3];
    /**
     * Intent extra keys read in initData2; the mock type uses the literal key "qbank_mock_type"
     * instead.
     */
    public static final String EXTRA_WEB_URL = "key_web_url";
    public static final String EXTRA_CLASSIFY_ID = "key_classify_id";
    public static final String EXTRA_EXAMINATIONED = "key_examinationed";

    @Override
    public void onSuccess(String filePath) {
        QbankActions.sendImageShare(filePath);
    }

    @Override
    public void onError() {

    }

    @Override
    public QbankBaseViewModel createViewModel() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nqbank_activity_mock_rank;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        bigDataShareHelper = new RankSharePoster(this);
        // The activity itself is passed as the second argument, the ShareCallback whose onSuccess
        // and onError are implemented above.
        shareHelper = new ShareImageUtils(this, this);
        webUrl = getIntent().getStringExtra(EXTRA_WEB_URL);
        classifyId = getIntent().getStringExtra(EXTRA_CLASSIFY_ID);
        examinationed = getIntent().getBooleanExtra(EXTRA_EXAMINATIONED, true);
        // Missing extras fall back to true for examinationed and 1 for the mock type; the URL and
        // classify id have no default.
        mockType = getIntent().getIntExtra("qbank_mock_type", 1);
        Log.e("mockreporturl",webUrl);
        // Created only after examinationed is read, because the helper takes the flag at
        // construction.
        rankShareHelper = new MockRankShareView(this, examinationed);
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        shareButtonContainer.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    @Override
    public void initView(View rootView) {
        contentContainer = findViewById(R.id.fl_share_view_content);
        shareButtonContainer = findViewById(R.id.rl_share);
        // The button stays hidden until setMockListShareData receives at least ten rankings.
        shareButtonContainer.setVisibility(View.GONE);
        backButton = findViewById(R.id.action_bar_back);
        titleView = findViewById(R.id.bar_title);
        titleView.setText("示例网校模考排行榜");
        rootLayout = findViewById(R.id.rl_content);
        // The token cookies are set before go(webUrl), so the page request carries them.
        WebCookieHelper.syncTokenCookies();
        // AgentWeb adds its WebView to rootLayout with -1 by -1 layout params, which fill the
        // parent in both directions.
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(rootLayout, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()//使用默认进度条
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(webUrl);
    }

    @Override
    public void loadData() {
        // Registers the JavaScript bridge; the page can call the "mockRankJs" methods only after
        // this has run.
        addJsInterface();
    }

    private void shareCurrentImage() {
        // A share view exists only after the page has sent the matching data; until then the user
        // gets a toast and nothing is saved.
        if (currentType == 0) {
            if (rankView != null) {
                shareHelper.saveViewSync(rankView, "share_rank_list_img.png");
            } else showToast("页面还没有准备好");
        } else {
            if (bigDataView != null) {
                shareHelper.saveViewSync(bigDataView, "share_rank_bigdata_img.png");
            } else showToast("页面还没有准备好");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_bar_back) {
            finish();
        } else if (v.getId() == R.id.rl_share) {
            shareCurrentImage();
        } else if (v.getId() == R.id.bar_title) {
            //连续点击3次，判断时间，将页面url复制到剪贴板
            System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
            clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
            // The second uptimeMillis call is compared with the oldest tap. Taps at 1000, 1200 and
            // 1400 ms give {1000, 1200, 1400}; 1000 is at least 1400 - 500 = 900, so the URL is
            // copied. Until three taps have been recorded, index 0 is still 0, which passes only
            // while uptime is under 500 ms. Each further quick tap copies again.
            if (clickTimes[0] >= (SystemClock.uptimeMillis() - 500)) {
                copyUrl(webUrl);
            }
        }
    }

    private void copyUrl(String url) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        Uri uri = Uri.parse(url);
        // Wraps the parsed URL in a URI clip labelled "copy from mock", which replaces whatever is
        // on the clipboard.
        ClipData clipData = ClipData.newUri(getContentResolver(), "copy from mock", uri);
        clipboardManager.setPrimaryClip(clipData);
    }

    private void addJsInterface() {
        agentWeb.getJsInterfaceHolder().addJavaObject("mockRankJs", new QbankMockRankSupportJs(this));
    }

    public class QbankMockRankSupportJs {

        Context mContext;

        public QbankMockRankSupportJs(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void onPageChange(String json) {
            com.tencent.mars.xlog.Log.e("qbank_mock_rank", "onPageChange-----" + json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MockChangeTypeVo type = new Gson().fromJson(json, MockChangeTypeVo.class);
                    // Only the type field is used; it decides which share view the share button
                    // saves.
                    currentType = type.getType();
                }
            });
        }

        @JavascriptInterface
        public void setMockBigDataShareData(String json) {
            com.tencent.mars.xlog.Log.e("qbank_mock_rank", "setMockBigDataShareData-----" + json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MockBigDataVo bean = new Gson().fromJson(json, MockBigDataVo.class);
                    // The container holds just the most recently built view, while rankView and
                    // bigDataView each keep their last value for shareCurrentImage.
                    bigDataView = bigDataShareHelper.buildShareView(bean, classifyId, mockType);
                    contentContainer.removeAllViews();
                    contentContainer.addView(bigDataView);
                }
            });
        }

        @JavascriptInterface
        public void setMockListShareData(String json) {
            com.tencent.mars.xlog.Log.e("qbank_mock_rank", "setMockListShareData-----" + json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MockRankBean bean = new Gson().fromJson(json, MockRankBean.class);
                    // Needs at least ten entries: with nine, the button is hidden and rankView
                    // keeps whatever value it had, possibly null.
                    if (bean.getAllRanking() != null && bean.getAllRanking().size() >= 10) {
                        shareButtonContainer.setVisibility(View.VISIBLE);
                        rankView = rankShareHelper.buildView(bean, classifyId, mockType);
                        contentContainer.removeAllViews();
                        contentContainer.addView(rankView);
                    } else shareButtonContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    };

    @Override
    protected void onDestroy() {
        // The cache is cleared before AgentWeb's lifecycle is destroyed, and super.onDestroy runs
        // last.
        agentWeb.clearWebCache();
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // super.onResume runs first and AgentWeb resumes after it, the reverse of the order in
        // onPause.
        agentWeb.getWebLifeCycle().onResume();//恢复
    }

    @Override
    protected void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause(); //暂停应用内所有WebView ， 调用mWebView.resumeTimers();/mAgentWeb.getWebLifeCycle().onResume(); 恢复
    }


}
