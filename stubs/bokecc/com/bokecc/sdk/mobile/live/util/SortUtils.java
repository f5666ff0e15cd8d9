// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): sorts a JSON array of objects by
// one number key; the sorted array comes back as JSON text.
package com.bokecc.sdk.mobile.live.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortUtils {

    /** Ascending by {@code key} (a stable sort), descending when {@code descending}. */
    public static String jsonArraySort(JSONArray array, final String key, final boolean descending) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(array.getJSONObject(i));
        }
        Collections.sort(items, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = Double.compare(a.optDouble(key, 0), b.optDouble(key, 0));
                return descending ? -c : c;
            }
        });
        return new JSONArray(items).toString();
    }
}
