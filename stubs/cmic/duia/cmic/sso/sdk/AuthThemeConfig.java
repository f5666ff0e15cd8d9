// Stand-in for the China Mobile one-key-login SDK's page theme (duia.cmic.sso, not served): the
// settings ClauseDialog reads, at the SDK's defaults (no status bar colour, dark icons, the built-in
// title bar, language 0 = simplified Chinese).
package duia.cmic.sso.sdk;

public class AuthThemeConfig {

    public int getStatusBarColor() {
        return 0;
    }

    public boolean isLightColor() {
        return false;
    }

    /** -1: no custom layout for the clause page's title bar. */
    public int getClauseLayoutResID() {
        return -1;
    }

    public String getClauseLayoutReturnID() {
        return null;
    }

    /** Index into SdkStrings' localized texts. */
    public int getAppLanguageType() {
        return 0;
    }
}
