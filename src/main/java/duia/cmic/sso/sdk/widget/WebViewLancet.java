/*
 * Holds helpers that fetch and change WebView settings with file access always off; the Lancet
 * annotations name the WebView and WebSettings methods each one proxies.
 */
package duia.cmic.sso.sdk.widget;

import android.webkit.WebSettings;
import android.webkit.WebView;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

class WebViewLancet {

    private WebViewLancet() {
    }

    @TargetClass(scope = Scope.SELF, value = "android.webkit.WebView")
    @Proxy("getSettings")
    static WebSettings com_evdanix_webview_hook_WebViewHookList_getSettingsProxy(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        return settings;
    }

    @TargetClass(scope = Scope.SELF, value = "android.webkit.WebSettings")
    @Proxy("setAllowFileAccess")
    static void com_evdanix_webview_hook_WebViewHookList_setAllowFileAccessProxy(WebSettings settings, boolean allow) {
        // The allow argument is ignored, so file access can only be switched off here.
        settings.setAllowFileAccess(false);
    }

}
