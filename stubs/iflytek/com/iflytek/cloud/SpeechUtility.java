// Stand-in for the iFLYTEK speech SDK (not served): no speech service can be reached here, so the recognizer
// reports an error to its listener and never a result.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
