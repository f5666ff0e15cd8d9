/*
 * Builds the class module's addresses and opens web pages in NormalWebViewActivity. Most page
 * methods join a path and query onto the class web base through page and pass the result to open.
 * The payment and forum pages use their own bases, and a few methods only return the address.
 * Query values are appended as given, without encoding.
 */
package com.evdanix.cyleria.hepler;

import android.content.Context;
import android.content.Intent;

import com.evdanix.lorlevia.utils.NormalWebViewActivity;
import com.evdanix.tool_core.helper.ApiUrls;

/**
 * The class module's addresses: the base address of its API (TormeVelApi) and the web pages of the
 * class services (appointments, complaints, notices, insurance, agreements, scholarship, evaluation,
 * privileges, payment, upgrade, guides), opened in the app's web page with the ids they are about.
 */
public class UrlHostHelper {

    /** Base address of the class API (TormeVelApi). */
    public static String apiURL() {
        // The base is read from ApiUrls on each call, not cached here.
        return ApiUrls.getKetangApiUrl();
    }

    /**
     * Example: page("complaint?classId=12") gives the class web base followed directly by
     * complaint?classId=12; no slash is added, so the base must end with one.
     */
    private static String page(String path) {
        return ApiUrls.getKetangUrl() + path;
    }

    /**
     * The address reaches the web screen in the extra named url.
     */
    private static void open(Context context, String url) {
        Intent intent = new Intent(context, NormalWebViewActivity.class);
        intent.putExtra("url", url);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Only builds the address; the caller decides how to open it.
     */
    public static String getActivityDetailUrl(int activityId) {
        return page("activity/detail?id=" + activityId);
    }

    /** The page that tells how to allow the camera and microphone (device check). */
    public static String jumpToAndPermission() {
        // Despite its name, this only returns the address and opens nothing.
        return page("guide/permission");
    }

    public static void jumpToWebByType(Context context, String type) {
        open(context, page("guide/list?type=" + type));
    }

    public static void jumpToAppointmentDetail(Context context, String classStudentId) {
        open(context, page("appointment/detail?classStudentId=" + classStudentId));
    }

    public static void jumpToAppointmentList(Context context, String classStudentId) {
        open(context, page("appointment/list?classStudentId=" + classStudentId));
    }

    public static void jumpToComplaint(Context context, String classId) {
        open(context, page("complaint?classId=" + classId));
    }

    public static void jumpToNoticeList(Context context, String classTypeId, String classId, String skuId) {
        open(context, page("notice/list?classTypeId=" + classTypeId + "&classId=" + classId + "&skuId=" + skuId));
    }

    public static void jumpToNoticeDetail(Context context, String noticeId, String userId, String classId) {
        open(context, page("notice/detail?id=" + noticeId + "&userId=" + userId + "&classId=" + classId));
    }

    public static void jumpToInsuranceInfo(Context context, String classId, String orderId, String classStudentId) {
        open(context, page("insurance/info?classId=" + classId + "&orderId=" + orderId + "&classStudentId=" + classStudentId));
    }

    /**
     * hasService is written as its int value; for example, 1 gives &hasService=1.
     */
    public static void jumpToUpInsurance(Context context, String classId, String orderId, String classStudentId, String skuId, int hasService) {
        open(context, page("insurance/upload?classId=" + classId + "&orderId=" + orderId + "&classStudentId=" + classStudentId
                + "&skuId=" + skuId + "&hasService=" + hasService));
    }

    public static void jumpToAgreementInfo(Context context, String classId, String orderId, String classStudentId) {
        open(context, page("agreement/info?classId=" + classId + "&orderId=" + orderId + "&classStudentId=" + classStudentId));
    }

    public static void jumpToScholarship(Context context, String classTypeId, String classStudentId) {
        open(context, page("scholarship?classTypeId=" + classTypeId + "&classStudentId=" + classStudentId));
    }

    public static void jumpToPingjia(Context context, String classTypeId, String classId, String classStudentId) {
        open(context, page("evaluate?classTypeId=" + classTypeId + "&classId=" + classId + "&classStudentId=" + classStudentId));
    }

    /** type: 1 extension, 2 restudy, 3 dropout (the class home's privilege services). */
    public static void jumpToPrivilegeWap(Context context, int type, int classId, int classStudentId) {
        // Opens the same page with past set to 0, the value for a class that has not ended.
        jumpToPrivilegeWap(context, type, classId, classStudentId, 0);
    }

    /** past is 1 when the page is opened from an ended class. */
    public static void jumpToPrivilegeWap(Context context, int type, int classId, int classStudentId, int past) {
        open(context, page("privilege?type=" + type + "&classId=" + classId + "&classStudentId=" + classStudentId + "&past=" + past));
    }

    public static void jumpToOrderPay(Context context, String type, String orderId) {
        // Payment uses the pay base from ApiUrls instead of the class web base; for example, type
        // instalment and order 88 give order/pay?type=instalment&orderId=88 on that base.
        open(context, ApiUrls.getPayUrl() + "order/pay?type=" + type + "&orderId=" + orderId);
    }

    public static void jumpToUpgradeClass(Context context, String classId, String chapterId, String classStudentId) {
        open(context, page("upgrade?classId=" + classId + "&chapterId=" + chapterId + "&classStudentId=" + classStudentId));
    }

    /** A forum post that a learning record names. */
    public static void schemeJumpPastedetail(Context context, int postId) {
        // Forum posts use the class forum base, not the class web base.
        open(context, ApiUrls.getClassbbsUrl() + "paste/detail?id=" + postId);
    }
}
