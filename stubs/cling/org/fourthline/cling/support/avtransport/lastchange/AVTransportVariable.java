// Stand-in for Cling (UPnP/DLNA, the library is not served): the AVTransport variables a LastChange
// event carries (shrunk f_2 = CurrentTrackDuration, w_2 = RelativeTimePosition).
package org.fourthline.cling.support.avtransport.lastchange;

import org.fourthline.cling.support.lastchange.EventedValue;

public class AVTransportVariable {
    public static class TransportState extends EventedValue<org.fourthline.cling.support.model.TransportState> {
        public TransportState(String raw) {
            super(org.fourthline.cling.support.model.TransportState.valueOf(raw));
        }
    }

    /** CurrentTrackDuration, as "H:MM:SS". */
    public static class f_2 extends EventedValue<String> {
        public f_2(String raw) {
            super(raw);
        }
    }

    /** RelativeTimePosition, as "H:MM:SS". */
    public static class w_2 extends EventedValue<String> {
        public w_2(String raw) {
            super(raw);
        }
    }
}
