package logindb;

import android.net.Uri;

/**
 * Where the usersThreeLogin table of LoginThreeContentProvider is reached.
 */
public class HomeApi {
    public static class SingleSkuCallback {
        public static final String AUTHORITY = "com.evdanix.lorlevia.LoginContentProvider";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/usersThreeLogin");
    }
}
