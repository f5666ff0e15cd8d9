package video.cling;

import android.util.Log;

import com.evdanix.duiavideomiddle.cling.ClingManager;

import org.fourthline.cling.model.meta.c_2;
import org.fourthline.cling.model.meta.g_2;
import org.fourthline.cling.registry.a_2;
import org.fourthline.cling.registry.d_2;

/**
 * Cling registry listener that passes only media renderer devices to ClingManager.
 */
public class ClingRegistryListener extends a_2 {
    private static final String TAG = "a";

    @Override
    public void d(d_2 registry, g_2 device) {

    }

    @Override
    public void e(d_2 registry, g_2 device) {

    }

    @Override
    public void j(d_2 registry, final c_2 device) {
        Log.i(TAG, "deviceAdded");
        // Any other device type is ignored when added.
        if (!device.A().equals(ClingManager.MEDIA_RENDERER)) {
            Log.i(TAG,"deviceAdded called, but not match");
            return;
        }

        ClingManager.getInstance().addDevice(device);
    }

    @Override
    public void k(d_2 registry, final c_2 device) {
        Log.i(TAG, "deviceRemoved");
        // Removal is passed on for every device type without the check used when adding.
        ClingManager.getInstance().removeDevice(device);
    }
}
