/*
 * Shows a web page in an AgentWeb view under a titled header. The intent supplies the URL and a
 * type code, page titles fill the header, a "supportJs" object is exposed to page scripts, and
 * type codes 53 and 54 add a right-hand header button. The Chrome client hands upload callbacks to
 * WebViewCamerUtils; picker, camera and crop results come back through onActivityResult under
 * request codes 1, 50, 60 and 5003 and are then passed to the page. Back closes the screen on
 * order-list and payment-result pages or when isFinish is set, and otherwise steps back through
 * web history.
 */
package com.evdanix.lorlevia.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.evdanix.lorlevia.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.TopActivityHolder;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import app.facade.UserInfoHelper;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listener.HomeSectionListener;
import pay.utils.WebCookieHelper;
import pay.webview.ReloadEvent;

import duia.lorlevia.core.webview.other.WebViewCamerUtils;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class PayWebViewActivity extends DActivity implements Callbacks.ClickListener, IInsuranceView, HomeSectionListener {
    private AgentWeb agentWeb;
    private RelativeLayout rl_content, rl_back;
    private TextView tv_title, tv_title_right;
    private View line;
    private ProgressDialog progressDialog;
    private String url;
    private String urlType;
    private ImageView iv_title_share;
    /**
     * Holds the current share subscription. It is disposed when a newer one arrives or when the
     * loading dialog is dismissed.
     */
    private Disposable disposable;
    /**
     * Shared by the Chrome client and onActivityResult. It holds the page's pending upload
     * callbacks between opening a chooser and delivering the result.
     */
    private WebViewCamerUtils utils;
    private String wx_path;
    private String wx_originalId;

    /**
     * This client and the Chrome client below are handed to AgentWeb in initWebView. They run on
     * every page the view loads, including pages reloaded after onNewIntent.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every branch returns true, so the view never follows a link by itself. A non-blank
            // URL is reloaded through the String overload, and a null request or a blank URL
            // simply stops the navigation.
            if (request != null) {
                if (request.getUrl() != null) {
                    String url = request.getUrl().toString();
                    if (CommonUtils2.isNotBlank(url)) {
                        shouldOverrideUrlLoading(view, url);
                        return true;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (CommonUtils2.isNotBlank(url)) {
                //所有咨询课程去除头部分享
                if (url.contains(".evdanix.com/c/")) {
                    iv_title_share.setVisibility(View.VISIBLE);
                } else {
                    iv_title_share.setVisibility(View.GONE);
                }
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String title = view.getTitle();
            // Only a non-blank title replaces the header. onReceivedTitle below sets the title
            // without this check.
            if (CommonUtils2.isNotBlank(title)) {
                tv_title.setText(title);
            }

            //所有咨询课程去除头部分享
            if (url.contains(".evdanix.com/c/")) {
                iv_title_share.setVisibility(View.VISIBLE);
            } else {
                iv_title_share.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error stops the load, with no option to continue.
            handler.cancel();   // 证书校验失败时停止加载
        }
    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            // Stores the callback so that onActivityResult under request code 1 can hand back the
            // chosen item's Uri.
            utils.setmUploadMessage(uploadMsg);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);

        }

        @Override
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            utils.setmUploadMessage(uploadMsg);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), 1);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Unlike the two overloads above, these paths open WebViewCamerUtils' dialog. The
            // result then arrives under request codes 50, 60 or 5003 rather than 1.
            utils.setmUploadMessage(uploadMsg);
            utils.ShowDialog();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            tv_title.setText(title);
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            utils.setmUploadMessage1(filePathCallback);
            utils.ShowDialog();
            // Returning true means the page waits until filePathCallback is called, which happens
            // in onActivityResult for code 5003.
            return true;
        }
    };
    /**
     * When true, back always closes the screen, whatever the current URL. It is set through reLoad
     * and setFinish.
     */
    private boolean isFinish = false;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_normal_webview;
    }

    @Override
    public void findView(View contentView, Bundle savedInstanceState) {
        tv_title = FBIA(R.id.tv_title);
        rl_content = FBIA(R.id.rl_content);
        rl_back = FBIA(R.id.rl_back);
        iv_title_share = FBIA(R.id.iv_title_share);
        tv_title_right = FBIA(R.id.tv_title_right);
        line = FBIA(R.id.line);
    }

    @Override
    public void initDataBeforeView() {

        url = getIntent().getStringExtra("url");
        urlType = getIntent().getStringExtra("urlType");
        wx_path = getIntent().getStringExtra("wx_path");
        wx_originalId = getIntent().getStringExtra("wx_originalId");


        // finish() does not return early, so the camera helper below is still created for a screen
        // that is closing.
        if (!CommonUtils2.isNotBlank(url)) {
            finish();
        }
        //初始化拍照
        utils = new WebViewCamerUtils(PayWebViewActivity.this);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        initWebView();
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(rl_back, this);
        BindingClickHelper.bindClicks(iv_title_share, this);
        BindingClickHelper.bindClicks(tv_title_right, this);
    }


    public void initWebView() {
        // Clearing the container first lets onNewIntent call this again and replace the old web
        // view instead of stacking a second one.
        rl_content.removeAllViews();
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(rl_content, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator().setWebViewClient(webViewClient).setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setMainFrameErrorView(R.layout.webview_nonet_layout, -1).closeWebViewClientHelper().createAgentWeb()
                .ready()
                .go(url);
        // Pages cannot render text smaller than 8.
        agentWeb.getAgentWebSettings().getWebSettings().setMinimumFontSize(8);
        agentWeb.getJsInterfaceHolder().addJavaObject("supportJs", new SupportJS(PayWebViewActivity.this, PayWebViewActivity.this, wx_path, wx_originalId));
        // Type "53" shows an invitation-records button. Type "54" shows a purple partner-rules
        // button and hides the divider line. Any other type leaves the button as the layout
        // defines it.
        if (urlType.equals("53")) {
            tv_title_right.setVisibility(View.VISIBLE);
            tv_title_right.setText("邀请记录");
        } else if (urlType.equals("54")) {
            tv_title_right.setTextColor(Color.parseColor("#4F3199"));
            tv_title_right.setVisibility(View.VISIBLE);
            tv_title_right.setText("合伙人规则");
            line.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_back) {
            String url = agentWeb.getWebCreator().getWebView().getUrl();
            // Short-circuit order matters here. agentWeb.back() runs only when none of the earlier
            // checks close the screen; it navigates back and returns false when there is no
            // history left. On a commodity page, back() still navigates before the screen is
            // finished.
            if (isFinish || !CommonUtils2.isNotBlank(url) || url.contains(".evdanix.com/wap/order/list")
                    || url.contains(".evdanix.com/pay/fail")
                    || url.contains(".evdanix.com/pay/success") || !agentWeb.back()
                    || url.contains(".evdanix.com/wap/commodity")) {
                finish();
            }
        } else if (i == R.id.iv_title_share) {

        } else if (i == R.id.tv_title_right) {
            if (urlType.equals("53")) {
                // Logged-in users go straight to the invitation screen. Otherwise, scheme 61591 is
                // started with a bundle describing where the request came from.
                if (UserInfoHelper.isLogin2()) {
                    IntentUtils.jumpPartnerInvitation(this);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "lorlevia");
                    bundle.putString("task", "finish");
                    bundle.putString("from_location", "from_partner_invitation");
                    bundle.putString("scene", "my_index");
                    bundle.putString("position", "r_wdzcwz_myregister");
                    SchemeHelper.startScheme(61591, bundle);
                }
            } else if (urlType.equals("54")) {
                // For type 54, the rules are shown by calling the page's window.Hybrid.ruleShow
                // function.
                agentWeb.getJsAccessEntrace().quickCallJs("window.Hybrid.ruleShow");
            }
        }

    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        // Token cookies are synced on every resume, after the web view itself has resumed.
        WebCookieHelper.syncTokenCookies();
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

        // Mirrors the header back button, except that commodity pages are not special-cased. When
        // AgentWeb does not consume the key, the event falls through to the default handling,
        // which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && agentWeb != null && agentWeb.getWebCreator() != null && agentWeb.getWebCreator().getWebView() != null) {
            //判断是否可以返回上一层
            String url = agentWeb.getWebCreator().getWebView().getUrl();
            if (isFinish || !CommonUtils2.isNotBlank(url)) {
                finish();
                return true;
            }

            if (url.contains(".evdanix.com/wap/order/list")
                    || url.contains(".evdanix.com/pay/fail")
                    || url.contains(".evdanix.com/pay/success")) {
                finish();
                return true;
            }
            //处理网页返回事件
            if (agentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * super.onActivityResult is deliberately not called. Only the request codes handled below get
     * any processing.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // 0 is RESULT_CANCELED: for the upload request codes, WebViewCamerUtils is told through
        // reportH5, and nothing is delivered.
        if (resultCode == 0) {
            if (requestCode == 1 || requestCode == 50 ||
                    requestCode == 60 ||
                    requestCode == 5003) {
                utils.reportH5();
            }
            return;
        }


        switch (requestCode) {

            case 1:
                if (utils.getmUploadMessage() != null) {
                    // A null intent delivers null to the page.
                    utils.getmUploadMessage().onReceiveValue(intent == null ? null : intent.getData());
                }
                break;

            case 50:
                try {
                    if (utils.getmUploadMessage1() == null) {
                        return;
                    }
                    // Camera case: the captured image is cropped at a 1:1 aspect ratio, and the
                    // crop result returns under code 5003. If no upload callback is waiting,
                    // nothing is cropped.
                    if (utils.getImageUriFromCamera() != null) {
                        utils.cropImage(utils.getImageUriFromCamera(), 1, 1, 5003);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    utils.reportH5();
                }
                break;

            case 60:
                if (intent != null && intent.getData() != null) {
                    // Picked-image case: same 1:1 crop, also returning under code 5003.
                    utils.cropImage(intent.getData(), 1, 1, 5003);
                }
                break;

            case 5003:
                // The temp file name includes the helper's counter, which is then incremented, so
                // each crop reads a new file. Counter 3 reads "temporary3.png", and the next crop
                // reads "temporary4.png".
                String path = String.valueOf(this.getExternalCacheDir()) + "/temporary" + utils.getPN() + ".png";
                utils.setPN(utils.getPN() + 1);
                Bitmap bitmap = utils.GetBitmap(path, 320, 320);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 70, baos);
                // The cropped Uri goes to whichever callback type the page registered. That is a
                // single Uri for the old openFileChooser path, or a one-element array for
                // onShowFileChooser.
                if (utils.getmUploadMessage() != null) {
                    utils.getmUploadMessage().onReceiveValue(utils.getCropImageUri());
                }
                if (utils.getmUploadMessage1() != null) {
                    Uri[] uris = new Uri[1];
                    uris[0] = utils.getCropImageUri();
                    utils.getmUploadMessage1().onReceiveValue(uris);
                }
                break;
        }
    }


    @Override
    public void showShareLoading() {
        // The dialog is created once and reused on later calls. Dismissing it, including by
        // touching outside, disposes the pending share subscription.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            progressDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (disposable != null) {
                        disposable.dispose();
                        disposable = null;
                    }
                }
            });
            progressDialog.setCancelOnTouchOutside(true);
            progressDialog.setLoadingText("加载中...");
        }
        progressDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideShareLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onShareSubscribe(Disposable dis) {
        // At most one share subscription is live: any earlier one is disposed before it is
        // replaced.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = dis;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rereads every extra and rebuilds the web view for the new URL. The old instance is
        // destroyed first so that its lifecycle ends before initWebView clears the container.
        url = intent.getStringExtra("url");
        urlType = intent.getStringExtra("urlType");
        wx_path = intent.getStringExtra("wx_path");
        wx_originalId = intent.getStringExtra("wx_originalId");
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        initWebView();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // After finishing, scheme 61593 is started whenever TopActivityHolder reports no top
        // match.
        if (!TopActivityHolder.getInstance().isTopMatched()) {
            SchemeHelper.startScheme(61593, null);
        }
    }

    @Override
    public void showVideoDialog(String url) {

    }

    /**
     * isFinish is set before loading, so a back press on the new page already follows the new
     * flag.
     */
    public void reLoad(String url, boolean isFinish) {
        this.isFinish = isFinish;
        agentWeb.getUrlLoader().loadUrl(url);
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go first through PermissionResultHook, which records denial flags and
        // then calls onRequestPermissionsResultOriginal.
        PermissionResultHook.com_evdanix_permission_pop_library_HookList_onRequestPermissionsResultHook(this,requestCode,permissions,grantResults);
    }

    final void onRequestPermissionsResultOriginal(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // For request code 1, the camera opens only when the last entry in grantResults is
                // granted.
                if (grantResults.length >= 1 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED) {
                    utils.clickCamera();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void sharePurchaseReload() {
        if (agentWeb != null){
            // Asks the page to reload itself through its appReload function rather than reloading
            // from the native side.
            agentWeb.getJsAccessEntrace().quickCallJs("appReload");
        }
    }

    /**
     * Declared sticky, so when this subscriber is registered with EventBus it also receives a
     * ReloadEvent posted before registration. Delivery happens on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onReload(ReloadEvent event){
        if (event != null){
            if (agentWeb != null && agentWeb.getUrlLoader() != null){
                agentWeb.getUrlLoader().reload();
            }
        }
    }

    private static class PermissionResultHook {

        private PermissionResultHook() {}

        @Insert(value = "onRequestPermissionsResult", mayCreateSuper = false)
        @TargetClass(value = "android.app.Activity", scope = Scope.ALL)
        static void com_evdanix_permission_pop_library_HookList_onRequestPermissionsResultHook(PayWebViewActivity activity, int requestCode, String[] permissions, int[] grantResults) {
            Log.d("requestPermissionsProxy","onRequestPermissionsResultHook ");
            // Runs only on API 23 and above, where shouldShowRequestPermissionRationale is
            // available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 判断哪些权限被拒绝了
                for (int i = 0, len = permissions.length; i < len; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    int requestPNum = SPUtils.getInstance("SP_NAME_PERMISSION_REQUEST_NUM").getInt(permission,0);
                    boolean shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(permission);
                    // A permission is flagged only when it is denied, no rationale would be shown,
                    // and it has been requested before. For example, a denial with no rationale
                    // and a count of 2 gives true, while a count of 0 always gives false. The flag
                    // is stored per permission name.
                    boolean denyAndDontAskAgain = (grantResult == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale && requestPNum > 0);
                    SPUtils.getInstance("DUIA_PERMISSION_ASK").put(permission,denyAndDontAskAgain);
                    Log.d("requestPermissionsProxy","permission = "+permission+", grantResult = "+grantResult+", shouldShowRequestPermissionRationale = "+shouldShowRequestPermissionRationale);
                    Log.d("requestPermissionsProxy","denyAndDontAskAgain = "+denyAndDontAskAgain);
                    Log.d("requestPermissionsProxy","requestPNum = "+requestPNum);
                }
            }
            // The result always reaches the activity's own handling after the flags are recorded.
            activity.onRequestPermissionsResultOriginal(requestCode, permissions, grantResults);
        }

    }
}
