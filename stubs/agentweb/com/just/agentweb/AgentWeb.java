// Stand-in for AgentWeb 3.x (com.just.agentweb, not served): puts a WebView (with a progress bar) into the
// parent the page gives, passes the page's clients their calls (and the title callback its titles), shows the
// page's error layout when the main frame fails (a click on it reloads), and gives the page its loader,
// JavaScript entries, life cycle and settings.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final WebView webView;
    private final FrameLayout frame;
    private final ProgressBar indicator;
    private final IAgentWebSettings settings;
    private View errorView;

    public static CommonBuilder with(Activity activity) {
        return new CommonBuilder(activity);
    }

    public static CommonBuilder with(androidx.fragment.app.Fragment fragment) {
        return new CommonBuilder(fragment.getActivity());
    }

    public static CommonBuilder with(android.support.v4.app.Fragment fragment) {
        return new CommonBuilder(fragment.getActivity());
    }

    private AgentWeb(final CommonBuilder b) {
        webView = b.webView != null ? b.webView : new WebView(b.activity);
        frame = new FrameLayout(b.activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (b.indicator) {
            indicator = new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            if (b.indicatorColor != 0) {
                indicator.getProgressDrawable().setTint(b.indicatorColor);
            }
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, (int) (3 * b.activity.getResources().getDisplayMetrics().density)));
        } else {
            indicator = null;
        }
        if (b.parent != null) {
            b.parent.addView(frame, b.layoutParams != null ? b.layoutParams : new ViewGroup.LayoutParams(-1, -1));
        }
        settings = (b.settings != null ? b.settings : new AgentWebSettingsImpl()).toSetting(webView);
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        }
        final android.webkit.WebViewClient client = b.webViewClient != null ? b.webViewClient : new android.webkit.WebViewClient();
        final android.webkit.WebChromeClient chrome = b.webChromeClient != null ? b.webChromeClient : new android.webkit.WebChromeClient();
        final ChromeClientCallbackManager.ReceivedTitleCallback titleCallback = b.titleCallback;
        final int errorLayout = b.errorLayout;
        final int errorClickId = b.errorClickId;
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return client.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                hideError();
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && errorLayout != 0) {
                    showError(errorLayout, errorClickId);
                }
                client.onReceivedError(view, request, error);
            }
        });
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator != null) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                chrome.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleCallback != null) {
                    titleCallback.onReceivedTitle(view, title);
                }
                chrome.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<android.net.Uri[]> callback, FileChooserParams params) {
                return chrome.onShowFileChooser(view, callback, params);
            }
        });
    }

    private void showError(int layout, int clickId) {
        hideError();
        errorView = LayoutInflater.from(frame.getContext()).inflate(layout, frame, false);
        View target = clickId == -1 ? errorView : errorView.findViewById(clickId);
        if (target != null) {
            target.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.reload();
                }
            });
        }
        frame.addView(errorView);
    }

    private void hideError() {
        if (errorView != null) {
            frame.removeView(errorView);
            errorView = null;
        }
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public UrlLoader getLoader() {
        return getUrlLoader();
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public AgentWeb clearWebCache() {
        webView.clearCache(true);
        return this;
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }

        public WebView get() {
            return webView;
        }

        public FrameLayout getWebParentLayout() {
            return frame;
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        /**
         * This stub pauses only the view, unlike AgentWeb, whose life cycle also pauses the
         * WebView's timers here, the counterpart of resumeTimers in onResume.
         */
        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            ViewGroup parent = (ViewGroup) frame.getParent();
            if (parent != null) {
                parent.removeView(frame);
            }
            webView.stopLoading();
            webView.destroy();
        }
    }

    public class JsAccessEntrace {
        /** Calls a JavaScript function of the page by name, with string arguments, or runs a call written out. */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method);
            if (!method.endsWith(")")) {
                js.append('(');
                for (int i = 0; i < params.length; i++) {
                    js.append(i == 0 ? "" : ",").append('\'').append(params[i].replace("'", "\\'")).append('\'');
                }
                js.append(')');
            }
            webView.evaluateJavascript(js.toString(), null);
        }

        /** Runs a JavaScript expression of the page and hands its result to the callback. */
        public void callJs(String js, ValueCallback<String> callback) {
            webView.evaluateJavascript(js, callback);
        }
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void reload() {
            webView.reload();
        }
    }

    public enum SecurityType {
        STRICT, strict, STRICT_CHECK, DEFAULT_CHECK, default_check
    }

    public static class CommonBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        boolean indicator;
        int indicatorColor;
        WebView webView;
        android.webkit.WebViewClient webViewClient;
        android.webkit.WebChromeClient webChromeClient;
        ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
        IAgentWebSettings settings;
        int errorLayout;
        int errorClickId = -1;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public CommonBuilder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            indicator = true;
            indicatorColor = color;
            return this;
        }

        public CommonBuilder defaultProgressBarColor() {
            indicator = true;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public CommonBuilder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            titleCallback = callback;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /**
         * This stub ignores the security type; AgentWeb uses it to decide how strictly it checks
         * the objects added as JavaScript interfaces.
         */
        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        /** The layout shown when the main frame fails to load; a click on the view with clickId (-1: anywhere) reloads. */
        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickId) {
            errorLayout = layoutRes;
            errorClickId = clickId;
            return this;
        }

        /** The view shown when the main frame fails to load; null keeps the default. */
        public CommonBuilder setMainFrameErrorView(android.view.View view) {
            // This stub drops the view, so nothing is shown from it; AgentWeb shows the given view
            // when the main frame fails to load.
            return this;
        }

        public CommonBuilder closeWebViewClientHelper() {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
