// Stand-in for Cling (UPnP/DLNA, the library is not served): the registry of known devices and its listeners.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.types.DeviceType;

import java.util.Collection;

public interface Registry {
    void addListener(a_2 listener);

    void removeListener(a_2 listener);

    /** getDevices(type). */
    Collection<Device> G(DeviceType type);
}
