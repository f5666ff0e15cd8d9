// Stand-in for Cling (UPnP/DLNA, the library is not served): RemoteDevice, a device found on the network.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

import java.util.List;

public class RemoteDevice extends Device {
    public RemoteDevice(DeviceType type, DeviceDetails details, List<Service> services) {
        super(type, details, services);
    }
}
