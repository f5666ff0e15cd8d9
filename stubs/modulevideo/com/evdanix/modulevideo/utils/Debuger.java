// Stand-in for the video player framework's debug logger (com.evdanix.modulevideo, not in the tree): the player
// screens log their steps through it; here it writes them to the Android log.
package com.evdanix.modulevideo.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    public static void printfLog(String log) {
        Log.i(TAG, log);
    }

    public static void printfLog(String tag, String log) {
        Log.i(tag, log);
    }
}
