package com.evdanix.lorlevia.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.xn.XnManager;

/**
 * The online consult of the app's screens: set up once after consent (initXN), opened for the chosen exam with
 * the place it is opened from (startXN; startXNNoVip for users without a class), on the service the online
 * config names ("xnType": "1" XiaoNeng, "2" MeiQia), with the unread counts the title bars show.
 */
public class XNHelper {
    private static volatile XNHelper instance;
    private static String xiaoNengSettingId = "";
    private static int msgNum;
    private static int mqMsgNum;

    private XNHelper() {
    }

    public static XNHelper getInstance() {
        if (instance == null) {
            synchronized (XNHelper.class) {
                if (instance == null) {
                    instance = new XNHelper();
                }
            }
        }
        return instance;
    }

    /** Sets the consult SDK up (after consent). */
    public void initXN(Context context) {
        XnManager.getInstance().init(context, "YOUR_XN_APP_KEY", "YOUR_XN_APP_SECRET");
    }

    /** The consult group of the chosen exam (its "xiaoneng" id). */
    public static void setXiaoNengParams(String settingId) {
        xiaoNengSettingId = settingId == null ? "" : settingId;
    }

    /** Which consult service the online config names: "1" XiaoNeng, "2" MeiQia, else the web consult. */
    public static String getWhichZX() {
        String type = OnlineConfigFetcher.getInstance().getConfigValue(AppContext.getApplication(), "xnType");
        return TextUtils.isEmpty(type) ? "" : type;
    }

    public static int getMsgNum() {
        return msgNum;
    }

    public static void setMsgNum(int num) {
        msgNum = num;
    }

    public static int getMqMsgNum() {
        return mqMsgNum;
    }

    public static void setMqMsgNum(int num) {
        mqMsgNum = num;
    }

    /** The MeiQia messages were read (or the user left). */
    public static void delMqMsgNum() {
        mqMsgNum = 0;
    }

    /** The unread consult messages of the service the online config names (MeiQia's for "2", else XiaoNeng's). */
    public static int getUnreadCount() {
        return "2".equals(getWhichZX()) ? mqMsgNum : msgNum;
    }

    /** A broadcast action of this app: its package name and the given suffix (".livingsdk.action.xntips"). */
    public static String buildAction(String suffix) {
        return AppContext.getApplication().getPackageName() + suffix;
    }

    /** Opens the consult for an exam, from the given place of the app. */
    public static void startXN(Context context, SingleSkuEntity sku, String position) {
        open(context, sku, "other", position);
    }

    /** Opens the consult for a user without a class of the exam (the sales consult). */
    public static void startXNNoVip(Context context, SingleSkuEntity sku, String position) {
        open(context, sku, "novip", position);
    }

    public static void startXNNoVip(Context context, SingleSkuEntity sku, String position, String scene) {
        open(context, sku, scene, position);
    }

    private static void open(Context context, SingleSkuEntity sku, String scene, String position) {
        XnManager xn = XnManager.getInstance();
        if (sku != null) {
            xn.setSkuId(context, sku.getSkuId().intValue());
            if (!TextUtils.isEmpty(sku.getXiaoneng())) {
                xiaoNengSettingId = sku.getXiaoneng();
            }
        }
        xn.setSettingId(context, xiaoNengSettingId);
        xn.openWebConsult(context, scene, position, "lorlevia");
        xn.saveConsultParams(context, scene, position, String.valueOf(System.currentTimeMillis()),
                sku == null ? 0 : sku.getSkuId().intValue());
    }
}
