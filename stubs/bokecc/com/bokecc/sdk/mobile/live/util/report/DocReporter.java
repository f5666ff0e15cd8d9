// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the document page's reports to the
// CC log service. That service can't be had from here, so each report goes to the SDK's log.
package com.bokecc.sdk.mobile.live.util.report;

import com.bokecc.sdk.mobile.live.logging.ELog;

public class DocReporter {

    private static final String TAG = "DocReporter";

    public static void reportDocError(String url, int code, String message) {
        ELog.e(TAG, "doc error " + code + " " + message + " at " + url);
    }

    public static void reportDpData(String event, String data) {
        ELog.i(TAG, event + " " + data);
    }

    public static void reportDpResult(String event, String data, boolean success) {
        ELog.i(TAG, event + (success ? " ok " : " failed ") + data);
    }

    public static void reportDpUrl(String url) {
        ELog.i(TAG, "dp url " + url);
    }

    public static void reportPrepare(int scene, String url, int useX5) {
        ELog.i(TAG, "prepare scene " + scene + " x5 " + useX5 + " " + url);
    }

    public static void reportPageChange(String json) {
        ELog.i(TAG, "page change " + json);
    }

    public static void reportFreePageChange(String json) {
        ELog.i(TAG, "free page change " + json);
    }

    public static void reportResetDpLoading() {
        ELog.i(TAG, "reset dp loading");
    }

    public static void reportResizeDp() {
        ELog.i(TAG, "resize dp");
    }

    public static void reportDocFitWidth(int fitWidth) {
        ELog.i(TAG, "doc fit width " + fitWidth);
    }

    public static void reportScaleType(String scaleType) {
        ELog.i(TAG, "scale type " + scaleType);
    }

    public static void reportBackgroundColor(String color) {
        ELog.i(TAG, "background " + color);
    }

    public static void reportScrollEnable(int enable) {
        ELog.i(TAG, "scroll enable " + enable);
    }
}
