// Stand-in for the cn.wh.auth identity-authentication SDK (not served): no authentication service can be reached
// here, so every request ends in a failure result.
package cn.wh.auth;

import android.app.Activity;

import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

public class WAuthService {
    /** The result code given when the authentication service can't be reached (success is "C0000000"). */
    public static final String NO_SERVICE = "E0000001";

    public WAuthService(Activity activity, WParams params) {
    }

    public void getAuthResult(ResultListener listener) {
        listener.onResult(new Result(NO_SERVICE, "no authentication service can be reached", null));
    }

    public interface ResultListener {
        void onResult(Result result);
    }
}
