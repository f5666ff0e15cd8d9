/*
 * Builds the URL the document view loads and remembers the last URL built. A static level of 0, 1
 * or 2 picks the base: the configured online URL or a built-in default, a dp.html under the app's
 * files directory, or a dp.html among the app assets. initDpUrlLevel and loadDpUrlLevel copy the
 * level from DpConfig; UpdateManager calls loadDpUrlLevel after an update response.
 * switchDpUrlLevel steps the level on to the next source. getPrefixUrl returns the last URL
 * without its query, and clearDocUrl forgets it.
 */
package com.bokecc.sdk.mobile.live.update.util;

import android.content.Context;
import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.LiveConstants;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.update.DpConfig;

import java.io.File;

public class DocUrlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "DocUrlUtils";
    /**
     * 0, 1 and 2 select the online, files-directory and asset bases. getDocDpUrl treats any other
     * value like a missing context and keeps the default URL.
     */
    private static int dpUrlLevel = 0;
    /**
     * Empty until getDocDpUrl runs, and empty again after clearDocUrl.
     */
    private static String lastDocUrl = "";

    public static String getDocDpUrl(String roomType, String userId, String roomId,
                                     String recordId,
                                     String hideWatermark, String isVisitor, String token,
                                     String dispalyMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomType, userId, roomId, recordId, hideWatermark, isVisitor, token, dispalyMode}, null,
                changeQuickRedirect, true, 736,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ELog.i(TAG, "getDocDpUrl?dpUrlLevel=" + dpUrlLevel + "&sceneType=" + roomType + "&accountId=" + userId
                + "&roomId=" + roomId + "&recordId=" + recordId + "&roomWatermark=" + hideWatermark
                + "&openWaterMark=" + isVisitor + "&token=" + token + "&documentDisplayMode=" + dispalyMode);

        // This default stays in place for a null context and for any level outside 0 to 2.
        String dpDocDev = LiveConstants.DOC_DP_URL;
        Context mContext = DWLiveEngine.getInstance().getContext();
        if (mContext != null) {
            if (dpUrlLevel == 0) {
                if (!TextUtils.isEmpty(DpConfig.getInstance().onlineUrl)) {
                    dpDocDev = DpConfig.getInstance().onlineUrl;
                } else {
                    dpDocDev = LiveConstants.DOC_DP_URL;
                }
            } else if (dpUrlLevel == 1) {
                // Level 1 falls back to the default URL when this file does not exist.
                String localUrl = mContext.getFilesDir().getAbsolutePath() + File.separator +
                        "live_dp_2" + File.separator + "dp/dp/dp.html";
                if (DirUtils.fileExists(localUrl)) {
                    dpDocDev = "file://" + localUrl + "?displayMode=";
                } else {
                    dpDocDev = LiveConstants.DOC_DP_URL;
                }
            } else if (dpUrlLevel == 2) {
                dpDocDev = "file:///android_asset/live_dp/dp.html?displayMode=";
            }
        }

        // The display mode is appended straight after the base, so for levels 1 and 2 it becomes
        // the value of their trailing displayMode= parameter. Room type "1" adds live parameters,
        // and "2" adds replay parameters including recordId; any other type leaves the base
        // unchanged. t is the current time in milliseconds, so each call yields a different URL.
        if ("1".equals(roomType)) {
            dpDocDev = dpDocDev + dispalyMode + "&t=" + System.currentTimeMillis() + "&token=" + token + "&type=1&roomId=" + roomId + "&acountId=" +
                    userId + "&openWaterMark=" + isVisitor + "&roomWatermark=" + hideWatermark +
                    "&roomType=live&business=2001&terminal=android&report=1&logger=0";
        } else if ("2".equals(roomType)) {
            dpDocDev = dpDocDev + dispalyMode + "&t=" + System.currentTimeMillis() + "&openWaterMark=" + isVisitor + "&roomWatermark=" + hideWatermark +
                    "&token=" + token + "&type=2&roomId=" + roomId + "&acountId=" + userId + "&recordId=" + recordId +
                    "&roomType=replay&business=2001&terminal=android&report=1&logger=0";
        }

        // Stored for getPrefixUrl even when no parameters were added.
        lastDocUrl = dpDocDev;

        ELog.i(TAG, "getDocDpUrl:" + lastDocUrl);
        return dpDocDev;
    }

    /**
     * Cycles 0 to 1, 1 to 2 and 2 back to 0; a value outside that range is left unchanged. Unlike
     * the other methods here, it has no PatchProxy check.
     */
    public static void switchDpUrlLevel() {
        if (dpUrlLevel == 0) {
            dpUrlLevel = 1;
        } else if (dpUrlLevel == 1) {
            dpUrlLevel = 2;
        } else if (dpUrlLevel == 2) {
            dpUrlLevel = 0;
        }

    }


    public static String getPrefixUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 735,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (!TextUtils.isEmpty(lastDocUrl)) {
            if (!lastDocUrl.contains("?")) {
                ELog.i(TAG, "getPrefixUrl?url=" + lastDocUrl);
                return lastDocUrl;
            }
            String[] urlArr = lastDocUrl.split("\\?");
            // split drops trailing empty pieces, so a URL made only of question marks yields an
            // empty array and falls through to return the whole string.
            if (urlArr.length > 0) {
                ELog.i(TAG, "getPrefixUrl?url=" + urlArr[0]);
                return urlArr[0];
            }
        }
        ELog.i(TAG, "getPrefixUrl?url=" + lastDocUrl);
        return lastDocUrl;
    }

    public static void clearDocUrl() {
        lastDocUrl = "";
    }

    public static void initDpUrlLevel() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 738, new Class[0],
                void.class).isSupported) {
            return;
        }

        // Resets the level to 0 when DpConfig has no level, whereas loadDpUrlLevel keeps the
        // current level in that case.
        if (DpConfig.getInstance().dpUrlLevel == null) {
            dpUrlLevel = 0;
            return;
        }
        dpUrlLevel = DpConfig.getInstance().dpUrlLevel.get();
    }

    public static void loadDpUrlLevel() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 737, new Class[0],
                void.class).isSupported) {
            return;
        }

        // UpdateManager calls this after storing the remote useLocal value, so the next
        // getDocDpUrl uses the new source.
        if (DpConfig.getInstance().dpUrlLevel == null) {
            return;
        }
        dpUrlLevel = DpConfig.getInstance().dpUrlLevel.get();
    }
}
