// Stand-in for Cling (UPnP/DLNA, the library is not served): the time-text helper the casting screens call.
package org.fourthline.cling.model;

public class ModelUtil {

    /** "H:MM:SS" (fractions after a dot dropped) to whole seconds; null or empty is 0. */
    public static long fromTimeString(String s) {
        if (s == null || s.isEmpty()) return 0;
        int dot = s.indexOf('.');
        if (dot >= 0) s = s.substring(0, dot);
        long seconds = 0;
        for (String part : s.split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds;
    }
}
