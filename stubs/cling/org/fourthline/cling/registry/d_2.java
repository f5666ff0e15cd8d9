// Stand-in for Cling (UPnP/DLNA, the library is not served): Registry under its shrunk name, the one implementation.
// It holds the devices added to it; with no discovery on this machine none is.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.types.DeviceType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class d_2 implements Registry {
    private final List<a_2> listeners = new CopyOnWriteArrayList<>();
    private final List<Device> devices = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(a_2 listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(a_2 listener) {
        listeners.remove(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    @Override
    public Collection<Device> G(DeviceType type) {
        List<Device> found = new ArrayList<>();
        for (Device d : devices) {
            if (d.A().equals(type)) {
                found.add(d);
            }
        }
        return found;
    }
}
