// A plain stand-in for the Google Analytics v3 library, which no registry serves. It has only
// the members the app calls: createEvent and build.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

    private final Map<String, String> map = new HashMap<>();

    private MapBuilder() {
    }

    /** An event hit; a null field is left out of the map. */
    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        MapBuilder b = new MapBuilder();
        // The real MapBuilder uses the keys &ec, &ea, &el and &ev and adds &t=event; this stub
        // does neither.
        b.put("category", category);
        b.put("action", action);
        b.put("label", label);
        b.put("value", value == null ? null : value.toString());
        return b;
    }

    private void put(String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    public Map<String, String> build() {
        return new HashMap<>(map);
    }
}
