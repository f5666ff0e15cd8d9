/*
 * Accepts broadcasts but discards every intent, so delivering one changes no state and starts no
 * work.
 */
package duia.lorlevia.core.reserve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReserveBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 不做任何处理
    }

}
