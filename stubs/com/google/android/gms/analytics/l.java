// Stand-in for Google Analytics' screen-view hit builder: a() builds the hit's fields.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class l {

    public Map<String, String> a() {
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("hitType", "screenview");
        return fields;
    }
}
