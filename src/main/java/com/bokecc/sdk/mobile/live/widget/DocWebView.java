/*
 * Hosts a web page that shows document pages, animation and drawings, drives it by running
 * JavaScript functions such as pageChange, animationChange and cacheAndDraw, and receives the
 * page's status through the methods exposed to it as the bridge object "android". Loading starts
 * in loadDpFramework, which loads the URL and arms an init timer. DocWebViewClient cancels that
 * timer when a page finishes and reports init success once per page start. The page's
 * load-complete callbacks then replay the cached page, animation and draw state through recover.
 * Bridge calls arrive off the main thread, so they and all script building go through one
 * main-looper handler; page JSON also supplies the document size used by onMeasure and the FIT_XY
 * scale. Most methods first hand their arguments to PatchProxy and return its result instead of
 * running their body when that result is supported.
 */
package com.bokecc.sdk.mobile.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.BaseCallback;
import com.bokecc.sdk.mobile.live.doc.DocLoadCallback;
import com.bokecc.sdk.mobile.live.model.ValueHolder;
import com.bokecc.sdk.mobile.live.eventbus.CCEventBus;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.update.util.DocUrlUtils;
import com.bokecc.sdk.mobile.live.util.ThreadUtils;
import com.bokecc.sdk.mobile.live.util.report.DocReporter;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DocWebView extends WebView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "DocWebView";
    /**
     * Document size in pixels, read from the page JSON by applyPageScale; both stay 0 until a page
     * carrying width and height arrives, and a 0 turns off crop sizing and FIT_XY scaling.
     */
    private int docWidth;
    private int docHeight;
    private boolean docFitWidth;
    /**
     * Last page JSON passed to changePage, kept so recover, changeParentRect, setScaleType and
     * docLoadingReset can reuse it after a reload or a size change.
     */
    private String pageUrl;
    /**
     * Latest animation JSON, stored even when it cannot be sent yet, so it can be replayed once
     * the animation document reports loaded, by recover after a page load, or once more after an
     * animation timeout.
     */
    private String animationData;
    private DocView.DocViewEventListener listener;
    /**
     * Init timeout in seconds; 0 or less means loadDpFramework arms no timer.
     */
    private int timeOut;
    private DocLoadCallback callback;
    /**
     * The currently armed init timer, kept so a later load or checkDpLoad can cancel exactly this
     * instance.
     */
    private TimeOutRunnable timeOutRunnable;
    /**
     * Receiver for the image produced after captureWebView; a later capture replaces it, so only
     * the newest caller is answered.
     */
    private BaseCallback<String> clipCallback;
    /**
     * CSS color sent to the page by setBackgroundColor and sent again after each load completes,
     * so a reloaded page gets it back.
     */
    private String backgroundColor;
    /**
     * When false, touches are intercepted and then left unconsumed, so the page does not receive
     * them and the parent view can handle them.
     */
    private boolean scrollable;
    private DocView.ScaleType scaleType;
    /**
     * Shared buffer for building script calls; every use clears it first and runs inside a
     * runnable on the main-looper handler, so two uses never interleave.
     */
    private final StringBuilder jsBuilder;
    /**
     * Set true when the page reports document load through either load-complete bridge method.
     */
    private AtomicBoolean docLoaded;
    /**
     * Gate for animationChange: false after each loadDpFramework and after an animation-document
     * error, true once the page reports the animation document loaded; written on the bridge
     * thread and read on the main thread.
     */
    private AtomicBoolean animDocLoaded;
    /**
     * Set once by setLocalReplay; lets animationChange send at once without waiting for
     * animDocLoaded.
     */
    private boolean localReplay;
    /**
     * Main-looper handler through which all page scripts, listener calls and the init timer run;
     * destroy empties its queue.
     */
    private Handler handler;
    /**
     * Draw history waiting for the next recover, which sends it once and then empties it.
     */
    private String reloadDrawData;
    /**
     * Allows one animation resend after an animation timeout; set by each changePage runnable and
     * cleared when the retry is used.
     */
    private AtomicBoolean animationRetry;
    /**
     * Size of the containing view: given to the first constructor, refreshed by onAttachedToWindow
     * and changeParentRect, and 0 for a view inflated from XML until then.
     */
    private int parentWidth;
    private int parentHeight;

    /**
     * Posted by loadDpFramework; runs only if checkDpLoad or destroy has not removed it first, and
     * then forwards to the load callback's onInitTimeOut.
     */
    public class TimeOutRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // java.lang.Runnable
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1911, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            DocWebView.this.onInitTimeOut();
        }
    }

    /**
     * Logs page console output and treats progress 100 as a second page-finished signal besides
     * onPageFinished, both ending in the same client's checkDpLoad.
     */
    private static class DocWebChromeClient extends WebChromeClient {
        private static final String TAG = "DocWebView.DocWebChromeClient";
        public static ChangeQuickRedirect changeQuickRedirect;
        private final DocWebViewClient client;

        public DocWebChromeClient(DocWebView webView, DocWebViewClient wvc) {
            this.client = wvc;
        }

        @Override // android.webkit.WebChromeClient
        public void onProgressChanged(WebView view, int newProgress) {
            DocWebViewClient docWebViewClient;
            if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 1899, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            ELog.i(TAG, "Chrome Client onProgressChanged =" + newProgress);
            // Progress can reach 100 more than once and alongside onPageFinished; repeat calls
            // only cancel the timer again, because dpLoaded blocks a second success report.
            if (newProgress == 100 && (docWebViewClient = this.client) != null) {
                docWebViewClient.checkDpLoad(view.getUrl());
            }
        }

        @Override // android.webkit.WebChromeClient
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 1898, new Class[]{ConsoleMessage.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (consoleMessage != null) {
                ELog.d(TAG, "onConsoleMessage:" + consoleMessage.message());
            }
            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * Alerts, confirms and prompts fall through to the default WebChromeClient handling unless
         * the patch hook supplies a result.
         */
        @Override // android.webkit.WebChromeClient
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, 1900, new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            return super.onJsConfirm(view, url, message, result);
        }

        @Override // android.webkit.WebChromeClient
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, 1901, new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            return super.onJsAlert(view, url, message, result);
        }

        @Override // android.webkit.WebChromeClient
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, defaultValue, result}, this, changeQuickRedirect, false, 1902, new Class[]{WebView.class, String.class, String.class, String.class, JsPromptResult.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    /**
     * Turns page-finished signals into one init-success report per page start and reports HTTP,
     * network and SSL errors, skipping about:blank, the page clearPageInfo loads.
     */
    private static class DocWebViewClient extends WebViewClient {
        private static final String TAG = "DocWebViewClient";
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Reset by every onPageStarted and set by the first matching checkDpLoad, so onInitSuccess
         * fires at most once per page start.
         */
        private AtomicBoolean dpLoaded = new AtomicBoolean(false);
        /**
         * Held weakly; each use checks for null because the view may already have been collected.
         */
        private final WeakReference<DocWebView> webView;

        public DocWebViewClient(DocWebView webView) {
            this.webView = new WeakReference<>(webView);
        }

        @Override // android.webkit.WebViewClient
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 1904, new Class[]{WebView.class, String.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            ELog.i(TAG, "shouldOverrideUrlLoading..." + url);
            // Defers to the default, which returns false and lets the WebView load the URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override // android.webkit.WebViewClient
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, detail}, this, changeQuickRedirect, false, 1903, new Class[]{WebView.class, RenderProcessGoneDetail.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            try {
                ELog.e(TAG, "onRenderProcessGone?view=" + view.hashCode() + "&this=" + hashCode());
            } catch (Exception error) {
                error.printStackTrace();
            }
            // A WebView whose renderer has gone cannot be used again, so it is detached from its
            // parent and destroyed.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
            // Returning true marks the renderer loss as handled, so the app process keeps running
            // instead of being killed with it.
            return true;
        }

        @Override // android.webkit.WebViewClient
        public void onPageFinished(WebView view, String url) {
            if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 1906, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPageFinished(view, url);
            ELog.i(TAG, "...onPageFinished...");
            // Shares checkDpLoad with onProgressChanged, so either signal cancels the init timer.
            checkDpLoad(url);
        }

        /**
         * Cancels the init timeout on every call, even for URLs outside the prefix, then reports
         * init success only for the first URL starting with DocUrlUtils.getPrefixUrl() since the
         * last onPageStarted. Example: two calls with the same matching URL give one
         * onInitSuccess; a non-matching URL cancels the timer but reports nothing.
         */
        public void checkDpLoad(String url) {
            if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1910, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            DocWebView docWebView = this.webView.get();
            ELog.i(TAG, "check dp load loadFinished:" + this.dpLoaded + ",url: " + url);
            if (docWebView != null) {
                docWebView.removeInitTimeOut();
            }
            if (this.dpLoaded.get()) {
                return;
            }
            String checkPageUrlPrefix = DocUrlUtils.getPrefixUrl();
            ELog.i(TAG, "[checkDpLoad]  [checkPageUrlPrefix=" + checkPageUrlPrefix + "]");
            // A null URL, which view.getUrl() can return, never counts as loaded.
            if (url != null && url.startsWith(checkPageUrlPrefix)) {
                this.dpLoaded.set(true);
                if (docWebView != null) {
                    docWebView.notifyInitSuccess();
                }
            }
        }

        @Override // android.webkit.WebViewClient
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 1905, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPageStarted(view, url, favicon);
            ELog.i(TAG, "onPageStarted");
            // Each new navigation, about:blank included, re-arms the one-time success report.
            this.dpLoaded.set(false);
        }

        @Override // android.webkit.WebViewClient
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 1909, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE).isSupported) {
                return;
            }
            // The default handling from super cancels the load; the failure is then reported with
            // the fixed code -1 and logged.
            super.onReceivedSslError(view, handler, error);
            try {
                DocReporter.reportDocError(error.getUrl(), -1, "onReceivedSslError");
                ELog.e(TAG, "onReceivedSslError  error = " + error.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // android.webkit.WebViewClient
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (PatchProxy.proxy(new Object[]{view, request, errorResponse}, this, changeQuickRedirect, false, 1908, new Class[]{WebView.class, WebResourceRequest.class, WebResourceResponse.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onReceivedHttpError(view, request, errorResponse);
            // Reporting is wrapped so an exception from a null argument or the reporter stays
            // inside this callback and is only printed.
            try {
                // about:blank comes from clearPageInfo and is not reported as an error.
                if (!"about:blank".equals(request.getUrl().toString())) {
                    DocReporter.reportDocError(request.getUrl().toString(), errorResponse.getStatusCode(), "onReceivedHttpError:" + errorResponse.getReasonPhrase());
                    ELog.e(TAG, "onReceivedHttpError  request = " + request.getUrl() + "   errorResponse = " + errorResponse.getStatusCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // android.webkit.WebViewClient
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (PatchProxy.proxy(new Object[]{view, request, error}, this, changeQuickRedirect, false, 1907, new Class[]{WebView.class, WebResourceRequest.class, WebResourceError.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onReceivedError(view, request, error);
            try {
                // WebResourceError's code and description need API 23, so older devices skip the
                // report entirely.
                if (Build.VERSION.SDK_INT >= 23 && !"about:blank".equals(request.getUrl().toString())) {
                    DocReporter.reportDocError(request.getUrl().toString(), error.getErrorCode(), error.getDescription().toString());
                    ELog.e(TAG, "onReceivedError  request = " + request.getUrl() + "   error = " + error.getErrorCode() + "," + error.getDescription());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For creating the view in code with a known container size; the size is stored after
     * initSettings, which does not read it.
     */
    public DocWebView(Context context, int parentWidth, int parentHeight) {
        super(context);
        this.backgroundColor = "#ffffff";
        this.jsBuilder = new StringBuilder();
        this.scrollable = true;
        this.scaleType = DocView.ScaleType.CENTER_INSIDE;
        this.docLoaded = new AtomicBoolean(false);
        this.animDocLoaded = new AtomicBoolean(false);
        this.localReplay = false;
        this.handler = new Handler(Looper.getMainLooper());
        this.reloadDrawData = "";
        this.animationRetry = new AtomicBoolean(false);
        initSettings(context);
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
    }

    /**
     * For XML inflation; parentWidth and parentHeight stay 0 until onAttachedToWindow or
     * changeParentRect fills them.
     */
    public DocWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.backgroundColor = "#ffffff";
        this.jsBuilder = new StringBuilder();
        this.scrollable = true;
        this.scaleType = DocView.ScaleType.CENTER_INSIDE;
        this.docLoaded = new AtomicBoolean(false);
        this.animDocLoaded = new AtomicBoolean(false);
        this.localReplay = false;
        this.handler = new Handler(Looper.getMainLooper());
        this.reloadDrawData = "";
        this.animationRetry = new AtomicBoolean(false);
        initSettings(context);
    }

    /**
     * Sets up the WebView for page scripts and DOM storage, turns zoom and text scaling off,
     * disables caching, accepts cookies, and installs the two clients plus this object as the
     * JavaScript bridge.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    private void initSettings(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1821, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setScrollBarStyle(0);
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26+ the renderer gets priority 2 (RENDERER_PRIORITY_IMPORTANT), lowered while
            // the view is not visible because of the true flag.
            setRendererPriorityPolicy(2, true);
        }
        // Settings come through the hook, which has already turned file access off before
        // returning them.
        WebSettings settings = DocWebViewHooks.getSettingsProxy(this);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The hook ignores the true passed here and sets file access off.
        DocWebViewHooks.setAllowFileAccessProxy(settings, true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Text zoom is fixed at 100 percent so the system font size cannot change the page layout.
        settings.setTextZoom(100);
        // 2 is LOAD_NO_CACHE: every resource is fetched from the network, never from the HTTP
        // cache.
        settings.setCacheMode(2);
        CookieManager.getInstance().setAcceptCookie(true);
        // 2 is MIXED_CONTENT_COMPATIBILITY_MODE, so an HTTPS document page may still load some
        // passive HTTP resources such as images, but not scripts.
        settings.setMixedContentMode(2);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        // The chrome client gets this same client instance, so its progress-100 signal reaches the
        // same dpLoaded flag.
        DocWebViewClient wvc = new DocWebViewClient(this);
        setWebViewClient(wvc);
        setWebChromeClient(new DocWebChromeClient(this, wvc));
        // Exposes every @JavascriptInterface method of this class to the page as
        // window.android.<method>; those calls arrive on a WebView background thread, not on the
        // main thread.
        addJavascriptInterface(this, "android");
    }

    /**
     * Sends resetMeta to window.resetWithMeta on the main thread; the text is inserted raw as the
     * argument, so it must already be a valid script expression such as a JSON object.
     */
    public void setHistoryMeta(final String resetMeta) {
        if (!PatchProxy.proxy(new Object[]{resetMeta}, this, changeQuickRedirect, false, 1824, new Class[]{String.class}, Void.TYPE).isSupported && this.handler != null) {
            this.handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1872, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (DocWebView.this.jsBuilder.length() > 0) {
                        DocWebView.this.jsBuilder.setLength(0);
                    }
                    DocWebView.this.evaluateJs(DocWebView.this.jsBuilder.append("javascript:window.resetWithMeta(").append(resetMeta).append(")").toString());
                }
            });
        }
    }

    /**
     * Stores the animation JSON, then sends it only in local replay or after the animation
     * document has loaded; otherwise dpAnimateDocLoadCompleteCallback or recover replays the
     * stored value later. Null input is ignored and leaves the stored value as it was.
     */
    public void animationChange(final String animationData) {
        if (!PatchProxy.proxy(new Object[]{animationData}, this, changeQuickRedirect, false, 1826, new Class[]{String.class}, Void.TYPE).isSupported && animationData != null) {
            this.animationData = animationData;
            if ((this.localReplay || this.animDocLoaded.get()) && this.handler != null) {
                this.handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // java.lang.Runnable
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1891, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (DocWebView.this.jsBuilder.length() > 0) {
                            DocWebView.this.jsBuilder.setLength(0);
                        }
                        // The JSON goes in raw as the argument: {"step":2} becomes
                        // javascript:animationChange({"step":2}).
                        DocWebView.this.evaluateJs(DocWebView.this.jsBuilder.append("javascript:animationChange(").append(animationData).append(")").toString());
                        ELog.i(DocWebView.TAG, "evaluateJs：" + DocWebView.this.jsBuilder.toString());
                    }
                });
            }
        }
    }

    /**
     * Records the new container size; only FIT_XY scaling reads it here, so only that mode
     * re-applies the scale at once, while crop sizing reads it on the next measure.
     */
    public void changeParentRect(int parentWidth, int parentHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(parentWidth), new Integer(parentHeight)}, this, changeQuickRedirect, false, 1838, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        if (this.scaleType == DocView.ScaleType.FIT_XY) {
            applyPageScale(this.pageUrl);
        }
    }

    /**
     * Drops every queued runnable, including the init timer and pending script calls, before the
     * WebView is destroyed, so none of them runs against a destroyed view.
     */
    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        super.destroy();
    }

    public void setCallBack(DocLoadCallback callback) {
        this.callback = callback;
    }

    public void setDocFitWidth(boolean docFitWidth) {
        this.docFitWidth = docFitWidth;
    }

    /**
     * One-way: nothing in this class sets localReplay back to false.
     */
    public void setLocalReplay() {
        this.localReplay = true;
    }

    /**
     * Navigates to about:blank on the main thread, which passes through onPageStarted and so
     * resets the client's dpLoaded flag; the error callbacks skip reporting this URL.
     */
    public void clearPageInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1830, new Class[0], Void.TYPE).isSupported || this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1895, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DocWebView.this.loadUrl("about:blank");
            }
        });
    }

    /**
     * Asks the page to clear its drawings through window.clear(); the reloadDrawData cache is left
     * as it is.
     */
    public void clearDrawInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[clearDrawInfo]  []");
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1896, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DocWebView.this.evaluateJs("javascript:window.clear()");
            }
        });
    }

    /**
     * Posts one draw record to window.cacheAndDraw; null input is dropped and the data is inserted
     * raw as the script argument.
     */
    public void cacheAndDraw(final String drawData) {
        if (!PatchProxy.proxy(new Object[]{drawData}, this, changeQuickRedirect, false, 1827, new Class[]{String.class}, Void.TYPE).isSupported && drawData != null && this.handler != null) {
            this.handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1892, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (DocWebView.this.jsBuilder.length() > 0) {
                        DocWebView.this.jsBuilder.delete(0, DocWebView.this.jsBuilder.length());
                    }
                    DocWebView.this.evaluateJs(DocWebView.this.jsBuilder.append("javascript:window.cacheAndDraw(").append(drawData).append(")").toString());
                    ELog.i(DocWebView.TAG, "cacheAndDraw/run");
                }
            });
        }
    }

    /**
     * Sends a batch of past draw records to window.cacheHistoryDraws right away; unlike
     * cacheReloadDraws, nothing is kept for recover.
     */
    public void cacheHistoryDraws(final String reloadDrawDatas) {
        if (!PatchProxy.proxy(new Object[]{reloadDrawDatas}, this, changeQuickRedirect, false, 1828, new Class[]{String.class}, Void.TYPE).isSupported && reloadDrawDatas != null && this.handler != null) {
            this.handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1893, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (DocWebView.this.jsBuilder.length() > 0) {
                        DocWebView.this.jsBuilder.delete(0, DocWebView.this.jsBuilder.length());
                    }
                    DocWebView.this.evaluateJs(DocWebView.this.jsBuilder.append("javascript:window.cacheHistoryDraws(").append(reloadDrawDatas).append(")").toString());
                    ELog.i(DocWebView.TAG, "cacheHistoryDraws/run");
                }
            });
        }
    }

    /**
     * Sends the batch to the same window.cacheHistoryDraws function and also keeps it in
     * reloadDrawData, so the next recover after a page load sends it once more and then clears it.
     */
    public void cacheReloadDraws(final String reloadDrawDatas) {
        if (!PatchProxy.proxy(new Object[]{reloadDrawDatas}, this, changeQuickRedirect, false, 1829, new Class[]{String.class}, Void.TYPE).isSupported && reloadDrawDatas != null) {
            this.reloadDrawData = reloadDrawDatas;
            if (this.handler == null) {
                return;
            }
            this.handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1894, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (DocWebView.this.jsBuilder.length() > 0) {
                        DocWebView.this.jsBuilder.delete(0, DocWebView.this.jsBuilder.length());
                    }
                    DocWebView.this.evaluateJs(DocWebView.this.jsBuilder.append("javascript:window.cacheHistoryDraws(").append(reloadDrawDatas).append(")").toString());
                }
            });
        }
    }

    /**
     * Calls dpSliderReload with pageUrl as read when the runnable runs; before any changePage,
     * pageUrl is null and %s formats it as the word null.
     */
    public void docLoadingReset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[docLoadingReset]  []");
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1897, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DocWebView.this.evaluateJs(String.format("javascript:dpSliderReload(%s)", DocWebView.this.pageUrl));
            }
        });
    }

    /**
     * Caches the page JSON, updates document size and scale from it on the calling thread, then
     * sends it to pageChange on the main thread with a fresh id; null input is ignored.
     */
    public void changePage(final String page) {
        if (!PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 1825, new Class[]{String.class}, Void.TYPE).isSupported && page != null) {
            this.pageUrl = page;
            // docWidth and docHeight are updated here, before the page is asked to change.
            applyPageScale(page);
            // Single quotes are stripped because the JSON is wrapped in single quotes inside the
            // script, and one left in would end that string early. Example: {"title":"it's"} is
            // sent as {"title":"its"}.
            final String cleanPage = page.replaceAll("'", "");
            if (this.handler == null) {
                return;
            }
            this.handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1883, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (DocWebView.this.jsBuilder.length() > 0) {
                        DocWebView.this.jsBuilder.setLength(0);
                    }
                    // Each page change re-enables one animation retry in dpAnimateTimeOutCallback.
                    DocWebView.this.animationRetry.set(true);
                    // A random UUID with its dashes removed, 32 hex characters, is passed as the
                    // second argument and logged, so each call can be told apart in the log.
                    String uuid = UUID.randomUUID().toString().replaceAll("-", "");
                    ELog.i(DocWebView.TAG, "changePage?uuid=" + uuid);
                    // Resulting script shape: javascript:pageChange('<page json>','<uuid>').
                    DocWebView.this.evaluateJs(DocWebView.this.jsBuilder.append("javascript:pageChange(").append("\'").append(cleanPage).append("\'").append(",").append("\'").append(uuid).append("\'").append(")").toString());
                    ELog.i(DocWebView.TAG, "evaluateJs：" + DocWebView.this.jsBuilder.toString() + "###uuid=" + uuid);
                }
            });
        }
    }

    /**
     * Like the bridge callbacks below, it runs on a WebView background thread, so it logs and
     * reports at once but posts the listener call to the main-looper handler.
     */
    @JavascriptInterface
    public void dpAnimateCompleteCallback(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1868, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "JavascriptInterface/dpAnimateCompleteCallback?data=" + data);
        DocReporter.reportDpResult("dpAnimateCompleteCallback", "data=" + data, true);
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1887, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (DocWebView.this.listener != null) {
                    // The listener receives every page event, success events included, as a
                    // DocView.DocEvent index through this one method.
                    DocWebView.this.listener.docLoadCompleteFailedWithIndex(DocView.DocEvent.DOC_DP_ANIM_STEP_COMPLETE.value);
                }
            }
        });
    }

    /**
     * Marks the animation document loaded, which opens animationChange, and replays the last
     * stored animation so a step sent while the gate was closed still reaches the page.
     */
    @JavascriptInterface
    public void dpAnimateDocLoadCompleteCallback(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1864, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "JavascriptInterface/dpAnimateDocLoadCompleteCallback?data=" + data);
        // Set before posting, so an animationChange call made after this point sends directly.
        this.animDocLoaded.set(true);
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1882, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Skipped when no animation was stored yet or the stored text is empty.
                if (!TextUtils.isEmpty(DocWebView.this.animationData)) {
                    if (DocWebView.this.jsBuilder.length() > 0) {
                        DocWebView.this.jsBuilder.setLength(0);
                    }
                    DocWebView.this.evaluateJs(DocWebView.this.jsBuilder.append("javascript:animationChange(").append(DocWebView.this.animationData).append(")").toString());
                    ELog.i(DocWebView.TAG, "evaluateJs：" + DocWebView.this.jsBuilder.toString());
                }
                if (DocWebView.this.listener != null) {
                    DocWebView.this.listener.docLoadCompleteFailedWithIndex(DocView.DocEvent.DOC_DP_ANIM_DOC_LOAD_COMPLETE.value);
                }
            }
        });
    }

    /**
     * Closes the animationChange gate again; animation data keeps being stored and is replayed
     * after a later successful load.
     */
    @JavascriptInterface
    public void dpAnimateDocLoadErrorCallback(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1865, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.e(TAG, "JavascriptInterface/dpAnimateDocLoadErrorCallback?data=" + data);
        this.animDocLoaded.set(false);
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1884, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (DocWebView.this.listener != null) {
                    DocWebView.this.listener.docLoadCompleteFailedWithIndex(DocView.DocEvent.DOC_DP_ANIM_DOC_LOAD_ERROR.value);
                }
            }
        });
    }

    @JavascriptInterface
    public void dpAnimateSliderCompleteCallback(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1866, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "JavascriptInterface/dpAnimateSliderCompleteCallback?data=" + data);
        // traceId is logged only when the payload is JSON carrying one; the raw payload is
        // reported either way.
        String traceId = parseTraceId(data);
        if (!TextUtils.isEmpty(traceId)) {
            ELog.i(TAG, "dpAnimateSliderCompleteCallback?traceId=" + traceId);
        }
        DocReporter.reportDpResult("dpAnimateSliderCompleteCallback", "i=" + data, true);
        DocReporter.reportDpData("dpAnimateSliderCompleteCallback", data);
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1885, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (DocWebView.this.listener != null) {
                    DocWebView.this.listener.docLoadCompleteFailedWithIndex(DocView.DocEvent.DOC_DP_ANIM_PAGE_COMPLETE.value);
                }
            }
        });
    }

    /**
     * Reported as a failed result; the listener then gets two events in order, the animation page
     * timeout first and the generic page-change timeout second.
     */
    @JavascriptInterface
    public void dpAnimateSliderTimeOutCallback(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1867, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.e(TAG, "JavascriptInterface/dpAnimateSliderTimeOutCallback?data=" + data);
        String traceId = parseTraceId(data);
        if (!TextUtils.isEmpty(traceId)) {
            ELog.i(TAG, "dpAnimateSliderTimeOutCallback?traceId=" + traceId);
        }
        DocReporter.reportDpResult("dpAnimateSliderTimeOutCallback", "data=" + data, false);
        DocReporter.reportDpData("dpAnimateSliderTimeOutCallback", data);
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1886, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (DocWebView.this.listener != null) {
                    DocWebView.this.listener.docLoadCompleteFailedWithIndex(DocView.DocEvent.DOC_DP_ANIM_PAGE_TIMEOUT.value);
                    DocWebView.this.listener.docLoadCompleteFailedWithIndex(DocView.DocEvent.DOC_DP_PAGE_CHANGE_TIME_OUT.value);
                }
            }
        });
    }

    /**
     * On an animation step timeout, resends the stored animation at most once per changePage, then
     * tells the listener in every case.
     */
    @JavascriptInterface
    public void dpAnimateTimeOutCallback(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1869, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.e(TAG, "JavascriptInterface/dpAnimateTimeOutCallback?data=" + data);
        DocReporter.reportDpResult("dpAnimateTimeOutCallback", "data=" + data, false);
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1888, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // animationRetry is true only between a changePage and the first retry. Example:
                // changePage, timeout (resend and notify), timeout (notify only).
                if (DocWebView.this.animationRetry != null && DocWebView.this.animationRetry.get() && !TextUtils.isEmpty(DocWebView.this.animationData)) {
                    ELog.i(DocWebView.TAG, "JavascriptInterface/dpAnimateTimeOutCallback?执行动画重试");
                    // animationChange may still hold the resend back if the animation document is
                    // not loaded and this is not local replay.
                    DocWebView.this.animationChange(DocWebView.this.animationData);
                    DocWebView.this.animationRetry.set(false);
                }
                if (DocWebView.this.listener != null) {
                    DocWebView.this.listener.docLoadCompleteFailedWithIndex(DocView.DocEvent.DOC_DP_ANIM_STEP_TIMEOUT.value);
                }
            }
        });
    }

    /**
     * Image page finished; it shares the DOC_DP_IMAGE_OR_WHITEBOARD_COMPLETE event with
     * dpWhiteBoardCompleteCallback, so the listener cannot tell the two apart.
     */
    @JavascriptInterface
    public void dpImageLoadCompleteCallback(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1859, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "JavascriptInterface/dpImageLoadCompleteCallback?data=" + data);
        String traceId = parseTraceId(data);
        if (!TextUtils.isEmpty(traceId)) {
            ELog.i(TAG, "dpImageLoadCompleteCallback?traceId=" + traceId);
        }
        DocReporter.reportDpResult("dpImageLoadCompleteCallback", "data=" + data, true);
        DocReporter.reportDpData("dpImageLoadCompleteCallback", data);
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1877, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (DocWebView.this.listener != null) {
                    DocWebView.this.listener.docLoadCompleteFailedWithIndex(DocView.DocEvent.DOC_DP_IMAGE_OR_WHITEBOARD_COMPLETE.value);
                }
            }
        });
    }

    /**
     * Reported as a failed result with the raw payload, and the listener gets
     * DOC_DP_IMAGE_PAGE_ERROR.
     */
    @JavascriptInterface
    public void dpImageLoadErrorCallback(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1860, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.e(TAG, "JavascriptInterface/dpImageLoadErrorCallback?data=" + data);
        String traceId = parseTraceId(data);
        if (!TextUtils.isEmpty(traceId)) {
            ELog.i(TAG, "dpImageLoadErrorCallback?traceId=" + traceId);
        }
        DocReporter.reportDpResult("dpImageLoadErrorCallback", "data=" + data, false);
        DocReporter.reportDpData("dpImageLoadErrorCallback", data);
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1878, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (DocWebView.this.listener != null) {
                    DocWebView.this.listener.docLoadCompleteFailedWithIndex(DocView.DocEvent.DOC_DP_IMAGE_PAGE_ERROR.value);
                }
            }
        });
    }

    /**
     * Reported as success and mapped to the same listener event as a finished image page.
     */
    @JavascriptInterface
    public void dpWhiteBoardCompleteCallback(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1862, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "JavascriptInterface/dpWhiteBoardCompleteCallback?data=" + data);
        DocReporter.reportDpResult("dpWhiteBoardCompleteCallback", "data=" + data, true);
        DocReporter.reportDpData("dpWhiteBoardCompleteCallback", data);
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1880, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (DocWebView.this.listener != null) {
                    DocWebView.this.listener.docLoadCompleteFailedWithIndex(DocView.DocEvent.DOC_DP_IMAGE_OR_WHITEBOARD_COMPLETE.value);
                }
            }
        });
    }

    /**
     * Reported as a failed result; the listener gets DOC_DP_WHITEBOARD_ERROR.
     */
    @JavascriptInterface
    public void dpWhiteBoardErrorCallback(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1863, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.e(TAG, "JavascriptInterface/dpWhiteBoardErrorCallback?data=" + data);
        DocReporter.reportDpResult("dpWhiteBoardErrorCallback", "data=" + data, false);
        DocReporter.reportDpData("dpWhiteBoardErrorCallback", data);
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1881, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (DocWebView.this.listener != null) {
                    DocWebView.this.listener.docLoadCompleteFailedWithIndex(DocView.DocEvent.DOC_DP_WHITEBOARD_ERROR.value);
                }
            }
        });
    }

    /**
     * An image timeout reaches the listener as the generic DOC_DP_PAGE_CHANGE_TIME_OUT event, not
     * as a separate image event.
     */
    @JavascriptInterface
    public void dpImageLoadTimeOutCallback(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1861, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.e(TAG, "JavascriptInterface/dpImageLoadTimeOutCallback?data=" + data);
        DocReporter.reportDpResult("dpImageLoadTimeOutCallback", "data=" + data, false);
        DocReporter.reportDpData("dpImageLoadErrorCallback", data);
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1879, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (DocWebView.this.listener != null) {
                    DocWebView.this.listener.docLoadCompleteFailedWithIndex(DocView.DocEvent.DOC_DP_PAGE_CHANGE_TIME_OUT.value);
                }
            }
        });
    }

    /**
     * A failed page load reaches both receivers on the main thread: the load callback's
     * onLoadError first, then the listener's DOC_DP_LOAD_ERROR.
     */
    @JavascriptInterface
    public void dpLoadErrorCallback(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1857, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.e(TAG, "JavascriptInterface/dpLoadErrorCallback?data=" + data);
        DocReporter.reportDpResult("dpLoadErrorCallback", data, false);
        DocReporter.reportDpData("dpOnErrorCallback", data);
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1876, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DocWebView.this.notifyLoadError();
                if (DocWebView.this.listener != null) {
                    DocWebView.this.listener.docLoadCompleteFailedWithIndex(DocView.DocEvent.DOC_DP_LOAD_ERROR.value);
                }
            }
        });
    }

    /**
     * Returns the traceId string from a JSON payload, or "" for null, empty or non-JSON input; a
     * JSON object without the key also gives "" through optString. Example: {"traceId":"a1"} gives
     * a1.
     */
    private String parseTraceId(String data) {
        String traceId;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1855, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            traceId = jsonObject.optString("traceId");
        } catch (Exception error) {
            error.printStackTrace();
            traceId = "";
        }
        return traceId;
    }

    /**
     * Only logs; no report, state change or listener event follows.
     */
    @JavascriptInterface
    public void dpOnErrorCallback(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1858, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.e(TAG, "JavascriptInterface/dpOnErrorCallback?data=" + data);
    }

    /**
     * Main load-complete path: marks the document loaded, reports, then on the main thread
     * re-sends the background color, replays cached state through recover, notifies the load
     * callback, publishes on the event bus and tells the listener.
     */
    @JavascriptInterface
    public void dpLoadCompleteCallback(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1856, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "JavascriptInterface/dpLoadCompleteCallback?data=" + data);
        this.docLoaded.set(true);
        DocReporter.reportDpResult("dpLoadCompleteCallback", "", true);
        DocReporter.reportDpData("dpLoadCompleteCallback", data);
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1875, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DocWebView.this.setBackgroundColor(DocWebView.this.backgroundColor);
                // recover and setBackgroundColor only queue further runnables, so their scripts
                // run after this runnable's notifications have finished.
                DocWebView.this.recover();
                DocWebView.this.notifyLoadComplete();
                // A ValueHolder carrying 100 is published on the default event bus after the load
                // callback has run.
                CCEventBus.getDefault().post(new ValueHolder(100));
                if (DocWebView.this.listener != null) {
                    DocWebView.this.listener.docLoadCompleteFailedWithIndex(DocView.DocEvent.DOC_DP_LOAD_COMPLETE.value);
                }
            }
        });
    }

    /**
     * Bridge variant without a payload: the same restore and notification steps as
     * dpLoadCompleteCallback, but no result report and no event-bus post.
     */
    @JavascriptInterface
    public void dpLoadComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1871, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "JavascriptInterface/dpLoadComplete");
        this.docLoaded.set(true);
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1890, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DocWebView.this.setBackgroundColor(DocWebView.this.backgroundColor);
                DocWebView.this.recover();
                DocWebView.this.notifyLoadComplete();
                if (DocWebView.this.listener != null) {
                    DocWebView.this.listener.docLoadCompleteFailedWithIndex(DocView.DocEvent.DOC_DP_LOAD_COMPLETE.value);
                }
            }
        });
    }

    /**
     * Must run on the main thread, which is checked. Closes the animation gate, resumes WebView
     * timers, starts loading, and when timeOut > 0 replaces any pending init timer. Example:
     * timeOut 15 posts the timer 15 × 1000 = 15000 ms later, and checkDpLoad cancels it once the
     * page finishes.
     */
    public void loadDpFramework(String dpUrl) {
        if (PatchProxy.proxy(new Object[]{dpUrl}, this, changeQuickRedirect, false, 1823, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[loadDpFramework]  [dpUrl=" + dpUrl + "]");
        ThreadUtils.checkIsOnMainThread();
        DocReporter.reportDpUrl(dpUrl);
        this.animDocLoaded.set(false);
        // resumeTimers is process-wide for all WebViews and undoes an earlier pauseTimers, so the
        // page's scripts and timers can run.
        resumeTimers();
        loadUrl(dpUrl);
        if (this.timeOut > 0) {
            // The earlier timer is removed first, so a reload does not leave the old deadline
            // running.
            if (this.timeOutRunnable != null && this.handler != null) {
                ELog.d(TAG, " removeCallbacks(timeOutRunable)");
                this.handler.removeCallbacks(this.timeOutRunnable);
            }
            ELog.d(TAG, "postDelayed(timeOutRunable, mTimeOut * 1000)");
            // A fresh runnable each time; removing the old instance cannot cancel the new one.
            this.timeOutRunnable = new TimeOutRunnable();
            if (this.handler != null) {
                this.handler.postDelayed(this.timeOutRunnable, this.timeOut * 1000);
            }
        }
    }

    /**
     * Same as loadDpFramework with the given URL, including its main-thread check and a new init
     * timer.
     */
    public void resetWebView(String defaultURL) {
        if (PatchProxy.proxy(new Object[]{defaultURL}, this, changeQuickRedirect, false, 1833, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[resetWebView]  [url=" + defaultURL + "]");
        loadDpFramework(defaultURL);
    }

    /**
     * Asks the page to render its current view as an image; the result arrives later through
     * recieveClipData. Unlike most methods here, the script runs on the calling thread without
     * going through the handler.
     */
    public void captureWebView(BaseCallback<String> callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 1854, new Class[]{BaseCallback.class}, Void.TYPE).isSupported) {
            this.clipCallback = callback;
            evaluateJs("javascript:window.clipDpImage()");
        }
    }

    /**
     * Replays cached state after a page load: the last page, the last animation (still subject to
     * animationChange's gate) and any pending reload draws, which are cleared so they are sent
     * only once. With no page yet, changePage ignores the null, and each step only queues a script
     * on the handler.
     */
    public void recover() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "[recover]  []");
        changePage(this.pageUrl);
        if (!TextUtils.isEmpty(this.animationData)) {
            animationChange(this.animationData);
        }
        if (!TextUtils.isEmpty(this.reloadDrawData)) {
            ELog.i(TAG, "recover?reloadDrawDatas");
            cacheHistoryDraws(this.reloadDrawData);
            this.reloadDrawData = "";
        }
    }

    public void setDocViewListener(DocView.DocViewEventListener listener) {
        this.listener = listener;
    }

    /**
     * Overload taking a CSS color string, separate from View.setBackgroundColor(int); the color is
     * stored before posting and read when the runnable runs, so of two quick calls the later color
     * is sent twice.
     */
    public void setBackgroundColor(String bgColor) {
        if (PatchProxy.proxy(new Object[]{bgColor}, this, changeQuickRedirect, false, 1836, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.backgroundColor = bgColor;
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1874, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Script shape with the default color:
                // window.setDocCss("background-color:#ffffff;\n" + "display:inline-block;"), two
                // JavaScript string literals joined.
                DocWebView.this.evaluateJs("javascript:window.setDocCss(\"background-color:" + DocWebView.this.backgroundColor + ";\\n\" +\n\"display:inline-block;\")");
            }
        });
    }

    /**
     * Asks the page to lay itself out again through window.resize(); the view's own size and scale
     * are not changed.
     */
    public void dpResize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1835, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1873, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DocWebView.this.evaluateJs("javascript:window.resize()");
            }
        });
    }

    /**
     * Main thread only, which is checked. Ignored while docFitWidth is set or when the type is
     * unchanged; otherwise the scale is re-applied from the last page JSON and a layout is
     * requested, so onMeasure recomputes the size for the new type.
     */
    public void setScaleType(DocView.ScaleType scaleType) {
        if (PatchProxy.proxy(new Object[]{scaleType}, this, changeQuickRedirect, false, 1837, new Class[]{DocView.ScaleType.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadUtils.checkIsOnMainThread();
        if (this.docFitWidth) {
            ELog.i(TAG, "setScaleType warning ->isDocFitWidth:true");
            return;
        }
        if (scaleType == this.scaleType) {
            return;
        }
        this.scaleType = scaleType;
        applyPageScale(this.pageUrl);
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 1840, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // When scrolling is off, every touch is intercepted here, so child views never see it and
        // it goes to onTouchEvent, which then declines it.
        if (this.scrollable) {
            return super.onInterceptTouchEvent(ev);
        }
        return true;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override // android.webkit.WebView, android.view.View
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 1842, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returning false when not scrollable leaves the gesture unconsumed, so it passes back up
        // to the parent view.
        if (this.scrollable) {
            // 0 is ACTION_DOWN: performClick runs once per gesture, at its start, before the
            // normal WebView handling.
            if (ev.getAction() == 0) {
                performClick();
            }
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean performClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1843, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.performClick();
    }

    /**
     * Receives the clipDpImage result as a data URL, removes double quotes, keeps the base64 text
     * after the first "base64," marker and passes it to clipCallback on the main thread. Example:
     * "data:image/png;base64,AAAA" yields AAAA.
     */
    @JavascriptInterface
    public void recieveClipData(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1870, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            ELog.e(TAG, "recieveClipData:data is empty");
            return;
        }
        try {
            ELog.i(TAG, "recieveClipData data size:" + data.length());
            final String clipData = data.replaceAll("\"", "");
            // Without a "base64," marker the split has one element, index 1 throws, and the catch
            // logs it, so the callback is not called.
            final String realData = clipData.split("base64,")[1];
            if (this.handler == null) {
                return;
            }
            this.handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1889, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (DocWebView.this.clipCallback != null) {
                        DocWebView.this.clipCallback.onSuccess(realData);
                    }
                }
            });
        } catch (Exception error) {
            error.printStackTrace();
            ELog.e(TAG, "recieveClipData Exception:" + error.getMessage());
        }
    }

    /**
     * Replaces any constructor size with the parent's current size, which reads 0 if the parent
     * has not been laid out yet; a 0 leaves the FIT_XY scale and the crop size alone until
     * changeParentRect supplies a size.
     */
    @Override // android.view.View
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        if (getParent() != null) {
            ViewGroup v = (ViewGroup) getParent();
            this.parentHeight = v.getHeight();
            this.parentWidth = v.getWidth();
        }
        ELog.i(TAG, "onAttachedToWindow:parentHeight:" + this.parentHeight + ",parentWidth:" + this.parentWidth);
    }

    /**
     * CROP_CENTER replaces both specs with the exact crop size unless docFitWidth is set or the
     * size is unknown; FIT_XY forces exactly the offered size; any other type keeps the incoming
     * specs.
     */
    @Override // android.webkit.WebView, android.widget.AbsoluteLayout, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 1844, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (this.scaleType == DocView.ScaleType.CROP_CENTER) {
            Point cutPoint = computeCropSize(measuredWidth, measuredHeight);
            if (cutPoint != null && !this.docFitWidth) {
                // 1073741824 is MeasureSpec.EXACTLY, so the WebView takes exactly this size even
                // when it exceeds the space offered.
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(cutPoint.x, 1073741824);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(cutPoint.y, 1073741824);
            }
        } else if (this.scaleType == DocView.ScaleType.FIT_XY) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, 1073741824);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, 1073741824);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Scales the document by the larger of its two fit ratios, so it covers the whole measured
     * area, and returns that size; null while the document or parent size is 0. Example: area
     * 1000×500, document 1280×720: ratios 0.78125 and about 0.694, so width stays 1000 and height
     * becomes (int)(720 × 0.78125) = 562.
     */
    private Point computeCropSize(int measureWidth, int measureHeight) {
        int width = measureWidth;
        int height = measureHeight;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(measureWidth), new Integer(measureHeight)}, this, changeQuickRedirect, false, 1847, new Class[]{Integer.TYPE, Integer.TYPE}, Point.class);
        if (result.isSupported) {
            return (Point) result.result;
        } else if (this.docWidth == 0 || this.docHeight == 0 || this.parentWidth == 0 || this.parentHeight == 0) {
            return null;
        } else {
            float widthRatio = (width * 1.0f) / this.docWidth;
            float heightRatio = (height * 1.0f) / this.docHeight;
            if (widthRatio < heightRatio) {
                width = (int) ((this.docWidth * heightRatio) * 1.0f);
            } else {
                height = (int) ((this.docHeight * widthRatio) * 1.0f);
            }
            return new Point(width, height);
        }
    }

    /**
     * Reads docWidth and docHeight from the page JSON, where top-level width and height, read
     * last, win over those inside value. For FIT_XY without docFitWidth it stretches one axis so
     * the content fills the parent; any other case resets both scales to 1. Returns the input for
     * empty or unparseable text, otherwise the re-serialized JSON.
     */
    private String applyPageScale(String jsonStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonStr}, this, changeQuickRedirect, false, 1848, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(jsonStr)) {
            return jsonStr;
        }
        JSONObject json;
        try {
            json = new JSONObject(jsonStr);
            if (json.has("value")) {
                JSONObject jsonValueObject = json.getJSONObject("value");
                if (jsonValueObject.has("width")) {
                    this.docWidth = jsonValueObject.getInt("width");
                }
                if (jsonValueObject.has("height")) {
                    this.docHeight = jsonValueObject.getInt("height");
                }
            }
            if (json.has("width")) {
                this.docWidth = json.getInt("width");
            }
            if (json.has("height")) {
                this.docHeight = json.getInt("height");
            }
        } catch (JSONException e) {
            // A parse or type error returns before the scale is touched; sizes already read from
            // value stay updated.
            ELog.e(TAG, "changePage：" + e.toString());
            return jsonStr;
        }
        if (this.scaleType == DocView.ScaleType.FIT_XY && !this.docFitWidth) {
            // Without known document and parent sizes the current scale is left untouched
            if (this.docWidth != 0 && this.docHeight != 0 && this.parentWidth != 0 && this.parentHeight != 0) {
                float scaleWidthFactory = (this.parentWidth * 1.0f) / this.docWidth;
                float scaleHeightFactory = (this.parentHeight * 1.0f) / this.docHeight;
                // Example: parent 1000×500, document 1280×720 give factors 0.78125 and about
                // 0.694; the width factor is larger, so scaleX = 1000 / (1280 × 0.694) = 1.125,
                // the ratio of the two factors, and scaleY = 1.
                if (scaleWidthFactory < scaleHeightFactory) {
                    setScaleY((this.parentHeight * 1.0f) / (this.docHeight * scaleWidthFactory));
                    setScaleX(1.0f);
                } else {
                    setScaleX((this.parentWidth * 1.0f) / (this.docWidth * scaleHeightFactory));
                    setScaleY(1.0f);
                }
            }
        } else {
            setScaleY(1.0f);
            setScaleX(1.0f);
        }
        return json.toString();
    }

    /**
     * Single entry point for running scripts: synchronized, ignores null or empty text, and
     * discards the script's result.
     */
    private synchronized void evaluateJs(String js) {
        if (PatchProxy.proxy(new Object[]{js}, this, changeQuickRedirect, false, 1846, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(js)) {
            return;
        }
        evaluateJavascript(js, null);
    }

    private void reloadSlider(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1845, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null) {
            evaluateJs(String.format("javascript:dpSliderReload(%s)", data));
        }
    }

    /**
     * Seconds, read by the next loadDpFramework; changing it does not affect a timer already
     * posted.
     */
    public void setTimeOut(int t) {
        this.timeOut = t;
    }

    /**
     * Sends DOC_DP_LOAD_ERROR to the listener only, on the caller's thread; unlike
     * dpLoadErrorCallback, the load callback is not told.
     */
    public void callbackDpLoadError() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1839, new Class[0], Void.TYPE).isSupported && this.listener != null) {
            this.listener.docLoadCompleteFailedWithIndex(DocView.DocEvent.DOC_DP_LOAD_ERROR.value);
        }
    }

    /**
     * Runs on the main thread from TimeOutRunnable and only forwards to the load callback; no
     * state is reset, so a page that finishes later can still report init success.
     */
    private void onInitTimeOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1851, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "handleInitTimeOut?");
        DocLoadCallback docLoadCallback = this.callback;
        if (docLoadCallback != null) {
            docLoadCallback.onInitTimeOut();
        }
    }

    /**
     * Cancels the pending init timer if one was ever created; when the timer already ran or was
     * removed, the call has no effect.
     */
    private void removeInitTimeOut() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1852, new Class[0], Void.TYPE).isSupported && getContext() != null && this.timeOutRunnable != null && this.handler != null) {
            ELog.i(TAG, "handleRemoveTimeOut?");
            this.handler.removeCallbacks(this.timeOutRunnable);
        }
    }

    /**
     * Called only from checkDpLoad, at most once per page start.
     */
    private void notifyInitSuccess() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1850, new Class[0], Void.TYPE).isSupported && this.callback != null) {
            this.callback.onInitSuccess();
        }
    }

    /**
     * Called from both load-complete bridge paths, inside their main-thread runnables.
     */
    private void notifyLoadComplete() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1849, new Class[0], Void.TYPE).isSupported && this.callback != null) {
            this.callback.onLoadComplete();
        }
    }

    /**
     * Called only from dpLoadErrorCallback's main-thread runnable.
     */
    private void notifyLoadError() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1853, new Class[0], Void.TYPE).isSupported && this.callback != null) {
            this.callback.onLoadError();
        }
    }
}
