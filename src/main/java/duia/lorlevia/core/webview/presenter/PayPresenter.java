package duia.lorlevia.core.webview.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * The pay page's links (PayWebViewActivity): web pages load in the page; a link of another
 * scheme (a payment app, the phone) goes to the app that handles it, if one is installed.
 */
public class PayPresenter {
    private final Activity activity;

    public PayPresenter(Activity activity, String urlType) {
        this.activity = activity;
    }

    public void handleUrl(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            view.loadUrl(url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
