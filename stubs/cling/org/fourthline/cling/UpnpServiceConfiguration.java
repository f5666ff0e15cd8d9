// Stand-in for Cling (UPnP/DLNA, the library is not served): the UPnP stack's settings.
package org.fourthline.cling;

public interface UpnpServiceConfiguration {
}
