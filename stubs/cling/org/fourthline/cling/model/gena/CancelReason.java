// Stand-in for Cling (UPnP/DLNA, the library is not served): why a subscription ended.
package org.fourthline.cling.model.gena;

public enum CancelReason {
    RENEWAL_FAILED, DEVICE_WAS_REMOVED
}
