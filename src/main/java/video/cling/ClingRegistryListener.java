/*
 * Receives device events from the Cling UPnP registry and keeps ClingManager's device list in step
 * with them. Added devices are forwarded only when their type equals ClingManager.MEDIA_RENDERER,
 * while removals are forwarded for every device.
 */
package video.cling;

import android.util.Log;

import com.evdanix.duiavideomiddle.cling.ClingManager;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

public class ClingRegistryListener extends DefaultRegistryListener {
    private static final String TAG = "a";

    /**
     * Discovery start and failure are left as no-ops.
     */
    @Override
    public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device) {

    }

    @Override
    public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice device) {

    }

    @Override
    public void deviceAdded(Registry registry, final Device device) {
        Log.i(TAG, "deviceAdded");
        if (!device.getType().equals(ClingManager.MEDIA_RENDERER)) {
            Log.i(TAG,"deviceAdded called, but not match");
            return;
        }

        ClingManager.getInstance().addDevice(device);
    }

    @Override
    public void deviceRemoved(Registry registry, final Device device) {
        Log.i(TAG, "deviceRemoved");
        // There is no type check here, so removeDevice also receives devices that were never
        // added.
        ClingManager.getInstance().removeDevice(device);
    }
}
