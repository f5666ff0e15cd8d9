/*
 * Hosts a web page from the "url" intent extra in an AgentWeb view, mirrors the page title and
 * exposes an InsuranceJsBridge to the page as "supportJs". When the page calls showVideoDialog,
 * the activity opens a VideoForSafePop video popup. While that popup exists, three network
 * observers pause or resume playback and drive a mobile-data confirmation dialog. Main-frame
 * navigations go through webViewClient, which looks for a JSON object inside the decoded url. A
 * status found in that JSON ends the activity; a url with no JSON is loaded in place. The back
 * button and back key pause a showing popup and ask before leaving.
 */
package com.evdanix.cyleria.ui.home;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.cyleria.R;
import com.evdanix.cyleria.dialog.TwoBtContentDialog;
import com.evdanix.cyleria.ui.home.model.InsuranceJsBridge;
import com.evdanix.cyleria.ui.home.view.VideoForSafePop;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.helper.AnalyticsEvents;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy.PreLollipopNetworkObservingStrategy;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import app.tormevel.contract.VideoDialogView;
import functions.BoolResultConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pay.utils.WebCookieHelper;
import pay.webview.OperationSuccessEvent;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InsuranceVideoActivity extends DActivity implements VideoDialogView {

    /**
     * Read from the "url" extra and used once, by go() in initWebView, so it must be set before
     * initView runs.
     */
    private String pageUrl;
    private TextView titleView;
    private TextView titleRightView;
    /**
     * titleLayout is the anchor the video popup drops down from.
     */
    private RelativeLayout contentLayout, backLayout, titleLayout;
    private AgentWeb agentWeb;
    /**
     * Non-null only from the first showSafetyPopup until its dismiss listener runs; onClick,
     * onKeyDown, onPause, onResume and onDestroy check it to learn whether a video popup exists.
     */
    private VideoForSafePop safetyPopup;
    /**
     * Holds the three network subscriptions made with each popup; it is disposed on dismiss and
     * replaced by a new one when the next popup is built.
     */
    private @Nullable
    CompositeDisposable disposables;
    /**
     * Read from the "urlType" extra and compared only when a callback url reports status "0".
     */
    private String urlType;
    /**
     * Built together with the popup and reused for every mobile-data event while that popup lives.
     */
    private TwoBtContentDialog confirmDialog;
    /**
     * Handle to the pending 800 ms re-check scheduled by showNetDialog; cleared when wifi returns,
     * when the dialog is already visible, or when the popup is dismissed.
     */
    private @Nullable
    Disposable netDisposable;

    @Override
    public void findView(View contentView, @Nullable Bundle savedInstanceState) {
        titleView = (TextView) FBIA(R.id.tv_title);
        titleRightView = (TextView) FBIA(R.id.tv_title_right);
        contentLayout = (RelativeLayout) FBIA(R.id.rl_content);
        backLayout = (RelativeLayout) FBIA(R.id.rl_back);
        titleLayout = (RelativeLayout) FBIA(R.id.rl_title_layout);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_normal_webview;
    }

    @Override
    public void initDataBeforeView() {
        pageUrl = getIntent().getStringExtra("url");
        urlType = getIntent().getStringExtra("urlType");
    }

    @Override
    public void initView(View contentView, @Nullable Bundle savedInstanceState) {
        initWebView();
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initListener() {
        BindingClickHelper.subscribeClicks(backLayout, this);
        BindingClickHelper.subscribeClicks(titleRightView, this);
    }

    @Override
    public void onClick(View view) {
        // With the popup showing, playback pauses and the user must confirm leaving. Otherwise the
        // web history steps back, and the activity finishes only when there is no history left.
        if (view.getId() == R.id.rl_back) {
            if (safetyPopup != null) {
                if (safetyPopup.isShowing()) {
                    safetyPopup.pause();
                    showExitConfirmDialog();
                    return;
                } else if (agentWeb.back()) {
                    return;
                }
            } else if (agentWeb.back()) {
                return;
            }
            finish();
        } else if (view.getId() == R.id.tv_title_right) {
            // Asks the page to run window.Hybrid.explainShow; onPurchaseSuccess is what makes this
            // view visible.
            agentWeb.getJsAccessEntrace().quickCallJs("window.Hybrid.explainShow");
        }
    }

    private void initWebView() {
        // Clears the container so the AgentWeb view becomes its only child.
        contentLayout.removeAllViews();
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(contentLayout, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        titleView.setText(title);
                    }
                }).setWebViewClient(webViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.webview_tool_core_nonet_layout, -1)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(pageUrl);
        // The page reaches native code through the object named "supportJs", and this activity is
        // passed to the bridge.
        agentWeb.getJsInterfaceHolder().addJavaObject("supportJs", new InsuranceJsBridge(this, this));
    }

    @Override
    public void showVideoDialog(String buyUrl) {
        // Each call toggles the popup: the first builds it and shows it, the second dismisses it,
        // and a third builds everything again.
        showSafetyPopup(buyUrl);
    }

    /**
     * Builds the popup, its network subscriptions and the mobile-data dialog only when no popup
     * exists, then shows the popup if hidden or dismisses it if showing.
     */
    private void showSafetyPopup(String webUrl) {
        if (safetyPopup == null) {
            safetyPopup = new VideoForSafePop(getApplicationContext(), webUrl);
            safetyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Nulling the field first makes the next showSafetyPopup rebuild everything
                    // and makes the lifecycle and back handlers skip the popup.
                    safetyPopup = null;
                    // Stops all three network observers so none of them touches a dismissed popup;
                    // disposables is assigned before the popup can be shown, so it is set by the
                    // time this runs.
                    disposables.dispose();
                    if (netDisposable != null) {
                        netDisposable.dispose();
                    }
                    if (agentWeb != null) {
                        // Tells the page the video has ended.
                        agentWeb.getJsAccessEntrace().quickCallJs("finishInsuranceVideo");
                    }
                }
            });
            // A new composite is needed per popup, since a disposed CompositeDisposable
            // immediately disposes anything added to it.
            disposables = new CompositeDisposable();
            // back on wifi: close the mobile data warning and resume playback
            disposables.add(ReactiveNetwork.observeNetworkConnectivity(getApplicationContext(), new PreLollipopNetworkObservingStrategy())
                    .subscribeOn(Schedulers.io())
                    .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED))
                    .filter(ConnectivityPredicate.hasType(ConnectivityManager.TYPE_WIFI))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BoolResultConsumer<Connectivity>() {
                        @Override
                        public void accept(Connectivity t) {
                            // Acts only while the mobile-data dialog is on screen: it closes the
                            // dialog, resumes the video and cancels any pending re-check. A wifi
                            // connection with no dialog showing does nothing.
                            if (confirmDialog != null && confirmDialog.isVisible()) {
                                confirmDialog.dismissAllowingStateLoss();
                                safetyPopup.play();
                                if (netDisposable != null) {
                                    netDisposable.dispose();
                                    netDisposable = null;
                                }
                            }
                        }
                    }));

            // on mobile data: pause playback and ask the user
            disposables.add(ReactiveNetwork.observeNetworkConnectivity(getApplicationContext(), new PreLollipopNetworkObservingStrategy())
                    .subscribeOn(Schedulers.io())
                    .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED))
                    .filter(ConnectivityPredicate.hasType(ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_MMS, ConnectivityManager.TYPE_MOBILE_SUPL,
                            ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BoolResultConsumer<Connectivity>() {
                        @Override
                        public void accept(Connectivity t) {
                            // Every CONNECTED event on any mobile type shows the confirmation and
                            // pauses, even if the user chose to continue earlier.
                            showNetDialog();
                            safetyPopup.pause();
                        }
                    }));

            disposables.add(ReactiveNetwork.observeNetworkConnectivity(getApplicationContext(), new PreLollipopNetworkObservingStrategy())
                    .subscribeOn(Schedulers.io())
                    .filter(ConnectivityPredicate.hasState(NetworkInfo.State.DISCONNECTED))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BoolResultConsumer<Connectivity>() {
                        @Override
                        public void accept(Connectivity t) {
                            // A DISCONNECTED event for one network can arrive while another is
                            // still up, for example during a wifi-to-mobile handover, so overall
                            // availability is checked again before pausing.
                            if (!NetworkUtils2.isNetworkAvailable(getApplicationContext())) {
                                ToastUtils2.showShortText(getString(R.string.net_error_tip));
                                safetyPopup.pause();
                            }
                        }
                    }));
            // Built once per popup and reused by showNetDialog, which tests its visibility and
            // whether it is added.
            confirmDialog = TwoBtContentDialog.newInstance(false, false, 17);
            confirmDialog
                    .setContent("当前为非wifi环境，继续播放会消耗手机浏量")
                    .setLeftBtnText("暂停播放")
                    .setRightBtnText("继续播放")
                    .setLeftClickListener(new Callbacks.ClickListener() {
                        // Pausing here leaves the popup open; playback resumes only through the
                        // right button, the wifi observer or onResume.
                        @Override
                        public void onClick(View v) {
                            safetyPopup.pause();
                        }
                    })
                    .setRightClickListener(new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View v) {
                            safetyPopup.play();
                        }
                    });
        }
        if (!safetyPopup.isShowing()) {
            safetyPopup.showAsDropDown(titleLayout);
        } else {
            safetyPopup.dismiss();
        }
    }

    /**
     * Shows the dialog and keeps retrying every 800 ms until it is visible. First pass: not
     * visible and not added, so it is shown and a re-check is scheduled. If it is visible 800 ms
     * later, the else branch cancels the loop. If it is still added but not visible, it is
     * removed, and the next pass shows it again.
     */
    private synchronized void showNetDialog() {
        if (confirmDialog != null && !confirmDialog.isVisible()) {
            BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS, 800L, new BindingClickHelper.DisposableCallback() {
                @Override
                public void getDisposable(Disposable disposable) {
                    // Keeps only the newest delay handle, so the wifi observer, the dismiss
                    // listener or a later pass can cancel it.
                    netDisposable = disposable;
                }
            }, new Callbacks.DelayListener() {
                @Override
                public void onDelay(Long aLong) {
                    showNetDialog();
                }
            });
            if (!confirmDialog.isAdded()) {
                confirmDialog.show(getSupportFragmentManager(), "");
            } else {
                confirmDialog.remove(getSupportFragmentManager());
            }
        } else if (netDisposable != null) {
            netDisposable.dispose();
            netDisposable = null;
        }
    }

    /**
     * A new dialog is made on every call; the left button finishes the activity and the right one
     * resumes the video.
     */
    private void showExitConfirmDialog() {
        TwoBtContentDialog dialog = TwoBtContentDialog.newInstance(false, false, 17);
        dialog.setContent("退出后协议签署失败")
                .setLeftBtnText("确认退出")
                .setRightBtnText("继续观看")
                .setLeftClickListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setRightClickListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        safetyPopup.play();
                    }
                });
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Assigned when the activity is constructed, so it already exists when initWebView passes it
     * to AgentWeb.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An empty url is consumed and nothing is loaded.
            if (!CommonUtils2.isNotEmpty(url)) {
                return true;
            }
            // the page reports its result as a JSON object embedded in the url
            Matcher matcher = null;
            try {
                String tempUrl = url.replaceAll("%20", "\\+").replaceAll(":", "%3A").replaceAll("/", "%2F");
                String startUrl = URLDecoder.decode(tempUrl, "utf-8");
                // The greedy pattern spans from the first "{" to the last "}" in the decoded url.
                Pattern compile = Pattern.compile("\\{.*\\}", Pattern.CASE_INSENSITIVE);
                matcher = compile.matcher(startUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject jsonObject = null;
            // find() has to succeed before group() can be read; text that fails to parse leaves
            // jsonObject null.
            if (matcher != null && matcher.find()) {
                try {
                    jsonObject = JSON.parseObject(matcher.group());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // If the JSON has no status or an empty one, nothing happens: the url is not loaded
            // and the activity stays. Any status other than "0" or "1" still finishes, with no
            // toast.
            if (jsonObject != null) {
                String status = jsonObject.getString("status");
                if (CommonUtils2.isNotEmpty(status)) {
                    if (status.equals("0")) {
                        ToastUtils2.showShortText("操作成功！");
                        // Types "17", "13" and "12" post OperationSuccessEvent; "12" and "13" also
                        // record their own analytics event.
                        if (urlType.equals("17") || urlType.equals("13") || urlType.equals("12")) {
                            EventBusHelper.post(new OperationSuccessEvent());
                        }
                        if (urlType.equals("12")) {
                            AnalyticsEvents.signInsuranceDeal();
                        } else if (urlType.equals("13")) {
                            AnalyticsEvents.signSurePassDeal();
                        }
                    } else if (status.equals("1")) {
                        ToastUtils2.showShortText("操作失败！");
                    }
                    finish();
                }
            } else {
                // Loading the url here and returning true keeps every main-frame navigation inside
                // this WebView.
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        @RequiresApi(api = 21)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request != null && request.getUrl() != null) {
                // Subresource and iframe navigations return false and load normally; only
                // main-frame loads reach the String overload.
                if (!request.isForMainFrame()) {
                    return false;
                }
                String url = request.getUrl().toString();
                if (!CommonUtils2.isNotEmpty(url)) {
                    return true;
                }
                // The result of the String overload is ignored on purpose. Both overloads always
                // consume a main-frame navigation.
                shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load.
            handler.cancel();
        }
    };


    @Override
    public void onPause() {
        // The web view is paused before the activity's own pause, and the video after it.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
        if (safetyPopup != null) {
            safetyPopup.pause();
        }
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        // Runs on every return to the foreground, before playback resumes.
        WebCookieHelper.syncTokenCookies();

        if (safetyPopup != null) {
            // Resumes the popup video whenever the activity resumes, whatever state the user left
            // it in.
            safetyPopup.play();
        }
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
        if (safetyPopup != null) {
            // Dismissing triggers the popup's listener, which disposes the network observers and
            // calls finishInsuranceVideo on the page.
            safetyPopup.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A popup that exists but is hidden makes back finish the activity at once, skipping web
        // history. With no popup at all, AgentWeb may consume the key, and the default handling
        // runs only if it does not.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (safetyPopup != null) {
                if (safetyPopup.isShowing()) {
                    safetyPopup.pause();
                    showExitConfirmDialog();
                } else {
                    finish();
                }
                return true;
            }
            if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onPurchaseSuccess() {
        // Reveals the title-right button, whose click runs explainShow in the page.
        if (titleRightView != null) {
            titleRightView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sharePurchaseReload() {

    }
}
