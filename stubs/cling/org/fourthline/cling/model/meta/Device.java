// Stand-in for Cling (UPnP/DLNA, the library is not served): a UPnP device, its type, details and services.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;

import java.util.List;

public abstract class Device {
    private final DeviceType type;
    private final DeviceDetails details;
    private final List<Service> services;

    protected Device(DeviceType type, DeviceDetails details, List<Service> services) {
        this.type = type;
        this.details = details;
        this.services = services;
    }

    public DeviceType getType() {
        return type;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    /** The device's service of that type, or null. */
    public Service findService(ServiceType serviceType) {
        for (Service s : services) {
            if (s.getServiceType().equals(serviceType)) {
                return s;
            }
        }
        return null;
    }
}
