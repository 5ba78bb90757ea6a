// Stand-in for Google Analytics' event hit builder: a(String) sets the category, b(String) the
// action, a() builds the hit's fields. HitBuilders.EventBuilder is the same builder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class j {
    private final Map<String, String> fields = new HashMap<String, String>();

    public j() {
        fields.put("hitType", "event");
    }

    public j a(String category) {
        fields.put("category", category);
        return this;
    }

    public j b(String action) {
        fields.put("action", action);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(fields);
    }
}
