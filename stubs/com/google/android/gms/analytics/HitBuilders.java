// Stand-in for Google Analytics' HitBuilders: EventBuilder builds an event hit's fields (category
// and action), ScreenViewBuilder a screen-view hit's.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> fields = new HashMap<String, String>();

        public EventBuilder() {
            // The keys here are plain names, whereas the real builders use measurement-protocol
            // keys such as &t, &ec and &ea.
            fields.put("hitType", "event");
        }

        public EventBuilder setCategory(String category) {
            fields.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            fields.put("action", action);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(fields);
        }
    }

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> fields = new HashMap<String, String>();
            fields.put("hitType", "screenview");
            return fields;
        }
    }
}
