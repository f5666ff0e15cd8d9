/*
 * Shows one web page in a WebView with back, forward and refresh/stop buttons that share one
 * listener. onCreate derives the address from the intent data, binds the views and configures the
 * WebView with JavaScript and zoom. It then attaches a view client and a chrome client, which
 * receive this activity, and loads the page. The loading flag and the WebView history set the
 * button states in updateNavButtons, and the back key walks that history before closing.
 */
package com.evdanix.kj.kjb.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.kj.kjb.DrawableRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;

public class MentionsActivity extends Activity
{
    /**
     * Only its scheme is compared, to decide whether the intent data carries the page address in
     * its uid parameter.
     */
    private static final Uri messageUri = Uri
            .parse("com.youku.paike://message_private_url");

    private String url;

    TextView titleView;

    ProgressBar progressBar;

    WebView webView;

    boolean loading = false;

    private ImageView backButton, nextButton;

    ImageView refreshButton;

    private Handler handler = new Handler();

    private void parseIntentUrl()
    {
        Uri uri = getIntent().getData();
        if (uri != null)
        {
            // Another scheme or a missing uid leaves url null, and the next check turns that into
            // about:blank.
            if (messageUri.getScheme().equals(uri.getScheme()))
            {
                url = uri.getQueryParameter("uid");
            }
        }
        if (url == null)
        {
            url = "about:blank";
        }
        if (url.indexOf("www") == 0)
        {
            url = "http://" + url;
        }
        String scheme = Uri.parse(url).getScheme();
        // Any address whose scheme is not http or https, about:blank included, ends up as
        // about:blank, so only web pages are loaded.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
        {
            url = "about:blank";
        }
    }

    private void bindViews()
    {
        titleView = (TextView) findViewById(IdRes.title);
        progressBar = (ProgressBar) findViewById(IdRes.progressbar);
        backButton = (ImageView) findViewById(IdRes.button_back);
        nextButton = (ImageView) findViewById(IdRes.button_next);
        refreshButton = (ImageView) findViewById(IdRes.button_refresh);
        backButton.setOnClickListener(navClickListener);
        nextButton.setOnClickListener(navClickListener);
        refreshButton.setOnClickListener(navClickListener);
        webView = (WebView) findViewById(IdRes.webView);

    }

    final void updateNavButtons()
    {
        // Back and forward are enabled only when the WebView has history in that direction.
        backButton.setEnabled(webView.canGoBack());
        nextButton.setEnabled(webView.canGoForward());
        // While loading is true the refresh button shows the stop image; otherwise it shows the
        // refresh image.
        if (loading)
        {
            refreshButton.setImageResource(DrawableRes.webview_stop);
        }
        else
        {
            refreshButton.setImageResource(DrawableRes.webview_refresh);
        }
    }

    /**
     * One listener serves the back, next and refresh buttons and is given this activity.
     */
    View.OnClickListener navClickListener = new MentionsClickListener(this);


    @Override
    public void onBackPressed()
    {
        // The back key steps back through page history and closes the screen only from the first
        // page.
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            finish();
        }
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.kjb_activity_mentio);
        parseIntentUrl();
        bindViews();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Passing true also clears cached files on disk, so the page is fetched again.
        webView.clearCache(true);
        webView.setWebViewClient(new MentionsWebViewClient(this));

        webView.setWebChromeClient(new MentionsChromeClient(this));

        // Sets the button states before anything loads, so back and forward start disabled.
        updateNavButtons();
        webView.loadUrl(url);
        webView.requestFocus();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Destroys the WebView after super so its resources are released when the screen closes.
        if (webView != null)
        {
            webView.destroy();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Forwarding pause and resume lets the WebView suspend and restart its work together with
        // the activity.
        webView.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        webView.onResume();
    }
}
