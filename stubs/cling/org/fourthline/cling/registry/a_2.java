// Stand-in for Cling (UPnP/DLNA, the library is not served): DefaultRegistryListener under its shrunk name;
// each event does nothing unless overridden.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.c_2;
import org.fourthline.cling.model.meta.g_2;

public class a_2 {
    /** remoteDeviceDiscoveryStarted. */
    public void d(d_2 registry, g_2 device) {
    }

    /** remoteDeviceDiscoveryFailed. */
    public void e(d_2 registry, g_2 device) {
    }

    /** deviceAdded. */
    public void j(d_2 registry, c_2 device) {
    }

    /** deviceRemoved. */
    public void k(d_2 registry, c_2 device) {
    }
}
