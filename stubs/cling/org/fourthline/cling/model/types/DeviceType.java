// Stand-in for Cling (UPnP/DLNA, the library is not served): a device type (namespace, type, version).
package org.fourthline.cling.model.types;

public class DeviceType {
    private final String namespace;
    private final String type;
    private final int version;

    /**
     * The namespace and type are stored unchecked, while Cling rejects illegal characters with
     * IllegalArgumentException.
     */
    public DeviceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeviceType)) {
            return false;
        }
        DeviceType t = (DeviceType) o;
        return namespace.equals(t.namespace) && type.equals(t.type) && version == t.version;
    }

    @Override
    public int hashCode() {
        return (namespace + ":" + type).hashCode() * 31 + version;
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":device:" + type + ":" + version;
    }
}
