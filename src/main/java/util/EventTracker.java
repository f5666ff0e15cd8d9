package util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The liveness SDK's event log: events tracked during a check (sent with its result, then
 * cleared), and the events added for the host app to take as one encoded batch (pendingData, a
 * JSON array text).
 */
public class EventTracker {
    public static JSONArray events = new JSONArray();
    public static JSONObject cache;
    public static String pendingData = "";

    private EventTracker() {
    }

    public static synchronized void track(JSONObject event) {
        if (event != null) {
            events.put(event);
        }
    }

    public static synchronized void addEvent(JSONObject event) {
        if (event == null) {
            return;
        }
        track(event);
        JSONArray pending;
        try {
            pending = pendingData == null || pendingData.isEmpty() ? new JSONArray() : new JSONArray(pendingData);
        } catch (JSONException e) {
            pending = new JSONArray();
        }
        pending.put(event);
        pendingData = pending.toString();
    }

    public static synchronized String getEvents() {
        return events.toString();
    }
}
