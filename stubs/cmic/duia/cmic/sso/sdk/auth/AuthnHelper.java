// Stand-in for the China Mobile one-key-login SDK's AuthnHelper (duia.cmic.sso, not served): holds the
// auth page's theme settings that the tree's widget/ClauseDialog reads. The sign-in service is not
// rebuilt.
package duia.cmic.sso.sdk.auth;

import android.content.Context;

import duia.cmic.sso.sdk.AuthThemeConfig;

public class AuthnHelper {

    private static AuthnHelper instance;
    private AuthThemeConfig authThemeConfig = new AuthThemeConfig();

    private AuthnHelper() {
    }

    /** One helper per process; the context may be null once it exists. */
    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public AuthThemeConfig getAuthThemeConfig() {
        return authThemeConfig;
    }
}
