// Stand-in for JPush (JiGuang push, not served): no push server can be reached here, so no message arrives; the
// action and extra names are the ones its broadcasts carry.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service JPush binds to for its callbacks; nothing binds to it here. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
