// Stand-in for Cling (UPnP/DLNA, the library is not served): a device type of the UPnP forum (version 1).
package org.fourthline.cling.model.types;

public class UDADeviceType extends DeviceType {
    public UDADeviceType(String type) {
        super("schemas-upnp-org", type, 1);
    }
}
