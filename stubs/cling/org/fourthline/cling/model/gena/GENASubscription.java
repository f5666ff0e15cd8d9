// Stand-in for Cling (UPnP/DLNA, the library is not served): a subscription and the values its last event carried.
package org.fourthline.cling.model.gena;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class GENASubscription<S> {
    protected final S service;
    protected final Map<String, Object> currentValues = new LinkedHashMap<>();

    protected GENASubscription(S service) {
        this.service = service;
    }

    public S getService() {
        return service;
    }

    public Map<String, Object> getCurrentValues() {
        return currentValues;
    }
}
