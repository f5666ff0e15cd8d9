package com.evdanix.lorlevia.utils;

import android.content.Context;

import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import java.util.LinkedHashSet;
import java.util.Set;

import app.facade.UserInfoHelper;
import cn.jpush.android.api.JPushInterface;

/**
 * The device's JPush tags and its push notifications. The tags choose which pushes the device takes: its exam (while
 * notices are on in the message settings), logged in or not, and, logged in, recruit and points messages as switched.
 */
public class JpushHelper {

    public static void setJpushTag() {
        JPushInterface.setTags(AppContext.getApplication(), currentTags(), null);
    }

    static Set<String> currentTags() {
        Set<String> tags = new LinkedHashSet<>();
        SingleSkuEntity sku = SkuHelper.getInstance().getCurrentOrDefSku();
        if (sku != null && SkuHelper.getInstance().isNoticeAble()) {
            tags.add("sku_" + sku.getSkuId());
        }
        if (UserInfoHelper.isLogin2()) {
            tags.add("login");
            if (SharedPrefsHelper.isRecruitJpush()) {
                tags.add("recruit");
            }
            if (SharedPrefsHelper.isIntegralJpush()) {
                tags.add("integral");
            }
        } else {
            tags.add("logout");
        }
        return tags;
    }

    /** Clears the push notification with this id, or all of them for a negative id. */
    public static void cleanJpushNotification(Context context, int notificationId) {
        if (notificationId < 0) {
            JPushInterface.clearAllNotifications(context);
        } else {
            JPushInterface.clearNotificationById(context, notificationId);
        }
    }
}
