/*
 * Hosts a payment page in an AgentWeb view inside rl_content, loading the "url" extra and sending
 * every non-empty URL the page navigates to into PayPresenter.handleUrl instead of letting the
 * WebView follow it. File uploads requested by the page are parked in WebViewCamerUtils, and
 * onActivityResult later hands the picked, shot or cropped image URI back to the stored page
 * callback. Event bus messages either reload the current page or load a payment result URL with
 * isFinish set. Once isFinish is set, back presses close the activity instead of walking the web
 * history. finish() may also jump to a main screen when none is on the activity stack.
 */
package duia.lorlevia.core.webview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.ChromeClientCallbackManager;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.ActivityStackHelper;
import duia.lorlevia.core.helper.ClassJumpHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.SchemeHelper;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.waplogin.IntentUtils;
import duia.lorlevia.core.webview.presenter.PayPresenter;
import pay.webview.ReloadEvent;
import duia.lorlevia.core.webview.other.WXPayEvent;
import duia.lorlevia.core.webview.other.WebViewCamerUtils;
import duia.lorlevia.duiacore.R;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class PayWebViewActivity extends DActivity implements DialogListeners.DialogClickListener, TraceFieldInterface {
    private AgentWeb agentWeb;
    private TextView tv_title;
    private RelativeLayout rl_content;
    private RelativeLayout rl_back;//返回按钮

    private PayPresenter payPresenter;
    private WebViewCamerUtils utils;
    private String url;
    private String urlType;
    /**
     * Read from the "goMain" extra and defaulting to true; finish() checks it before opening the
     * main screen when no main activity is on the stack.
     */
    private boolean goMain = true;//true为跳转到首页


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_normal_webview;
    }

    /***
     * 初始化数据
     */
    @Override
    public void initDataBeforeView() {
        url = getIntent().getStringExtra("url");
        urlType = getIntent().getStringExtra("urlType");
        goMain=getIntent().getBooleanExtra("goMain",true);
        // finish() only marks the activity to close, so the presenter and the camera helper below
        // are still created for an empty url.
        if (!StringUtils2.isNotEmpty(url)) finish();
        // The presenter gets urlType along with this activity, and every URL the page tries to
        // open is handed to it.
        payPresenter = new PayPresenter(this, urlType);
        utils = new WebViewCamerUtils(this);
    }

    /***
     * 获取View
     * */
    @Override
    public void findView(View mContentView, Bundle savedInstanceState) {
        tv_title = FBIA(R.id.tv_title);
        rl_content = FBIA(R.id.rl_content);
        rl_back = FBIA(R.id.rl_back);
    }

    /***
     * 初始化数据当View初始化后
     */
    @Override
    public void initDataAfterView() {
    }

    /***
     * 初始化View
     */
    @Override
    public void initView(View mContentView, Bundle savedInstanceState) {
        initWebView();
    }


    //初始化webView
    public void initWebView() {
        // Clearing the container first means a repeated initWebView call replaces the old web view
        // rather than stacking a second one.
        rl_content.removeAllViews();
        // Fills rl_content (-1 is MATCH_PARENT both ways), wires the title callback and the two
        // clients below, shows the no-network layout on main frame errors, and starts loading url.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(rl_content, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setReceivedTitleCallback(receivedTitleCallback)
                .setWebViewClient(webViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setSecurityType(AgentWeb.SecurityType.strict)
                .setMainFrameErrorView(R.layout.webview_nonet_layout, -1)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(url);

        // Page scripts reach JsBridge under the name "supportJs"; it is registered right after
        // loading has been started.
        agentWeb.getJsInterfaceHolder().addJavaObject("supportJs", new JsBridge(this));
    }


    @Override
    public void initListener() {
        ClickHelper.bindClick(rl_back, this);
    }

    private ChromeClientCallbackManager.ReceivedTitleCallback receivedTitleCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            tv_title.setText(title);
        }

    };


    private WebViewClient webViewClient = new WebViewClient() {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            // The request-based overload only unwraps the URL and delegates to the string
            // overload; it returns true even for a null request, so the WebView never loads
            // anything by itself.
            if (request != null && request.getUrl() != null) {
                final String url = request.getUrl().toString();
                if (StringUtils2.isNotEmpty(url)) shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // Returning true for every URL means the page moves on only when the presenter loads
            // something into the view.
            if (StringUtils2.isNotEmpty(url)) payPresenter.handleUrl(view, url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Refreshes the header from the loaded document's title, keeping the current text when
            // that title is empty.
            String title = view.getTitle();
            if (StringUtils2.isNotEmpty(title)) tv_title.setText(title);
        }

    };


    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        // These openFileChooser overloads carry no @Override because older Android WebViews look
        // them up by name. The first two open a system chooser (images only, or any type) with
        // request code 1, which onActivityResult answers.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            utils.setmUploadMessage(uploadMsg);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            PayWebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);

        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {

            utils.setmUploadMessage(uploadMsg);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            PayWebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), 1);

        }

        // The three-argument form and onShowFileChooser show the helper's dialog instead of a
        // plain chooser.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            utils.setmUploadMessage(uploadMsg);
            utils.ShowDialog();

        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {

            // The Lollipop+ path keeps its Uri[] callback in the separate mUploadMessage1 slot,
            // and returning true tells the WebView that this code will answer it.
            utils.setmUploadMessage1(filePathCallback);
            utils.ShowDialog();
            return true;
        }


    };


    /**
     * 监听回退键
     */

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The URL is read before any back navigation. The page closes when isFinish is set, the
        // URL is empty, or it is the order list, pay fail or pay success page. Otherwise it goes
        // back in history and closes if there is none. If going back worked but the old URL was a
        // commodity page, it closes too.
        if (view.getId() == R.id.rl_back) {
            String url = agentWeb.getWebCreator().get().getUrl();
            if (isFinish || (!StringUtils2.isNotEmpty(url) || url.contains(".evdanix.com/wap/order/list") || url.contains(".evdanix.com/pay/fail") || url.contains(".evdanix.com/pay/success"))) {
                finish();
            } else if (!agentWeb.back()) {
                this.finish();
            } else if (url.contains(".evdanix.com/wap/commodity")) {//返回商品详情界面直接关闭页面
                this.finish();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPause() {
        // Web view lifecycle calls are forwarded so the page pauses, resumes and is torn down
        // together with the activity.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
        ClassJumpHelper.setEnabled(true);
    }

    /**
     * Set to true by reLoad after a payment event, which makes both the back key and the back
     * button close the page whatever its history.
     */
    private boolean isFinish = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Non-back keys, and any state without a live web view, get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || agentWeb == null || agentWeb.getWebCreator() == null || agentWeb.getWebCreator().get() == null)
            return super.onKeyDown(keyCode, event);
        final String url = agentWeb.getWebCreator().get().getUrl();
        // Uses the same close rule as the back button. Otherwise AgentWeb may use the key to go
        // back in history, and if it doesn't, the default back handling runs. Unlike the button,
        // there is no commodity page check here.
        if (isFinish || (!StringUtils2.isNotEmpty(url) || url.contains(".evdanix.com/wap/order/list") || url.contains(".evdanix.com/pay/fail") || url.contains(".evdanix.com/pay/success"))) {
            finish();
            return true;
        }
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }


    //刷新
    public void reLoad(String url, boolean isFinish) {
        // The flag is set before loading, so from the newly loaded page, such as a payment result,
        // the back key closes the activity.
        setFinish(isFinish);
        agentWeb.getLoader().loadUrl(url);
    }


    /**
     * 回调处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean flag = false;

        switch (requestCode) {
            case 1:
                // Only the last grant result decides. For example, results [GRANTED, DENIED] leave
                // the camera closed, and a denial does nothing else.
                if (grantResults.length >= 1 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED) {
                    flag = true;
                }
                if (flag) {
                    utils.clickCamera();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result for one of the upload request codes goes to reportH5 in the else
        // branch instead.
        if (resultCode != RESULT_CANCELED) {

            switch (requestCode) {
                case 1:
                    if (utils.getmUploadMessage() != null) {
                        // Request code 1 passes the chosen URI, or null when no data came back, to
                        // the legacy single-URI callback.
                        utils.getmUploadMessage().onReceiveValue(data == null ? null : data.getData());
                    }
                    break;

                //相机返回码
                case 50:
                    try {
                        // Below Lollipop the temp URI is cropped for the single-URI callback, and
                        // on newer versions the camera URI is cropped for the Uri[] callback. Both
                        // crop at 1:1 and come back as 5003, and any exception is reported through
                        // reportH5.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                        {
                            if (utils.getmUploadMessage() != null && utils.getTempuri() != null) {
                                utils.cropImage(utils.getTempuri(), 1, 1, 5003);
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (utils.getmUploadMessage1() != null && utils.getImageUriFromCamera() != null) {
                                utils.cropImage(utils.getImageUriFromCamera(), 1, 1, 5003);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        utils.reportH5();
                    }
                    break;


                //选择图片返回码
                case 60:

                    // A gallery pick with data is cropped at 1:1 and answered later as 5003; a
                    // pick without data leaves the page callback waiting.
                    if (data != null && data.getData() != null) {
                        utils.cropImage(data.getData(), 1, 1, 5003);//裁剪,并保存
                    }
                    break;


                //裁剪照片
                case 5003:
                    // Builds a numbered file name in the external cache and bumps the counter, so
                    // successive crops read temporary0.png, then temporary1.png. The file is then
                    // read back through GetBitmap with 320, 320.
                    String pathDir = getExternalCacheDir() + "/temporary" + utils.getPN() + ".png";
                    utils.setPN(utils.getPN() + 1);
                    Bitmap bitmap = utils.GetBitmap(pathDir, 320, 320);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);

                    // Whichever callback is set gets the crop URI: a single Uri for the legacy
                    // path, an array of one for Lollipop+.
                    if (utils.getmUploadMessage() != null)
                        utils.getmUploadMessage().onReceiveValue(utils.getCropImageUri());//把文件地址传给js
                    if (utils.getmUploadMessage1() != null)
                        utils.getmUploadMessage1().onReceiveValue(new Uri[]{utils.getCropImageUri()});//把文件地址传给js
                    break;


            }

        } else {
            // Cancelled results for codes other than the four upload codes are ignored.
            if (requestCode == 1 || requestCode == 50 || requestCode == 60 || requestCode == 5003)
                utils.reportH5();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // After closing, SchemeHelper.jump is called only when goMain is true and no main activity
        // is on the stack.
        if(!ActivityStackHelper.getInstance().hasMainActivity()&&goMain)
            SchemeHelper.jump(3992, 61593, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageChangeEvent(WXPayEvent event) {
        // A missing event or an empty order id closes the page. Otherwise the result URL built
        // from the event's urlType and orderId is loaded with isFinish set to true.
        if (event == null || !StringUtils2.isNotEmpty(event.getOrderId())) {
            finish();
            return;
        }
        reLoad(IntentUtils.getPaySuccessOrFaileUrl(event.getUrlType(), event.getOrderId()), true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReload(ReloadEvent event) {
        // Being sticky, this event is also delivered when the subscriber registers after it was
        // posted. It is ignored until agentWeb and its loader exist.
        if (event == null || agentWeb == null || agentWeb.getLoader() == null) return;
        agentWeb.getLoader().reload();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The tracing agent is told about each lifecycle step before the superclass handles it.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
