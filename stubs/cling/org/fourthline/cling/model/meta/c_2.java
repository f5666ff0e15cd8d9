// Stand-in for Cling (UPnP/DLNA, the library is not served): Device under its shrunk name.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

import java.util.List;

public abstract class c_2 extends Device {
    protected c_2(DeviceType type, DeviceDetails details, List<Service> services) {
        super(type, details, services);
    }
}
