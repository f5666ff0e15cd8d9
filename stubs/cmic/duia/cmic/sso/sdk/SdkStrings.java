// Stand-in for the China Mobile one-key-login SDK's texts (duia.cmic.sso, not served): the clause
// page's default title per language type (0 simplified Chinese, 1 traditional Chinese, 2 English).
package duia.cmic.sso.sdk;

public final class SdkStrings {

    public static final String[] CLAUSE_TITLES = {"服务条款", "服務條款", "Terms of Service"};

    private SdkStrings() {
    }
}
