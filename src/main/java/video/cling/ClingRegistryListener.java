package video.cling;

import android.util.Log;

import com.evdanix.duiavideomiddle.cling.ClingManager;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.g_2;
import org.fourthline.cling.registry.a_2;
import org.fourthline.cling.registry.Registry;

/**
 * Cling registry listener that passes only media renderer devices to ClingManager.
 */
public class ClingRegistryListener extends a_2 {
    private static final String TAG = "a";

    @Override
    public void d(Registry registry, g_2 device) {

    }

    @Override
    public void e(Registry registry, g_2 device) {

    }

    @Override
    public void j(Registry registry, final Device device) {
        Log.i(TAG, "deviceAdded");
        // Any other device type is ignored when added.
        if (!device.A().equals(ClingManager.MEDIA_RENDERER)) {
            Log.i(TAG,"deviceAdded called, but not match");
            return;
        }

        ClingManager.getInstance().addDevice(device);
    }

    @Override
    public void k(Registry registry, final Device device) {
        Log.i(TAG, "deviceRemoved");
        // Removal is passed on for every device type without the check used when adding.
        ClingManager.getInstance().removeDevice(device);
    }
}
