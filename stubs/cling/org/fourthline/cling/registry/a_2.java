// Stand-in for Cling (UPnP/DLNA, the library is not served): DefaultRegistryListener under its shrunk name;
// each event does nothing unless overridden.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.g_2;

public class a_2 {
    /** remoteDeviceDiscoveryStarted. */
    public void d(Registry registry, g_2 device) {
    }

    /** remoteDeviceDiscoveryFailed. */
    public void e(Registry registry, g_2 device) {
    }

    /** deviceAdded. */
    public void j(Registry registry, Device device) {
    }

    /** deviceRemoved. */
    public void k(Registry registry, Device device) {
    }
}
