// Stand-in for the China Telecom access-code SDK (com.ct.auth, not served; shrunk names as the program calls them):
// no operator service can be reached here, so an access-code request reports failure.
// j_2 = the SDK's string helper: c(s) tells whether s is empty.
package com.ct.auth.b;

public final class j_2 {
    public static boolean c(String s) {
        return s == null || s.trim().isEmpty();
    }
}
