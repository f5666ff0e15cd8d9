/*
 * Shows a shop or class-service page and runs the Alipay installment payment the page asks for.
 * onCreate wires the views, the presenter and the script bridge, then loads the URL.
 * startHuabeiPay stores the order in PayCreater, asks the presenter for the order's pay details,
 * and from there goes either to WeChat or to a signed Alipay request that HbPayer runs. The Alipay
 * result comes back on payHandler, which reports to the host callback held in PayCreater. The
 * editing flag is shared by the bar's back button and the hardware back key.
 */
package pay.webview;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.tool_core.net.BaseModel;

import pay.clientZfb.AlipayResult;
import pay.clientZfb.HbPayer;
import pay.clientZfb.R;
import pay.clientZfb.paypost.PayDetailsCallBack;
import pay.clientZfb.paypost.PayListEntity;
import pay.clientZfb.paypost.PayPresenter;
import pay.clientZfb.paypost.ZfbSignInfoCallBack;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.utils.WebCookieHelper;

/**
 * The pay module's web screen: loads the shop or class-service page named by the extras "url"
 * (built by WapJumpUtils), "urlType" and "scene", with the login token as a cookie when the host
 * asks for it. The page's title shows in the bar; back goes back in the page first. The page's
 * script talks to the app through PayJsBridge ("supportJs").
 */
public class PayWebActivity extends Activity implements PurchaseCallback {

    private WebView webView;
    private TextView titleView;
    /**
     * Set only through updateEditStatus; while true, neither the bar's back button nor the back
     * key steps back through the page history.
     */
    private boolean editing;
    private PayPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_web_activity);
        titleView = findViewById(R.id.pay_web_title);
        webView = findViewById(R.id.pay_web_view);
        findViewById(R.id.pay_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editing && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onBackPressed();
                }
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
            }
        });
        presenter = new PayPresenter(this, this);
        // The bridge needs the presenter, so the presenter must be built first.
        webView.addJavascriptInterface(new PayJsBridge(this, presenter), "supportJs");
        // The token cookies are synced before loadUrl so that the first request of the page can
        // carry them.
        WebCookieHelper.syncTokenCookies();
        String url = getIntent().getStringExtra("url");
        // Without a URL there is nothing to show; the early return keeps loadUrl from running on
        // null or "".
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    /** Alipay installment (花呗分期) of an order, asked for by the page: the pay step with the installments given. */
    public void startHuabeiPay(final String orderId, String voucherNo, final String fqNum, String fqSellerPercent) {
        // The order is stored in the shared PayCreater first because payHandler reads it back from
        // there to report the result; a null id is stored as "".
        PayCreater.getInstance().setOrderId(orderId);
        // Read once and captured, so the same value reaches both findPayDetails and the WeChat
        // call.
        final boolean isBookPay = PayCreater.getInstance().isBookPay();
        presenter.findPayDetails(orderId, voucherNo, isBookPay, new PayDetailsCallBack() {
            @Override
            public void postException(BaseModel baseModel) {
                Toast.makeText(PayWebActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void postErro(Throwable e) {
                Toast.makeText(PayWebActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void callwxPay(String msg) {
                presenter.wxWapPayPackage(msg, isBookPay);
            }

            @Override
            public void successCallZfbPay(PayListEntity details) {
                // The signed Alipay string is fetched for the order's pay number and the chosen
                // number of installments; HbPayer then runs the payment and posts its result to
                // payHandler.
                presenter.getZFBHbPayInfo(details.getPayNum(), fqNum, new ZfbSignInfoCallBack() {
                    @Override
                    public void success(String js) {
                        new HbPayer().payAsync(PayWebActivity.this, payHandler, js);
                    }
                });
            }

            @Override
            public void faileCallZfbPay(PayListEntity details) {
                Toast.makeText(PayWebActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The Alipay client's answer: the host hears whether the order was paid. */
    private final Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // This is the id stored by startHuabeiPay unless another setOrderId ran since.
            String orderId = PayCreater.getInstance().orderId;
            // Only the status "9000" counts as paid; any other status, such as "6001", and a null
            // status both take the fail branch, because equals is called on the literal.
            if ("9000".equals(new AlipayResult((String) msg.obj).resultStatus)) {
                Toast.makeText(PayWebActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // PayCreater.callBack must have been set by the host before this result arrives;
                // the user state is refreshed before paySuccess is reported.
                PayCreater.getInstance().callBack.updateUserState();
                PayCreater.getInstance().callBack.paySuccess(orderId);
            } else {
                Toast.makeText(PayWebActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                PayCreater.getInstance().callBack.payFail(orderId);
            }
        }
    };

    @Override
    public void sharePurchaseReload() {
        webView.evaluateJavascript("appReload()", null);
    }

    @Override
    public void onRefreshUi() {
    }

    @Override
    public void goConfirmRoute() {
        webView.evaluateJavascript("Hybrid.goConfirmRoute()", null);
    }

    /** The page opened (true) or closed its edit mode; back then leaves the page as it is. */
    public void updateEditStatus(boolean editing) {
        this.editing = editing;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check covers a back key that arrives when onCreate did not finish setting up
        // the WebView.
        if (keyCode == KeyEvent.KEYCODE_BACK && !editing && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy so that its resources are released
            // while the activity still exists.
            webView.destroy();
        }
        super.onDestroy();
    }
}
