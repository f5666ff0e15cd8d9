// Stand-in for Cling (UPnP/DLNA, the library is not served): the UPnP stack, its control point and device registry.
// No network discovery runs here, so the registry stays empty.
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public class UpnpService {
    private final UpnpServiceConfiguration configuration = new UpnpServiceConfiguration() {
    };
    private final Registry registry = new Registry();
    private final ControlPoint controlPoint = new ControlPoint(registry);

    public UpnpServiceConfiguration getConfiguration() {
        return configuration;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    public Registry getRegistry() {
        return registry;
    }

    public void shutdown() {
        registry.removeAllListeners();
    }
}
