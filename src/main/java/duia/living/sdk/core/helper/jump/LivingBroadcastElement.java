package duia.living.sdk.core.helper.jump;

import android.content.Context;
import android.content.Intent;

/**
 * The broadcasts the live module sends to its host app.
 */
public class LivingBroadcastElement {

    /** Tells the host that the user has watched the room for another period (action: live or replay). */
    public static void sendWatchTimeBroadcast(Context context, String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
