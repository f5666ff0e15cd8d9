package com.evdanix.down.utils;

/**
 * The download module's mobile-network policy for this run: whether the user has settled the 2G/3G/4G tip
 * ("don't remind me" ticked in the tip dialogs, which also lets downloads go on over mobile data), and whether a
 * bulk download is running (set by the caching screen's start-all / stop-all).
 */
public class NetDownConfig {
    /** The tip is settled: the dialogs are not shown again. */
    public static boolean netPolicyDecided;
    /** Downloads may go on over mobile data without asking. */
    public static boolean netPolicyAllowed;
    public static boolean isDownloading;

    /** From the tip dialogs' "remind me" box: unticked settles the tip and allows mobile downloads. */
    public static void setTipPolicy(boolean remind) {
        netPolicyDecided = !remind;
        netPolicyAllowed = !remind;
    }
}
