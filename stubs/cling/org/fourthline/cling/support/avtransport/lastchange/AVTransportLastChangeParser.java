// Stand-in for Cling (UPnP/DLNA, the library is not served): the LastChange reader of the AVTransport
// service.
package org.fourthline.cling.support.avtransport.lastchange;

import org.fourthline.cling.support.lastchange.LastChangeParser;

public class AVTransportLastChangeParser extends LastChangeParser {
    @Override
    protected String elementName(Class<?> type) {
        if (type == AVTransportVariable.TransportState.class) {
            return "TransportState";
        }
        if (type == AVTransportVariable.CurrentTrackDuration.class) {
            return "CurrentTrackDuration";
        }
        if (type == AVTransportVariable.RelativeTimePosition.class) {
            return "RelativeTimePosition";
        }
        return type.getSimpleName();
    }
}
