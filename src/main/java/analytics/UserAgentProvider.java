package analytics;

import android.content.Context;
import android.os.Build;

/**
 * The User-Agent the liveness SDK's requests carry: the SDK, the host app and the device.
 */
public class UserAgentProvider {
    private final Context context;

    public UserAgentProvider(Context context) {
        this.context = context;
    }

    public String getUserAgent() {
        String app = context == null ? "" : context.getPackageName();
        return "MegLiveStill/5.3.1A (" + app + "; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
