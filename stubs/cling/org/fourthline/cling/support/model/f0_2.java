// Stand-in for Cling (UPnP/DLNA, the library is not served): a support.model value a LastChange
// event carries (the transport state), under its shrunk name.
package org.fourthline.cling.support.model;

public interface f0_2 {
}
