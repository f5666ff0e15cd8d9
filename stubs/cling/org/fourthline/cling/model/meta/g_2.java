// Stand-in for Cling (UPnP/DLNA, the library is not served): RemoteDevice (a device found on the network) under its shrunk name.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

import java.util.List;

public class g_2 extends Device {
    public g_2(DeviceType type, DeviceDetails details, List<Service> services) {
        super(type, details, services);
    }
}
