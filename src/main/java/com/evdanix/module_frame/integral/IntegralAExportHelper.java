/*
 * A single helper instance is created on the first getInstance call, using double-checked locking.
 * The constructor tries once to load the points module's implementation by class name. If that
 * fails, the error is logged and impl stays null for the rest of the process. After that, every
 * void method silently does nothing and every getter returns null. Callers must therefore
 * null-check getIntegralCenterFragment, the two dialog getters and getIntegralActivityFloatWindow
 * before using their results.
 */
package com.evdanix.module_frame.integral;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The way into the points module: a singleton that loads the module's implementation
 * (com.evdanix.integral.helper.export.IntegralModel) by name and hands every call on to it. When the
 * module is not there, calls do nothing and getters return null.
 */
public class IntegralAExportHelper {
    /**
     * The loaded class must have this exact fully qualified name, a public no-argument constructor
     * and an implementation of IntegralAExportInterFace. If any of these is missing, the helper
     * becomes inert.
     */
    private static final String IMPL = "com.evdanix.integral.helper.export.IntegralModel";
    /**
     * volatile makes sure a thread that sees a non-null reference also sees the constructor's
     * writes to impl.
     */
    private static volatile IntegralAExportHelper instance;
    /**
     * The constructor is the only place this field is set, so the single load attempt decides
     * forwarding for the lifetime of the process.
     */
    private IntegralAExportInterFace impl;

    private IntegralAExportHelper() {
        try {
            // forName fails if the module is not packaged, getConstructor fails without a public
            // no-argument constructor, and the cast fails if the class does not implement the
            // interface.
            impl = (IntegralAExportInterFace) Class.forName(IMPL).getConstructor().newInstance();
        } catch (Throwable e) {
            android.util.Log.e("IntegralAExportHelper", "points module not available: " + e);
        }
    }

