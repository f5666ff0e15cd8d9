// Stand-in for JVerification (JiGuang one-key login, not served): no operator network can be reached here, so
// one-key login is never available and every call reports failure to its callback.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    private final String name;
    private final String url;
    private final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
