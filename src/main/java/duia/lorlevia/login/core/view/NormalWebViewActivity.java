/*
 * Shows one web page in an AgentWeb view embedded in rl_content, with a title bar whose text
 * follows the loaded page. Intent extras read in initDataBeforeView supply the url and flags that
 * initWebView uses, and a blank url finishes the activity. As links are followed and titles
 * arrive, the WebViewClient and WebChromeClient keep url, title and shareTitle current. Lifecycle
 * and key events are passed to agentWeb, so initWebView must have run before onResume, onPause,
 * onDestroy or onKeyDown use it.
 */
package duia.lorlevia.login.core.view;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import duia.lorlevia.login.R;

public class NormalWebViewActivity extends DActivity implements View.OnClickListener{

    /**
     * Starts as the intent title. When that is empty, onReceivedTitle replaces it with the first
     * non-blank page title and then leaves it unchanged.
     */
    private String shareTitle;
    private String shareUrl;
    private String title;
    private String url;
    private boolean isShare;
    private RelativeLayout  rl_content, rl_back;
    private TextView tv_title,tv_title_right,tv_jpush_zx;
    private AgentWeb agentWeb;
    /**
     * Defaults to true, and the intent extra of the same name also falls back to true when absent.
     */
    private boolean goMain = true;
    private boolean isShowZX;
    private String urlType;
    private String mSharePicUrl;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.login_activity_normal_webview;
    }

    @Override
    public void initDataBeforeView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        shareUrl = url;
        shareTitle = title;
        isShare = getIntent().getBooleanExtra("isShare", false);
        isShowZX = getIntent().getBooleanExtra("isShowZX", false);
        urlType = getIntent().getStringExtra("urlType");
        goMain = getIntent().getBooleanExtra("goMain", true);
        mSharePicUrl = getIntent().getStringExtra("sharePicUrl");
        // isNotBlank is negated, so a null or blank url ends the activity.
        if (!CommonUtils2.isNotBlank(url)) {
            finish();
        }
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        tv_title = (TextView) FBIA(R.id.tv_title);
        rl_content = (RelativeLayout) FBIA(R.id.rl_content);
        rl_back = (RelativeLayout) FBIA(R.id.rl_back);
        tv_title_right = (TextView) FBIA(R.id.tv_title_right);
        tv_jpush_zx = (TextView) FBIA(R.id.tv_jpush_zx);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initView(View layoutView, Bundle savedInstanceState) {
        initWebView();
    }

    @Override
    public void initListener() {
       BindingClickHelper.bindClicks(rl_back,this);
       BindingClickHelper.bindClicks(tv_title_right,this);
       BindingClickHelper.bindClicks(tv_jpush_zx,this);

    }


    /**
     * Clears rl_content first so the AgentWeb view built here replaces any earlier child, then
     * loads url.
     */
    public void initWebView() {
        rl_content.removeAllViews();
        // LayoutParams(-1, -1) is MATCH_PARENT in both directions, so the web view fills
        // rl_content.
        agentWeb = AgentWeb.with(NormalWebViewActivity.this)//传入Activity or Fragment
                .setAgentWebParent(rl_content, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()//使用默认进度条
                .setWebViewClient(webViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setMainFrameErrorView(null)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .createAgentWeb()//创建AgentWeb
                .ready()//设置 WebSettings
                .go(url);//WebView载入该url地址的页面并显示。

        // The isShare and isShowZX extras decide whether these two title-bar buttons are shown.
        if (isShare) {
            tv_title_right.setVisibility(View.VISIBLE);
        }
        if (isShowZX) {
            tv_jpush_zx.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_back) {
            finish();
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Sets the title once loading completes, and keeps the previous text when the page has
            // no title.
            String title = view.getTitle();
            if (CommonUtils2.isNotBlank(title)) {
                tv_title.setText(title);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不加载页面
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Stores the new address in the activity field rather than the parameter, and keeps
            // the title of the page being left. It then lets HandelUrl react, and returning false
            // lets the WebView load the url itself.
            NormalWebViewActivity.this.url = url;
            title = view.getTitle();
            HandelUrl(view, url);
            return false;
        }
    };
    //处理其他页面加载
    public void HandelUrl(WebView v, String url) {
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String titles) {
            super.onReceivedTitle(view, titles);
            // A non-blank title is shown. Otherwise the stored title shows, which is the intent
            // title or the one saved by shouldOverrideUrlLoading; for example, opening with title
            // extra "Help" on a page with no title shows "Help".
            if (CommonUtils2.isNotBlank(titles)) {
                tv_title.setText(titles);
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = titles;
                }
            } else {
                tv_title.setText(title);
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
    }
    
    @Override
    public void onResume() {
        // Each lifecycle hook forwards to AgentWeb's lifecycle before the base class runs, keeping
        // the web view in step with the activity.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true result means AgentWeb consumed the key, such as a back press moving back through
        // the page history. Only otherwise does the activity handle it.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
