package pay.webview;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import pay.clientZfb.R;
import pay.utils.WebCookieHelper;

/**
 * The pay module's web screen: loads the shop or class-service page named by the extras "url"
 * (built by WapJumpUtils), "urlType" and "scene", with the login token as a cookie when the host
 * asks for it. The page's title shows in the bar; back goes back in the page first.
 */
public class PayWebActivity extends Activity {

    private WebView webView;
    private TextView titleView;
    private boolean editing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_web_activity);
        titleView = findViewById(R.id.pay_web_title);
        webView = findViewById(R.id.pay_web_view);
        findViewById(R.id.pay_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
            }
        });
        WebCookieHelper.syncTokenCookies();
        String url = getIntent().getStringExtra("url");
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    /**
     * Alipay installment (花呗分期) of an order, asked for by the page. No payment service is
     * reachable from this build, so the order stays unpaid and the user is told so.
     */
    public void startHuabeiPay(String orderId, String voucherNo, String fqNum, String fqSellerPercent) {
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
    }

    /** The page opened (true) or closed its edit mode; back then leaves the page as it is. */
    public void updateEditStatus(boolean editing) {
        this.editing = editing;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !editing && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
