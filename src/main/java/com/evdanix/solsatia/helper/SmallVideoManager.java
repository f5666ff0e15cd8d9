/*
 * Lazily created singleton that forwards user queries to a host-set SmallVideoCallback, falling
 * back to 0, an empty string or false while none is set. It also builds share links and holds the
 * back-button listener.
 */
package com.evdanix.solsatia.helper;

import android.text.TextUtils;
import android.view.View;

import com.evdanix.module_frame.solsatia.SmallVideoCallback;
import com.evdanix.signature.MD5;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

/**
 * Process-wide holder for the host callback and display flags. The static flags are set through
 * JalbeRexExportImpl.
 */
public class SmallVideoManager {

    private static SmallVideoManager instance;
    private SmallVideoCallback callback;
    public static boolean showSearchIcon = true;
    public static boolean showBackIcon;
    public static boolean adapterImmersion = true;
    public static boolean needToGoods = true;
    public static boolean realTimeRefresh = false;

    public static boolean smallVideoShow;
    /**
     * Set through JalbeRexExportImpl.onClickBackListener; the field stays null until then.
     */
    public View.OnClickListener backListener;

    private SmallVideoManager() {

    }

    public static SmallVideoManager getInstance() {
        if (instance == null) {
            synchronized (SmallVideoManager.class) {
                if (instance == null) {
                    instance = new SmallVideoManager();
                }
            }
        }
        return instance;
    }

    public SmallVideoCallback getCallback() {
        return callback;
    }

    public String buildShareUrl(String baseUrl, String videoId, String commentId) {


        // The token is the first five characters of the server time, replaced by the first five
        // characters of the MD5 of the time when that hash is not blank. The time string must have
        // at least five characters or substring throws.
        String serverTime = "" + ServerTimeHelper.getServerTime();
        String token = serverTime.substring(0, 5);
        String timeHash = MD5.GetMD5Code("" + ServerTimeHelper.getServerTime());
        if (CommonUtils2.isNotBlank(timeHash)) {

            token = timeHash.substring(0, 5);
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        String url;
        // A trailing slash is ensured on the base, then the token, the share path, userId and
        // videoId follow; commentId is appended only when it is non-empty.
        if (TextUtils.isEmpty(commentId)) {
            url = baseUrl + token + "/"
                    + "smaliVideo/share/video?" + "userId=" + getUserId()
                    + "&" + "videoId=" + videoId;
        } else {
            url = baseUrl + token + "/"
                    + "smaliVideo/share/video?" + "userId=" + getUserId()
                    + "&" + "videoId=" + videoId
                    + "&" + "commentId=" + commentId;
        }
        return url;
    }

    /**
     * Returns 0 with no callback; LoginSchemeHelper.startScheme turns that 0 into -1.
     */
    public int getSkuId() {
        return callback != null ? callback.getSkuId() : 0;
    }

    public String getUserPhoto() {
        return callback != null ? callback.getUserPhoto() : "";
    }

    public int getUserId() {
        return callback != null ? callback.getUserId() : 0;
    }

    public String getUserName() {
        return callback != null ? callback.getUserName() : "";
    }

    public void setCallback(SmallVideoCallback callback) {
        this.callback = callback;
    }

    public boolean isLogin() {
        return callback != null ? callback.isLogin() : false;
    }

    public boolean isShowRobot() {
        return callback != null && callback.showRobot();
    }

    public boolean isDisableRobot() {
        return false;
    }

    public boolean isVip() {
        return callback != null ? callback.isVip() : false;
    }

    /**
     * Gives 1 only when the callback reports VIP, and 0 otherwise, including when no callback is
     * set.
     */
    public int getVipFlag() {
        return isVip() ? 1 : 0;
    }

    public void jumpToRobot() {
        if (callback != null) {
            callback.robotJump();
        }
    }

    public void setBackListener(View.OnClickListener backListener) {
        this.backListener = backListener;
    }
}
