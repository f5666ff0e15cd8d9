// Stand-in for Cling (UPnP/DLNA, the library is not served): one variable of a LastChange event.
package org.fourthline.cling.support.lastchange;

public abstract class EventedValue<V> {
    protected final V value;

    protected EventedValue(V value) {
        this.value = value;
    }

    public V getValue() {
        return value;
    }
}
