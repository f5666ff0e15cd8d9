// Stand-in for Cling (UPnP/DLNA, the library is not served): a service type of the UPnP forum (version 1).
package org.fourthline.cling.model.types;

public class UDAServiceType extends ServiceType {
    public UDAServiceType(String type) {
        super("schemas-upnp-org", type, 1);
    }
}
