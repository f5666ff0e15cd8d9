package duia.lorlevia.core.helper;

import com.evdanix.tool_core.helper.ApiUrls;

import pay.freelogin.WapLoginFreeUtis;

/** The hosts of the older core's pages and requests, and its signed-in page links. */
public class WapUrlHelper {

    /** The class-room API host that RetrofitClient.getService talks to (its cache keys start here). */
    public static String getBaseUrl() {
        return ApiUrls.getKetangApiUrl();
    }

    /** The host of the older core's own pages (banner, notice and activity pages). */
    public static String getWapBaseUrl() {
        return ApiUrls.getApi();
    }

    /** A page opened signed in: the user and the page's parameters (JSON), sealed into the login-free link. */
    public static String getWapLoginUrl(String userJson, String paramJson) {
        return WapLoginFreeUtis.getWapLoginFreeUrl(userJson, paramJson);
    }
}
