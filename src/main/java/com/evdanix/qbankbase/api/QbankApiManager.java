package com.evdanix.qbankbase.api;

import com.evdanix.qbank.utils.AppContextHolder;
import com.evdanix.qbankbase.bean.VersionInfo;

/**
 * What the host tells the older question bank: the sku and subject it opens on (kept in
 * {@link VersionInfo}, the bank's "qbank-setting" store), whether the user is a VIP of that sku and
 * whether the bank is on, and the user's student id in that sku's classes.
 */
public class QbankApiManager {
    private static final QbankApiManager INSTANCE = new QbankApiManager();
    private static boolean vip;
    private static boolean qbankEnabled;
    private static int studentId;

    public static QbankApiManager getInstance() {
        return INSTANCE;
    }

    private static VersionInfo versionInfo() {
        return VersionInfo.getInstance(AppContextHolder.getApplication());
    }

    public static int getSkuId() {
        return versionInfo().getSkuCode();
    }

    public static void setSkuId(int skuId) {
        versionInfo().setSkuCode(skuId);
    }

    public static void setSkuName(String skuName) {
        versionInfo().setSkuName(skuName);
    }

    public static int getSubjectId() {
        return versionInfo().getSubjectCode();
    }

    public static void setSubjectId(int subjectId) {
        versionInfo().setSubjectCode(subjectId);
    }

    public static void setSubjectName(String subjectName) {
        versionInfo().setSubjectName(subjectName);
    }

    /** The program's signed-in user (0 when none), the one the question bank answers for. */
    public static long getUserId() {
        return com.evdanix.qbank.api.UserInfoHelper.instance.getUserId();
    }

    public static boolean isVip() {
        return vip;
    }

    public static void setVip(boolean isVip) {
        vip = isVip;
    }

    public static boolean isQbankEnabled() {
        return qbankEnabled;
    }

    public static void setQbankEnabled(boolean enabled) {
        qbankEnabled = enabled;
    }

    public static int getStudentId() {
        return studentId;
    }

    public static void setStudentId(int id) {
        studentId = id;
    }
}
