/*
 * Lazily creates one shared instance that forwards access-code requests to a component obtained
 * from the context.
 */
package accesscode;

import android.content.Context;

public class AccessCodeManager {

    public static AccessCodeManager instance;

    public static AccessCodeManager getInstance() {
        // Checked again inside the lock so two racing threads still create only one instance.
        if (instance == null) {
            synchronized (AccessCodeManager.class) {
                if (instance == null) {
                    instance = new AccessCodeManager();
                }
            }
        }
        return instance;
    }


    public void fetchAccessCode(Context context, AccessCodeCallback callback, String appId,
                                boolean isDebug) {
        // The callback and debug flag are handed over before the app id is passed.
        com.ct.auth.b.b_2.a(context).j(callback, isDebug);
        com.ct.auth.b.b_2.a(context).g(appId);
    }


}
