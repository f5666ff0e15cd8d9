// Stand-in for Cling (UPnP/DLNA, the library is not served): the AVTransport variables a LastChange
// event carries.
package org.fourthline.cling.support.avtransport.lastchange;

import org.fourthline.cling.support.lastchange.EventedValue;

public class AVTransportVariable {
    public static class TransportState extends EventedValue<org.fourthline.cling.support.model.TransportState> {
        public TransportState(String raw) {
            super(org.fourthline.cling.support.model.TransportState.valueOf(raw));
        }
    }

    /** CurrentTrackDuration, as "H:MM:SS". */
    public static class CurrentTrackDuration extends EventedValue<String> {
        public CurrentTrackDuration(String raw) {
            super(raw);
        }
    }

    /** RelativeTimePosition, as "H:MM:SS". */
    public static class RelativeTimePosition extends EventedValue<String> {
        public RelativeTimePosition(String raw) {
            super(raw);
        }
    }
}
