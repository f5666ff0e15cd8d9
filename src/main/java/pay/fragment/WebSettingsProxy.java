package pay.fragment;

import android.webkit.WebSettings;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * Lancet proxies that replace the named WebSettings calls wherever they occur in the woven code,
 * so no caller can turn file access on.
 */
class WebSettingsProxy {

    private WebSettingsProxy() {}

    /**
     * Replaces calls to setAllowFileAccess; file access is always disallowed.
     *
     * @param webSettings {@link WebSettings}
     * @param allow       requested value, ignored.
     */
    @TargetClass(value = "android.webkit.WebSettings", scope = Scope.SELF)
    @Proxy("setAllowFileAccess")
    static void disallowFileAccess(WebSettings webSettings, boolean allow) {
        // This call is not rewritten again, because the proxy's own body is not woven.
        webSettings.setAllowFileAccess(false);
    }


    /**
     * Replaces calls to setAllowFileAccessFromFileURLs with a no-op.
     *
     * @param webSettings {@link WebSettings}
     * @param allowed     requested value, ignored.
     */
    @TargetClass(value = "android.webkit.WebSettings", scope = Scope.SELF)
    @Proxy("setAllowFileAccessFromFileURLs")
    static void skipFileUrlAccessSetting(WebSettings webSettings, boolean allowed) {
    }

}
