// Stand-in for Cling (UPnP/DLNA, the library is not served): the Android service that holds the UPnP stack.
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public class AndroidUpnpServiceImpl extends Service {
    protected UpnpService upnpService;
    protected Binder binder = new Binder();

    /**
     * Gives only get() here; the library's binder also implements AndroidUpnpService, with
     * getConfiguration(), getRegistry() and getControlPoint().
     */
    public class Binder extends android.os.Binder {
        public UpnpService get() {
            return upnpService;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        upnpService = new UpnpService();
    }

    public Registry getRegistry() {
        return upnpService.getRegistry();
    }

    public ControlPoint getControlPoint() {
        return upnpService.getControlPoint();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        upnpService.shutdown();
        super.onDestroy();
    }
}
