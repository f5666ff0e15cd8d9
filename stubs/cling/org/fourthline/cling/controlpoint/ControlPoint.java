// Stand-in for Cling (UPnP/DLNA, the library is not served): the control point. A search finds no renderer,
// as none answers on this machine's network: the registry keeps no device.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.registry.Registry;

public class ControlPoint {
    private final Registry registry;

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    /** No device answers, so no listener hears of one. */
    public void search() {
    }

    /** No renderer answers here, so the subscription fails. */
    public void execute(SubscriptionCallback callback) {
        callback.failed(null, null, null, "no renderer answers");
    }

    public Registry getRegistry() {
        return registry;
    }
}
