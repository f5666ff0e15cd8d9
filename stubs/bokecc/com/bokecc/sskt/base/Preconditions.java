// Stand-in for the CC (bokecc) small-class SDK (not served; the tree holds part of it): the media client's argument check.
package com.bokecc.sskt.base;

public class Preconditions {
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
