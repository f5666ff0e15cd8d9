package duia.lorlevia.core.webview;

import android.app.Activity;

import pay.webview.PayJsBridge;

/** The pay page's script bridge ("supportJs"): the pay module's PayJsBridge. */
public class JsBridge extends PayJsBridge {
    public JsBridge(Activity context) {
        super(context);
    }
}
