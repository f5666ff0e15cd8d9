/*
 * Shows a clause page: a title bar above a WebView that loads the given url. Nothing is built in
 * the constructor. The first show sets up the window and title bar from the theme config held by
 * the AuthnHelper singleton, then adds the WebView, and later shows reuse both. The title bar's
 * back control and dismiss both stop any page still loading.
 */
package duia.cmic.sso.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import duia.cmic.sso.sdk.AuthThemeConfig;
import duia.cmic.sso.sdk.auth.AuthnHelper;
import duia.cmic.sso.sdk.SdkStrings;
import duia.cmic.sso.sdk.network.ResourceHelper;
import duia.cmic.sso.sdk.network.ClauseViewBuilder;

public class ClauseDialog extends Dialog {

    private String title;
    private String url;
    /**
     * Created by buildContentView; show treats null as meaning the window is not set up yet.
     */
    private LinearLayout container;
    private WebView webView;

    protected void setupWindow() {
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.setFeatureDrawableAlpha(0, 0);
        AuthThemeConfig authThemeConfig = AuthnHelper.getInstance(null).getAuthThemeConfig();
        int sdk = Build.VERSION.SDK_INT;
        // A status bar color of 0 leaves the window's bar colors untouched; any other value is
        // used for both the status and navigation bars.
        if (authThemeConfig.getStatusBarColor() != 0) {
            getWindow().addFlags(Integer.MIN_VALUE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(authThemeConfig.getStatusBarColor());
            getWindow().setNavigationBarColor(authThemeConfig.getStatusBarColor());
        }
        // From API 23 the decor flags are replaced outright: light status bar icons when the theme
        // says so, otherwise all flags cleared to 0.
        if (sdk >= 23) {
            int status = 0;
            if (authThemeConfig.isLightColor()) {
                status = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getWindow().getDecorView().setSystemUiVisibility(status);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(status);
            }
        }
        ViewGroup contentView = buildContentView();
        setContentView(contentView);
    }

    public ClauseDialog(Context context, int themeResId,String title, String url) {
        super(context, themeResId);
        try {
            this.title = title;
            this.url = url;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private ViewGroup buildContentView() {
        try {
            container= new LinearLayout(getContext());
            container.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.container.setLayoutParams(layoutParams);
            AuthThemeConfig authThemeConfig = AuthnHelper.getInstance(null).getAuthThemeConfig();
            int declineResID = authThemeConfig.getClauseLayoutResID();
            // A null or empty title falls back to the built-in title for the app language type,
            // which indexes CLAUSE_TITLES.
            String title = TextUtils.isEmpty(this.title) ? SdkStrings.CLAUSE_TITLES[authThemeConfig.getAppLanguageType()] : this.title;
            // A value of -1 means no custom layout, so the default bar with its own back listener
            // is built instead. With a custom layout, the back listener is attached only if a
            // return view id name is set and resolves to a view.
            if (declineResID != -1) {
                View customTop = getLayoutInflater().inflate(declineResID,this.container,false);
                View  topBar = ClauseViewBuilder.buildTitleBar(this.getContext(), customTop, 0x111111, 0, title, null);
                String returnId = authThemeConfig.getClauseLayoutReturnID();
                if (!TextUtils.isEmpty(returnId)) {
                    View ivReturn = topBar.findViewById(ResourceHelper.getViewId(this.getContext(), returnId));
                    if (ivReturn != null) {
                        ivReturn.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {
                                // show creates webView before the dialog appears, so it exists by
                                // the time the bar can be clicked.
                                webView.stopLoading();
                                ClauseDialog.this.cancel();
                            }
                        });
                    }
                }
                this.container.addView(topBar);
            } else {
                RelativeLayout topBar = ClauseViewBuilder.buildTitleBar(this.getContext(), null, 0x111111, 0x222222, title, new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        webView.stopLoading();
                        ClauseDialog.this.cancel();
                    }
                });
                this.container.addView(topBar);
            }
        }catch (Exception e){
            // Any failure is only printed, and the container, possibly without a title bar, is
            // still returned.
            e.printStackTrace();
        }
        return this.container;
    }

    private void initWebView() {
        this.webView = new WebView(this.getContext());
        // Settings come through WebViewLancet, which turns file access off whatever value is
        // passed.
        WebSettings settings = WebViewLancet.com_evdanix_webview_hook_WebViewHookList_getSettingsProxy(this.webView);
        WebViewLancet.com_evdanix_webview_hook_WebViewHookList_setAllowFileAccessProxy(settings, false);
        settings.setAllowContentAccess(false);
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        // -1 is MATCH_PARENT for both sizes; the WebView is added after the title bar, so the page
        // sits below it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        this.container.addView(this.webView, layoutParams);
        // Every link is loaded in this same WebView, and returning true stops the system from
        // handling it elsewhere.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        this.webView.loadUrl(this.url);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // webView is null if the dialog was never shown.
        if (this.webView != null) {
            this.webView.stopLoading();
        }
    }

    @Override
    public void show() {
        if (this.container == null) {
            setupWindow();
        }
        if (webView == null) {
            initWebView();
        }
        super.show();
    }

}
