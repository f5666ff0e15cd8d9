/*
 * Static entry point that empties the shared CommentCache singleton.
 */
package com.evdanix.solsatia.helper;

import com.evdanix.solsatia.core.utils.CommentCache;

public class JalbeRexDataClearer {
    public static void clearJalbeRexCache() {
        CommentCache.getInstance().clear();
    }
}
