/*
 * Static facade with no state of its own: each method forwards its arguments unchanged to the
 * singleton from IntegralAExportHelper.getInstance() and returns nothing. The no-argument jump
 * methods pass false for isSplitScreen, so they behave exactly like their boolean overloads called
 * with false. Every member is deprecated, so a caller can switch to
 * IntegralAExportHelper.getInstance() with the same arguments and get the same behaviour.
 */
package com.evdanix.module_frame.integral;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

@Deprecated
public class IntegralExportHelper {

    /**
     * Compile-time constants that nothing in this class reads; their values are inlined into
     * callers, so changing them needs those callers recompiled.
     */
    @Deprecated
    public static final int INTEGRAL_LAST = 1;

    @Deprecated
    public static final int INTEGRAL_FAIL = 2;

    /**
     * 跳转积分中心
     */
    @Deprecated
    public static void jumpIntegralCenterNewActivity() {
        // Same as jumpIntegralCenterNewActivity(false) below; the split-screen flag defaults to
        // off.
        IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(false);
    }

    @Deprecated
    public static void jumpToRedEnvelopeActivity() {
        IntegralAExportHelper.getInstance().jumpToRedEnvelopeActivity(false);
    }

    @Deprecated
    public static void jumpIntegralCenterNewActivity(boolean isSplitScreen) {
        IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(isSplitScreen);
    }

    @Deprecated
    public static void jumpToRedEnvelopeActivity(boolean isSplitScreen) {
        IntegralAExportHelper.getInstance().jumpToRedEnvelopeActivity(isSplitScreen);
    }

    //检测一次性任务
    @Deprecated
    public static void checkCompleteTask(int type) {
        // type is passed through with no range check, so any validation is left to
        // IntegralAExportHelper.
        IntegralAExportHelper.getInstance().checkCompleteTask(type);
    }

    @Deprecated
    public static void createTimerTask(int second) {
        IntegralAExportHelper.getInstance().createTimerTask(second);
    }

    @Deprecated
    public static void getVipBySkuAndTime(int skuId, IntegralExportCallback netCallBack) {
        // The method returns nothing, so a result can only reach the caller through netCallBack.
        IntegralAExportHelper.getInstance().getVipBySkuAndTime(skuId,netCallBack);
    }

    /**
     * 其他模块跳板
     */
    @Deprecated
    public static void integralPointDialogShow(FragmentManager fm, int pointsCount) {
        // No null check on fm happens here; a null FragmentManager goes straight to the singleton.
        IntegralAExportHelper.getInstance().integralPointDialogShow(fm,pointsCount);
    }

    @Deprecated
    public static void jumpDuiaPKProgram(Context context, String title) {
        IntegralAExportHelper.getInstance().jumpDuiaPKProgram(context,title);
    }

    @Deprecated
    public static void jumpToIntegralExchangeCJ(Context context, String skuId) {
        IntegralAExportHelper.getInstance().jumpToIntegralExchangeCJ(context,skuId);
    }

    @Deprecated
    public static void jumpToIntegralExchangeDetails(Context context, String orderId, String classContent, String classDate, String classAddr, int jifenAll, int goodsId, String skuCode) {
        // Eight arguments are forwarded in order, and several share a type (String or int), so two
        // swapped at a call site still compile without error.
        IntegralAExportHelper.getInstance().jumpToIntegralExchangeDetails(context,orderId,classContent,classDate,classAddr,jifenAll,goodsId,skuCode);
    }

    @Deprecated
    public static void jumpToIntegralWebActivity(String title, String url,int type) {
        IntegralAExportHelper.getInstance().jumpToIntegralWebActivity(title,url,type);
    }

    @Deprecated
    public static void jumpToInviteFriend(Context context) {
        IntegralAExportHelper.getInstance().jumpToInviteFriend(context);
    }

    @Deprecated
    public static void jumpToUserBalanceActivity() {
        IntegralAExportHelper.getInstance().jumpToUserBalanceActivity();
    }

    @Deprecated
    public static void redeemDialogShow(FragmentManager fm) {
        IntegralAExportHelper.getInstance().redeemDialogShow(fm);
    }

    @Deprecated
    public static void redeemSuccessDialogShow(FragmentManager fm) {
        IntegralAExportHelper.getInstance().redeemSuccessDialogShow(fm);
    }

    @Deprecated
    public static void removeTimerTask() {
        IntegralAExportHelper.getInstance().removeTimerTask();
    }

}
