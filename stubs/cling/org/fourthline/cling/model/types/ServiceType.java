// Stand-in for Cling (UPnP/DLNA, the library is not served): a service type (namespace, type, version).
package org.fourthline.cling.model.types;

public class ServiceType {
    private final String namespace;
    private final String type;
    private final int version;

    /**
     * The namespace and type are stored unchecked, while Cling rejects illegal characters with
     * IllegalArgumentException.
     */
    public ServiceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServiceType)) {
            return false;
        }
        ServiceType t = (ServiceType) o;
        return namespace.equals(t.namespace) && type.equals(t.type) && version == t.version;
    }

    @Override
    public int hashCode() {
        return (namespace + ":" + type).hashCode() * 31 + version;
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":service:" + type + ":" + version;
    }
}
