/*
 * Builds environment-specific URLs for a login redirect page, an auto-login page, a payment notify
 * endpoint and share pages. The host is picked by comparing the api_env string on the PayCreater
 * singleton, ignoring case, with "test", "release" and "rdtest". Any other value falls back to the
 * release host. The login builders DES-encrypt the back URL, and any back-URL parameters, with
 * PayCreater's EncryptKey and append the results as query parameters. PayCreater must already hold
 * a non-null api_env and key before any method here is called, because api_env is dereferenced
 * directly.
 */
package pay.freelogin;

import androidx.annotation.NonNull;

import duia.lorlevia.core.waplogin.Encrypt;
import pay.clientZfb.paypost.creater.PayCreater;

public class WapLoginFreeUtis {
    /**
     * Each group of three constants gives one host per api_env value, and every method below
     * selects from exactly one group.
     */
    public final static String WAP_LOGIN_TEST = "http://sku.test.eduapp.example/wap/redirect";
    public final static String WAP_LOGIN_RD = "http://sku.rd.eduapp.example/wap/redirect";
    public final static String WAP_LOGIN_RELEASE = "http://sku.eduapp.example/wap/redirect";

    public final static String API_SERVER_SHARECOMMAND_TEST = "http://item.test.eduapp.example/c/";
    public final static String API_SERVER_SHARECOMMAND_RD = "https://item.rd.eduapp.example/c/";
    public final static String API_SERVER_SHARECOMMAND = "https://item.eduapp.example/c/";


    public final static String ZFB_NOTIFY_RELEASE = "http://pay.eduapp.example/";
    public final static String ZFB_NOTIFY_RDTEST = "http://pay.rd.eduapp.example/";
    public final static String ZFB_NOTIFY_TEST = "http://pay.test.eduapp.example/";

    public final static String WAP_LOGIN_FREE_TEST = "http://sso.test.eduapp.example/mobile/autoLogin";
    public final static String WAP_LOGIN_FREE_RELEASE = "https://sso.eduapp.example/mobile/autoLogin";
    public final static String WAP_LOGIN_FREE_RDTEST = "https://sso.rd.eduapp.example/mobile/autoLogin";



    /**
     * Encrypts backurl and sends it as the single p parameter to the redirect host; for example,
     * api_env "RDTEST" matches "rdtest" case-insensitively and yields WAP_LOGIN_RD + "?p=" + the
     * cipher text.
     */
    public static String getWapLoginFreeUrl(String backurl) {
        String umend = Encrypt.encryptBasedDes(backurl, PayCreater.getInstance().EncryptKey);
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            return WAP_LOGIN_TEST + "?p=" + umend;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("release")) {
            return WAP_LOGIN_RELEASE + "?p=" + umend;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            return WAP_LOGIN_RD + "?p=" + umend;
        } else {
            return WAP_LOGIN_RELEASE + "?p=" + umend;
        }
    }

    /**
     * Encrypts both arguments with the same key into u and p; a usable H5_Prefix configured on
     * PayCreater replaces the environment-based auto-login host entirely.
     */
    public static String getWapLoginFreeUrl(String backurl, String backurlParam) {
        String h5Url = PayCreater.getInstance().H5_Prefix;

        String key = PayCreater.getInstance().EncryptKey;
        String umend = Encrypt.encryptBasedDes(backurl, key);
        String umParam = Encrypt.encryptBasedDes(backurlParam, key);

        // The prefix counts only when it is non-null, non-blank after trimming and not the literal
        // text "null" in any case; the untrimmed value is what gets concatenated.
        if (h5Url != null && h5Url.trim().length() > 0 && !h5Url.trim().equalsIgnoreCase("null")) {
            return h5Url + "?u=" + umend + "&p=" + umParam;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            return WAP_LOGIN_FREE_TEST + "?u=" + umend + "&p=" + umParam;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("release")) {
            return WAP_LOGIN_FREE_RELEASE + "?u=" + umend + "&p=" + umParam;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            return WAP_LOGIN_FREE_RDTEST + "?u=" + umend + "&p=" + umParam;
        } else {
            return WAP_LOGIN_FREE_RELEASE + "?u=" + umend + "&p=" + umParam;
        }
    }

    /**
     * The caller's prefix is used unless CommonUtils.checkString rejects it, in which case
     * PayCreater's H5_Prefix is taken; the result then goes through the same three checks and
     * environment fallback as the two-argument form.
     */
    public static String getWapLoginFreeUrl(String backurl, String backurlParam, String H5_Prefix) {
        String h5Url = H5_Prefix;
        if (!CommonUtils.checkString(H5_Prefix)) {
            h5Url = PayCreater.getInstance().H5_Prefix;
        }

        String key = PayCreater.getInstance().EncryptKey;
        String umend = Encrypt.encryptBasedDes(backurl, key);
        String umParam = Encrypt.encryptBasedDes(backurlParam, key);

        if (h5Url != null && h5Url.trim().length() > 0 && !h5Url.trim().equalsIgnoreCase("null")) {
            return h5Url + "?u=" + umend + "&p=" + umParam;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            return WAP_LOGIN_FREE_TEST + "?u=" + umend + "&p=" + umParam;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("release")) {
            return WAP_LOGIN_FREE_RELEASE + "?u=" + umend + "&p=" + umParam;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            return WAP_LOGIN_FREE_RDTEST + "?u=" + umend + "&p=" + umParam;
        } else {
            return WAP_LOGIN_FREE_RELEASE + "?u=" + umend + "&p=" + umParam;
        }
    }


    /**
     * Appends the fixed path "alipayApp/appNotify" to the pay host, so "test" gives
     * ZFB_NOTIFY_TEST + "alipayApp/appNotify".
     */
    public static String getPayNotifyUrl() {
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            return ZFB_NOTIFY_TEST + "alipayApp/appNotify";
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("release")) {
            return ZFB_NOTIFY_RELEASE + "alipayApp/appNotify";
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            return ZFB_NOTIFY_RDTEST + "alipayApp/appNotify";
        } else {
            return ZFB_NOTIFY_RELEASE + "alipayApp/appNotify";
        }
    }

    /**
     * Puts code between the share host and ".html" with fixed os and appType values; for example,
     * code "abc" under release gives API_SERVER_SHARECOMMAND + "abc.html?os=0&appType=998". The
     * branch order does not matter because the three matches exclude each other.
     */
    @NonNull
    public static String getShareUrl(String code) {
        String url;
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            url = API_SERVER_SHARECOMMAND_RD;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            url = API_SERVER_SHARECOMMAND_TEST;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("release")) {
            url = API_SERVER_SHARECOMMAND;
        } else {
            url = API_SERVER_SHARECOMMAND;
        }
        String sharehead = url + code + ".html?os=0&appType=998";
        return sharehead;
    }

}
