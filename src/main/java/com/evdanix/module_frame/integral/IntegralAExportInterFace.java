/*
 * This contract covers the points module's screens, dialogs, sign-in, wallet, coupon and task
 * checks. The module's implementation is created by IntegralAExportHelper through reflection and
 * called through this interface. Any signature change here must be made in that implementation
 * too, or loading fails and the helper goes inert.
 */
package com.evdanix.module_frame.integral;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * What the points (integral) module offers the rest of the app: its screens, dialogs, sign-in,
 * wallet and task checks. The module implements it; IntegralAExportHelper hands calls on.
 */
public interface IntegralAExportInterFace {
    void jumpIntegralCenterNewActivity(boolean m_punch_clock);

    /**
     * The sign result comes back through myImpl as either signInfo's four counts or
     * signErroOrException.
     */
    void reflex_integralSign(LayoutInflater inflater, FragmentManager manager, IntegralSignStateListener myImpl);

    /**
     * The fragment returned here is what IntegralAExportHelper hands to callers.
     */
    Fragment getIntegralCenterFragment(boolean m_punch_clock);

    void jumpToIntegralExchangeCJ(Context context, String shopUrl);

    void jumpToIntegralExchangeDetails(Context context, String wxPath, String wxEntrance, String jgPath, String jgOriginId, int agentId, int multipleType, String connectId);

    void jumpDuiaPKProgram(Context context, String from);

    void jumpToRedEnvelopeActivity(boolean isFromHB);

    void jumpToMyExchangeList();

    void jumpToInviteFriend(Context context);

    void jumpToIntegralWebActivity(String wx_url, String wx_path, int setFlags);

    void integralPointDialogShow(FragmentManager childFragmentManager, int getCount);

    /**
     * The two redeem overloads differ only in whether a data-changed callback is given.
     */
    void redeemDialogShow(FragmentManager childFragmentManager, IntegralDialogCallback callback);

    void redeemDialogShow(FragmentManager childFragmentManager);

    void getVipBySkuAndTime(int skuId, IntegralExportCallback callback);

    void redeemSuccessDialogShow(FragmentManager childFragmentManager);

    /**
     * Declared as Object, so callers cast the returned dialog to its concrete type.
     */
    Object getIntegralRegisterBeforeDialog();

    Object getIntegralRegisterSucDialog();

    LinearLayout getIntegralActivityFloatWindow(Context mContext, RecyclerView recyclerViewGrad);

    void reFreshIntegralCenterFragment(boolean showLoading);

    void resetIntegralFragmentTabBar();

    void resetIntegralActFloatWindow();

    /**
     * The wallet answer arrives asynchronously on the listener rather than as a return value.
     */
    void getUserBalanceInfo(IntegralUserBalanceListener myImpl);

    void jumpToUserBalanceActivity();

    void getCouponInfo(IntegralCouponInfoListener integralCouponInfoListener, long couponId);

    void showDaySignShareDialog(FragmentManager fm, LayoutInflater inflater);

    void getJumpConfig();

    void signInfo(IntegralSignStateListener myImpl, LayoutInflater inflater);

    void showDaySignDialog(FragmentManager fm, LayoutInflater inflater);

    void checkCompleteTask(int type);

    /**
     * The listener reports onSuccess or onError for the task type checked.
     */
    void checkCompleteTask(int type, IntegralCheckTaskListener myImp);

    void removeTimerTask();

    /**
     * createTimerTask and removeTimerTask form a pair, and the helper forwards both the same way.
     */
    void createTimerTask(int areaClickType);
}
