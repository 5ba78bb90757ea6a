/*
 * Blank and digits-only checks for strings.
 */
package com.dordelia.util.text;

public class Strings {
    private static boolean isBlank(String str) {
        // Treats null and whitespace-only strings, for example "  ", as blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isNumeric(String str) {
        // The whole string must be one or more ASCII digits, so "" and "-1" give false.
        return str.matches("[0-9]+");
    }
}