    public static IntegralAExportHelper getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (IntegralAExportHelper.class) {
                if (instance == null) {
                    instance = new IntegralAExportHelper();
                }
            }
        }
        return instance;
    }

    public void jumpIntegralCenterNewActivity(boolean m_punch_clock) {
        // The flag is passed through unchanged. When impl is null, no screen opens and the caller
        // is not told.
        if (impl != null) impl.jumpIntegralCenterNewActivity(m_punch_clock);
    }

    public void reflex_integralSign(LayoutInflater inflater, FragmentManager manager, IntegralSignStateListener myImpl) {
        if (impl != null) impl.reflex_integralSign(inflater, manager, myImpl);
    }

    public Fragment getIntegralCenterFragment(boolean m_punch_clock) {
        // Without the module this returns null, and adding that null to a fragment transaction
        // would fail.
        return impl == null ? null : impl.getIntegralCenterFragment(m_punch_clock);
    }

    public void jumpToIntegralExchangeCJ(Context context, String shopUrl) {
        if (impl != null) impl.jumpToIntegralExchangeCJ(context, shopUrl);
    }

    public void jumpToIntegralExchangeDetails(Context context, String wxPath, String wxEntrance, String jgPath, String jgOriginId, int agentId, int multipleType, String connectId) {
        if (impl != null) impl.jumpToIntegralExchangeDetails(context, wxPath, wxEntrance, jgPath, jgOriginId, agentId, multipleType, connectId);
    }

    public void jumpDuiaPKProgram(Context context, String from) {
        if (impl != null) impl.jumpDuiaPKProgram(context, from);
    }

    public void jumpToRedEnvelopeActivity(boolean isFromHB) {
        if (impl != null) impl.jumpToRedEnvelopeActivity(isFromHB);
    }

    public void jumpToMyExchangeList() {
        if (impl != null) impl.jumpToMyExchangeList();
    }

    public void jumpToInviteFriend(Context context) {
        if (impl != null) impl.jumpToInviteFriend(context);
    }

    public void jumpToIntegralWebActivity(String wx_url, String wx_path, int setFlags) {
        if (impl != null) impl.jumpToIntegralWebActivity(wx_url, wx_path, setFlags);
    }

    public void integralPointDialogShow(FragmentManager childFragmentManager, int getCount) {
        if (impl != null) impl.integralPointDialogShow(childFragmentManager, getCount);
    }

    /**
     * This overload hands the module a callback whose onSuccessUpdateData tells the caller to
     * reload. The overload below has no such callback.
     */
    public void redeemDialogShow(FragmentManager childFragmentManager, IntegralDialogCallback callback) {
        if (impl != null) impl.redeemDialogShow(childFragmentManager, callback);
    }

    public void redeemDialogShow(FragmentManager childFragmentManager) {
        if (impl != null) impl.redeemDialogShow(childFragmentManager);
    }

    /**
     * When impl is null, the callback is never invoked, so a caller waiting on it gets no answer
     * at all.
     */
    public void getVipBySkuAndTime(int skuId, IntegralExportCallback callback) {
        if (impl != null) impl.getVipBySkuAndTime(skuId, callback);
    }

    public void redeemSuccessDialogShow(FragmentManager childFragmentManager) {
        if (impl != null) impl.redeemSuccessDialogShow(childFragmentManager);
    }

    /**
     * The dialogs come back as Object, so callers must cast them; the result is null when the
     * module is absent.
     */
    public Object getIntegralRegisterBeforeDialog() {
        return impl == null ? null : impl.getIntegralRegisterBeforeDialog();
    }

    public Object getIntegralRegisterSucDialog() {
        return impl == null ? null : impl.getIntegralRegisterSucDialog();
    }

    public LinearLayout getIntegralActivityFloatWindow(Context mContext, RecyclerView recyclerViewGrad) {
        // The float window is built from the given context and RecyclerView; the result is null
        // without the module.
        return impl == null ? null : impl.getIntegralActivityFloatWindow(mContext, recyclerViewGrad);
    }

    public void reFreshIntegralCenterFragment(boolean showLoading) {
        if (impl != null) impl.reFreshIntegralCenterFragment(showLoading);
    }

    public void resetIntegralFragmentTabBar() {
        if (impl != null) impl.resetIntegralFragmentTabBar();
    }

    public void resetIntegralActFloatWindow() {
        if (impl != null) impl.resetIntegralActFloatWindow();
    }

    /**
     * As with the other listener methods, a missing module means neither userBalanceInfo nor
     * signErroOrException is called.
     */
    public void getUserBalanceInfo(IntegralUserBalanceListener myImpl) {
        if (impl != null) impl.getUserBalanceInfo(myImpl);
    }

    public void jumpToUserBalanceActivity() {
        if (impl != null) impl.jumpToUserBalanceActivity();
    }

    public void getCouponInfo(IntegralCouponInfoListener integralCouponInfoListener, long couponId) {
        if (impl != null) impl.getCouponInfo(integralCouponInfoListener, couponId);
    }

    public void showDaySignShareDialog(FragmentManager fm, LayoutInflater inflater) {
        if (impl != null) impl.showDaySignShareDialog(fm, inflater);
    }

    public void getJumpConfig() {
        if (impl != null) impl.getJumpConfig();
    }

    public void signInfo(IntegralSignStateListener myImpl, LayoutInflater inflater) {
        if (impl != null) impl.signInfo(myImpl, inflater);
    }

    public void showDaySignDialog(FragmentManager fm, LayoutInflater inflater) {
        if (impl != null) impl.showDaySignDialog(fm, inflater);
    }

    public void checkCompleteTask(int type) {
        if (impl != null) impl.checkCompleteTask(type);
    }

    /**
     * This overload differs from the one above only by the listener that reports onSuccess or
     * onError.
     */
    public void checkCompleteTask(int type, IntegralCheckTaskListener myImp) {
        if (impl != null) impl.checkCompleteTask(type, myImp);
    }

    public void removeTimerTask() {
        if (impl != null) impl.removeTimerTask();
    }

    /**
     * This pairs with removeTimerTask, which is forwarded the same way.
     */
    public void createTimerTask(int areaClickType) {
        if (impl != null) impl.createTimerTask(areaClickType);
    }
}
