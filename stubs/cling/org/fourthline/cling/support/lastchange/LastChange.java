// Stand-in for Cling (UPnP/DLNA, the library is not served): a LastChange event of a UPnP service, the
// XML the renderer sends (<Event><InstanceID val="0"><TransportState val="PLAYING"/>...), read per
// instance into its variables' values.
package org.fourthline.cling.support.lastchange;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class LastChange {
    private final LastChangeParser parser;
    private final Map<Integer, Map<String, String>> instances = new HashMap<>();

    public LastChange(LastChangeParser parser, String xml) throws Exception {
        this.parser = parser;
        XmlPullParser p = Xml.newPullParser();
        p.setInput(new StringReader(xml));
        Map<String, String> current = null;
        for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
            if (e != XmlPullParser.START_TAG) {
                continue;
            }
            String val = p.getAttributeValue(null, "val");
            if ("InstanceID".equals(p.getName())) {
                current = new HashMap<>();
                instances.put(Integer.parseInt(val), current);
            } else if (current != null && val != null) {
                current.put(p.getName(), val);
            }
        }
    }

    /** The instance's value of the variable, or null when the event does not carry it. */
    public <EV extends EventedValue> EV getEventedValue(int instanceId, Class<EV> type) throws Exception {
        Map<String, String> values = instances.get(instanceId);
        String raw = values == null ? null : values.get(parser.elementName(type));
        if (raw == null) {
            return null;
        }
        return type.getDeclaredConstructor(String.class).newInstance(raw);
    }
}
