// Stand-in for Google Analytics' HitBuilders: EventBuilder is the event builder j under its
// readable method names.
package com.google.android.gms.analytics;

import java.util.Map;

public class HitBuilders {

    public static class EventBuilder extends j {

        public EventBuilder setCategory(String category) {
            a(category);
            return this;
        }

        public EventBuilder setAction(String action) {
            b(action);
            return this;
        }

        public Map<String, String> build() {
            return a();
        }
    }
}
