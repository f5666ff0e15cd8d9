/*
 * Bound service whose onBind returns a new plain Binder with no added methods.
 */
package com.evdanix.lorlevia.ui.user;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class MyMockService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

}
